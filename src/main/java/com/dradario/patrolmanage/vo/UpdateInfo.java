/*
 * Description of an available app version, on top of BaseVo. The update dialog shows appVersion
 * and remark, and the download takes url and names the file after appInnerVersion.
 */
package com.dradario.patrolmanage.vo;

import com.ali.fixHelper;

public class UpdateInfo extends BaseVo {

    public String appName;
    public int deviceType;
    public String remark;
    public int versionType;
    public int appInnerVersion;
    public String appVersion;
    public int appType;
    public String url;
    public boolean forceUpdate;
    /**
     * Boxed Long, so either time may be null when the value is absent.
     */
    public Long createTime;
    public Long updateTime;

    static {
        fixHelper.fixfunc(new int[]{4813, 1});
    }

}
