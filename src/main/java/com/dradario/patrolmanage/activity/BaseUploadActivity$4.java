package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;

/**
 * Runnable carrying one file path, which is fixed when the task is created.
 */
class BaseUploadActivity$4 implements Runnable {
    final BaseUploadActivity activity;
    final String filePath;

    static {
        fixHelper.fixfunc(new int[]{7838, 1});
    }

    BaseUploadActivity$4(BaseUploadActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public native void run();
}
