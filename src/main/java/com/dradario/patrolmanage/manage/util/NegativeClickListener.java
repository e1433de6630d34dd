/*
 * Passes any press of the dialog's cancel button to the ConfirmCallback's onCancel. The which
 * argument is not checked.
 */
package com.dradario.patrolmanage.manage.util;

import android.content.DialogInterface;

import com.ali.fixHelper;

final class NegativeClickListener implements DialogInterface.OnClickListener {

    DialogUtil.ConfirmCallback callback;

    static {
        fixHelper.fixfunc(new int[]{5650, 5651});
    }

    NegativeClickListener(DialogUtil.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onCancel();
    }

}
