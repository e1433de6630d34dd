/*
 * Passes any press of the dialog's OK button to the ConfirmCallback's onConfirm. The which
 * argument is not checked.
 */
package com.dradario.patrolmanage.manage.util;

import android.content.DialogInterface;

import com.ali.fixHelper;

final class PositiveClickListener implements DialogInterface.OnClickListener {

    DialogUtil.ConfirmCallback callback;

    static {
        fixHelper.fixfunc(new int[]{5614, 5615});
    }

    PositiveClickListener(DialogUtil.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onConfirm();
    }

}
