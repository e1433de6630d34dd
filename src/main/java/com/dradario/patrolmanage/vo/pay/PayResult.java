/*
 * Payment outcome with an int code, message and channel, inheriting Result's status constants.
 */
package com.dradario.patrolmanage.vo.pay;

import com.ali.fixHelper;

import java.io.Serializable;

public class PayResult extends Result implements Serializable, Cloneable {
    public int code;
    public String msg;

    public String payChannel;

    static {
        fixHelper.fixfunc(new int[]{8443, 1});
    }

    /**
     * The source string is not read; every field starts at its default value.
     */
    public PayResult(String source) {
        super();
    }
}
