/*
 * Runs on the main thread once BaseUploadActivity$4 has compressed the photo. A closing screen is
 * left alone. A null key means compression failed, so the loading dialog is hidden and a toast is
 * shown; otherwise the compressed file is uploaded under the key.
 */
package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

class BaseUploadActivity$4$1 implements Runnable {
    final BaseUploadActivity$4 task;
    final String fileKey;

    static {
        fixHelper.fixfunc(new int[]{1931, 1});
    }

    BaseUploadActivity$4$1(BaseUploadActivity$4 task, String fileKey) {
        this.task = task;
        this.fileKey = fileKey;
    }

    @Override
    public void run() {
        if (task.activity.isFinishing()) {
            return;
        }
        if (fileKey == null) {
            task.activity.showToast(R.string.fault_photo_unreadable);
            task.activity.hideLoading();
            return;
        }
        task.activity.upload(fileKey, task.compressedPath);
    }
}
