/*
 * A Runnable that pairs a PermissionRequestCallback with an h value. Both are stored by the
 * constructor for run, which is native.
 */
package com.dradario.patrolmanage.frament;

import com.ali.fixHelper;
import com.dradario.library.permission.h;

class PermissionResultRunnable implements Runnable {

    PermissionRequestCallback callback;

    h result;

    static {
        fixHelper.fixfunc(new int[]{8504, 8505});
    }

    PermissionResultRunnable(PermissionRequestCallback callback, h result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public native void run();
}
