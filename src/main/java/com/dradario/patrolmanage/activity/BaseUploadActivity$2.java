package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.ToggleManager;

/**
 * Toggle callback that gets the checked state for the upload activity.
 */
class BaseUploadActivity$2 implements ToggleManager.ToggleCallback {
    final BaseUploadActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7772, 1});
    }

    BaseUploadActivity$2(BaseUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onToggle(boolean checked);
}
