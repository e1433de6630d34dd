package com.dradario.patrolmanage.widget;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler for the input dialog's OK button; it passes the tap to the fragment's onOk, which
 * checks the input.
 */
class InputDialogOkListener implements View.OnClickListener {
    InputDialogFragment dialog;

    static {
        fixHelper.fixfunc(new int[]{7657, 7658});
    }

    InputDialogOkListener(InputDialogFragment dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onOk(v);
    }
}
