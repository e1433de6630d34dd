/*
 * Maps one report onto the tb_report table through LiteOrm annotations. The table holds a reportId
 * and three picture paths, each non-null and unique across rows, plus a car number and a parking
 * number that must be non-null, and a report time as a long. It adds only plain getters and
 * setters to BaseModel.
 */
package com.dradario.patrolmanage.model;

import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

@Table("tb_report")
public class ReportModel extends BaseModel {

    //上报,巡查后的图片文件路径
    @NotNull
    @Unique
    private String reportId;
    /**
     * Being unique means no two stored reports can share the same window picture path.
     */
    @NotNull
    @Unique
    private String windowPic;
    @NotNull
    @Unique
    private String berthPic;
    @NotNull
    @Unique
    private String platePath;

    //上报,巡查后的信息
    @NotNull
    private String carNo;
    @NotNull
    private String parkingNo;
    /**
     * Has no constraint, so a report time that was never set is stored as 0.
     */
    private long reportTime;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getWindowPic() {
        return windowPic;
    }

    public void setWindowPic(String windowPic) {
        this.windowPic = windowPic;
    }

    public String getBerthPic() {
        return berthPic;
    }

    public void setBerthPic(String berthPic) {
        this.berthPic = berthPic;
    }

    public String getPlatePath() {
        return platePath;
    }

    public void setPlatePath(String platePath) {
        this.platePath = platePath;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getParkingNo() {
        return parkingNo;
    }

    public void setParkingNo(String parkingNo) {
        this.parkingNo = parkingNo;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }
}
