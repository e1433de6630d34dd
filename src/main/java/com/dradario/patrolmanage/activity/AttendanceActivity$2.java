/*
 * The callback handed to ToggleManager in setupToggle. Whatever state it reports, the toggle's
 * text and background are redrawn from isChecked.
 */
package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.ToggleManager;

class AttendanceActivity$2 implements ToggleManager.ToggleCallback {
    final AttendanceActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6385, 1});
    }

    AttendanceActivity$2(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean checked) {
        activity.updateToggleButton();
    }
}
