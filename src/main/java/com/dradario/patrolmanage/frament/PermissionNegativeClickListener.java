/*
 * A dialog click listener that keeps the fragment and a j result for its native onClick. The
 * platform passes in which the button or item that was pressed.
 */
package com.dradario.patrolmanage.frament;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.dradario.library.permission.j;

class PermissionNegativeClickListener implements DialogInterface.OnClickListener {

    ImageUploadFragment owner;
    j result;

    static {
        fixHelper.fixfunc(new int[]{5272, 5273});
    }

    PermissionNegativeClickListener(ImageUploadFragment fragment, j result) {
        this.owner = fragment;
        this.result = result;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);

}
