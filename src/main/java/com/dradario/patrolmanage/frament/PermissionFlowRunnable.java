/*
 * A Runnable that holds an ImageUploadFragment. PermissionListener keeps a reference to one of
 * these, and run is native.
 */
package com.dradario.patrolmanage.frament;

import com.ali.fixHelper;

class PermissionFlowRunnable implements Runnable {

    ImageUploadFragment owner;

    static {
        fixHelper.fixfunc(new int[]{5711, 5712});
    }

    PermissionFlowRunnable(ImageUploadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public native void run();

}
