package com.dradario.patrolmanage.widget;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler tied to the one ConfirmDialog passed at construction.
 */
class ConfirmDialogListener implements View.OnClickListener {

    ConfirmDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{6081, 6082});
    }

    ConfirmDialogListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public native void onClick(View v);

}
