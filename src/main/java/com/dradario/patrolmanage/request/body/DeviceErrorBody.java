/*
 * JSON body of a fault report built by OperatorReq.reportFault: road, parking number, exception
 * type, remark and images.
 */
package com.dradario.patrolmanage.request.body;

import com.ali.fixHelper;

import java.util.List;

public class DeviceErrorBody {

    static {
        fixHelper.fixfunc(new int[]{7312, 1});
    }

    public int roadId;

    public String parkingNo;

    public int exceptionType;

    public String remark;

    public List<String> images;
}
