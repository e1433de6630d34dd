/*
 * Reply type with no data type bound and no fields of its own.
 */
package com.dradario.patrolmanage.response;

import com.ali.fixHelper;
import com.dradario.patrolmanage.response.base.BaseResp;

public class BerthStatusResp extends BaseResp {

    static {
        fixHelper.fixfunc(new int[]{7192, 1});
    }
}
