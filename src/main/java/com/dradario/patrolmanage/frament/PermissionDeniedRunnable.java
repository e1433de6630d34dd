/*
 * A Runnable that holds the PermissionListener it is given; its run method is native, so nothing
 * more can be read from the Java here.
 */
package com.dradario.patrolmanage.frament;

import com.ali.fixHelper;

class PermissionDeniedRunnable implements Runnable {

    PermissionListener listener;

    static {
        fixHelper.fixfunc(new int[]{6117, 6118});
    }

    PermissionDeniedRunnable(PermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
