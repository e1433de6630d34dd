/*
 * Hears the answer to the camera permission request. onRequestPermissionsResult passes true only
 * when the first result is a grant. takePhoto checks the permission again, so a grant goes
 * straight on to the camera.
 */
package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.manage.ToggleManager;

class BaseUploadActivity$2 implements ToggleManager.ToggleCallback {
    final BaseUploadActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7772, 1});
    }

    BaseUploadActivity$2(BaseUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean checked) {
        // The camera permission was answered: take the photo, or say why not.
        if (checked) {
            activity.takePhoto();
        } else {
            activity.showToast(R.string.fault_camera_denied);
        }
    }
}
