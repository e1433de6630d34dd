/*
 * Click handler for the input dialog's cancel button; it passes the tap to the fragment's
 * onCancel.
 */
package com.dradario.patrolmanage.widget;

import android.view.View;

import com.ali.fixHelper;

class InputDialogCancelListener implements View.OnClickListener {
    InputDialogFragment dialog;

    static {
        fixHelper.fixfunc(new int[]{7644, 7645});
    }

    InputDialogCancelListener(InputDialogFragment dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onCancel(v);
    }
}
