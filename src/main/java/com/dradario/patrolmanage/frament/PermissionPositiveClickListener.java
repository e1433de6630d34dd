/*
 * A dialog click listener that holds the fragment in a field named fragment, together with a j
 * result. onClick is native, and which tells it the button pressed.
 */
package com.dradario.patrolmanage.frament;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.dradario.library.permission.j;

class PermissionPositiveClickListener implements DialogInterface.OnClickListener {

    ImageUploadFragment fragment;

    j result;

    static {
        fixHelper.fixfunc(new int[]{5503, 5504});
    }

    PermissionPositiveClickListener(ImageUploadFragment fragment, j result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);

}
