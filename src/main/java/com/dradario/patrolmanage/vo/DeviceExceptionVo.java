/*
 * Serializable record of one reported device exception: its ids, report time and reporter, an
 * image link, device type and gateway, location by parking number, road and section, a reason and
 * an int status.
 */
package com.dradario.patrolmanage.vo;

import com.ali.fixHelper;

public class DeviceExceptionVo implements HttpParamModel {

    public int exceptionId;
    public String exceptionNo;
    public long reportTime;
    public String reportPeople;
    public String imageUrlReport;
    public String deviceType;
    public String gatewayNo;
    public String parkingNo;
    public String roadName;
    public String sectionName;
    public String reason;
    public int status;

    static {
        fixHelper.fixfunc(new int[]{275, 1});
    }

}
