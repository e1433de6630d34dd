/*
 * Serializable record of one road with counts of its parking spaces: total, free and over time.
 */
package com.dradario.patrolmanage.vo;

import com.ali.fixHelper;

public class RoadVo implements HttpParamModel {

    public int roadId;
    public String roadName;
    public int parkingCount;
    public int parkingCountFree;
    public int parkingCountOverTime;

    static {
        fixHelper.fixfunc(new int[]{7463, 1});
    }

}
