/*
 * Shared payment status codes, inherited by PayResult: success is positive, failure and cancel
 * negative.
 */
package com.dradario.patrolmanage.vo.pay;

import com.ali.fixHelper;

public class Result {

    // 支付失败
    public static final int FAILED = -1;
    // 支付取消
    public static final int CANCELED = -2;
    // 支付成功
    public static final int SUCCESS = 1;

    static {
        fixHelper.fixfunc(new int[]{8524, 1});
    }
}
