/*
 * Hears the answer to the storage permission request, passed in by onRequestPermissionsResult as
 * granted or not. pickPhoto checks again before opening the gallery, and it skips that check from
 * Android 13 on.
 */
package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.manage.ToggleManager;

class BaseUploadActivity$3 implements ToggleManager.ToggleCallback {
    final BaseUploadActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7746, 1});
    }

    BaseUploadActivity$3(BaseUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean checked) {
        // The storage permission was answered: open the gallery, or say why not.
        if (checked) {
            activity.pickPhoto();
        } else {
            activity.showToast(R.string.fault_storage_denied);
        }
    }
}
