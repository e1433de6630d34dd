/*
 * Set on the empty-list text in initListeners. A tap reloads today's attendance, so an empty or
 * failed load can be tried again.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import com.ali.fixHelper;

class AttendanceActivity$3 implements View.OnClickListener {
    final AttendanceActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6383, 1});
    }

    AttendanceActivity$3(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadAttendance();
    }
}
