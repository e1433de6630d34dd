package com.dradario.patrolmanage.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ali.fixHelper;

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
    protected native void onCreate(Bundle savedInstanceState);

    private native void initViews();

    private native void bindListeners();

    public native void setClickListener(DialogInterface.OnClickListener clickListener);
}
