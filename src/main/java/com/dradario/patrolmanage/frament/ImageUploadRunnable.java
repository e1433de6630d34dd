/*
 * A Runnable that holds an ImageUploadFragment. PermissionRequestCallback keeps a reference to one
 * of these, and run is native.
 */
package com.dradario.patrolmanage.frament;

import com.ali.fixHelper;

class ImageUploadRunnable implements Runnable {

    ImageUploadFragment owner;

    static {
        fixHelper.fixfunc(new int[]{5641, 5642});
    }

    ImageUploadRunnable(ImageUploadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public native void run();

}
