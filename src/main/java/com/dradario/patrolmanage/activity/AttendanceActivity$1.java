/*
 * Set on the duty toggle frame in initListeners, it hands each accepted tap to onToggleClick,
 * which checks for a location fix before a work area is chosen.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.util.DebouncedClickListener;

/**
 * Click handler tied to the activity. DebouncedClickListener routes clicks through onSingleClick.
 */
class AttendanceActivity$1 extends DebouncedClickListener {
    final AttendanceActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6409, 1});
    }

    AttendanceActivity$1(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        activity.onToggleClick();
    }
}
