/*
 * Reply type with no data type bound and no fields of its own.
 */
package com.dradario.patrolmanage.response;

import com.ali.fixHelper;
import com.dradario.patrolmanage.response.base.BaseResp;

public class ParkTickerResp extends BaseResp {

    static {
        fixHelper.fixfunc(new int[]{1643, 1});
    }
}
