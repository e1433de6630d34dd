package com.dradario.patrolmanage.widget;

import android.view.View;

import com.ali.fixHelper;

/**
 * Confirm click handler tied to the UpdateDialogFragment given at construction.
 */
class UpdateDialogConfirmListener implements View.OnClickListener {

    UpdateDialogFragment dialog;

    static {
        fixHelper.fixfunc(new int[]{8225, 8226});
    }

    UpdateDialogConfirmListener(UpdateDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public native void onClick(View v);

}
