/*
 * Plain public fields only; unlike its neighbours, it is not Parcelable.
 */
package com.dradario.patrolmanage.vo;

public class ReportVo {

    public String carNo, platePic, berthPic, windowPic, parkingNo;
    public String id;
    public long reportTime;
}
