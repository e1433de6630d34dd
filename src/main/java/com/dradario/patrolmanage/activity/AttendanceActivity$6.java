/*
 * Posted after a punch succeeds. It reloads today's attendance so the new entry shows in the list.
 */
package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;

class AttendanceActivity$6 implements Runnable {
    final AttendanceActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6165, 1});
    }

    AttendanceActivity$6(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadAttendance();
    }
}
