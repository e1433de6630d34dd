/*
 * Serves both the photo-source list and the failed-upload dialog. Index 0 is the camera and 1 the
 * gallery, in showPickDialog's item order. BUTTON_POSITIVE is retry, and anything else, such as
 * cancel, closes the dialog.
 */
package com.dradario.patrolmanage.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class BaseUploadActivity$1 implements DialogInterface.OnClickListener {
    final BaseUploadActivity activity;

    static {
        fixHelper.fixfunc(new int[]{8001, 1});
    }

    BaseUploadActivity$1(BaseUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.takePhoto();
        } else if (which == 1) {
            activity.pickPhoto();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.retryUpload();
        } else {
            dialog.dismiss();
        }
    }
}
