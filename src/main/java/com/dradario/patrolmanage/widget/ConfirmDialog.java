package com.dradario.patrolmanage.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

/**
 * Dialog that also implements DialogInterface. clickListener stays null until setClickListener is
 * called.
 */
public class ConfirmDialog extends Dialog implements android.content.DialogInterface {

    private DialogInterface.OnClickListener clickListener;

    static {
        fixHelper.fixfunc(new int[]{7982, 7983, 7984, 7985, 7986});
    }

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    private void initViews() {
        // The layout draws its own title line, so the window's title bar goes.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
    }

    private void bindListeners() {
        ConfirmDialogListener listener = new ConfirmDialogListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(listener);
        findViewById(R.id.btn_cancel).setOnClickListener(listener);
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A button was tapped: the dialog closes and the listener, if any, hears which one
     * (BUTTON_POSITIVE for confirm, BUTTON_NEGATIVE for cancel).
     */
    void onButtonClick(int which) {
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(this, which);
        }
    }
}
