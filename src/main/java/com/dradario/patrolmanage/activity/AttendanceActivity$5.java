/*
 * The listener of the location client built in startLocationUpdate. Every fix, failed or not, goes
 * to onLocation, which keeps only the successful ones.
 */
package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class AttendanceActivity$5 implements AMapLocationListener {
    final AttendanceActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6303, 1});
    }

    AttendanceActivity$5(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        activity.onLocation(location);
    }
}
