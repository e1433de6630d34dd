/*
 * A dismiss listener that holds the fragment and a j result. The platform calls onDismiss whenever
 * the dialog is dismissed, whatever the cause, and the body of onDismiss is native.
 */
package com.dradario.patrolmanage.frament;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.dradario.library.permission.j;

class PermissionDismissListener implements DialogInterface.OnDismissListener {

    ImageUploadFragment owner;
    j result;

    static {
        fixHelper.fixfunc(new int[]{5370, 5371});
    }

    PermissionDismissListener(ImageUploadFragment fragment, j result) {
        this.owner = fragment;
        this.result = result;
    }

    @Override
    public native void onDismiss(DialogInterface dialog);

}
