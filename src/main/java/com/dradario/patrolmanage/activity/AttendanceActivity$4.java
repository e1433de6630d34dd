/*
 * Set on the date text in initListeners. A tap requests today's attendance again, which refreshes
 * the figures and the duty list.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import com.ali.fixHelper;

class AttendanceActivity$4 implements View.OnClickListener {
    final AttendanceActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6345, 1});
    }

    AttendanceActivity$4(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadAttendance();
    }
}
