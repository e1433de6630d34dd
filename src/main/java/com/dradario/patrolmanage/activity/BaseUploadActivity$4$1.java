package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;

/**
 * Holds the key produced by the outer task so that this later step can use it.
 */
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
    public native void run();
}
