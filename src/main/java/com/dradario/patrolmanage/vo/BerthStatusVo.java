/*
 * Serializable record of one parking space: id, number, seconds parked and an int status code.
 */
package com.dradario.patrolmanage.vo;

import com.ali.fixHelper;

public class BerthStatusVo implements HttpParamModel {

    public int parkingId;
    public String parkingNo;
    public long parkSeconds;
    public int status;

    static {
        fixHelper.fixfunc(new int[]{81, 1});
    }

}
