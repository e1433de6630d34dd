/*
 * A dialog click listener that holds the fragment in owner. which identifies the button or item
 * pressed, and onClick is native.
 */
package com.dradario.patrolmanage.frament;

import android.content.DialogInterface;

import com.ali.fixHelper;

class UploadDialogClickListener implements DialogInterface.OnClickListener {

    ImageUploadFragment owner;

    static {
        fixHelper.fixfunc(new int[]{5767, 5768});
    }

    UploadDialogClickListener(ImageUploadFragment owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);

}
