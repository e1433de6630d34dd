package com.dradario.patrolmanage.manage.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.widget.EditText;

import com.ali.fixHelper;

public class SoftKeyboardHelper {

    private Activity activity;
    private Context context;

    private EditText editText;
    private boolean upperCase;
    private KeyCallback callback;

    private Keyboard letterKeyboard;
    private Keyboard numberKeyboard;
    private KeyboardView keyboardView;

    private KeyboardView.OnKeyboardActionListener keyActionListener;

    static {
        fixHelper.fixfunc(new int[]{6875, 6876, 6877, 6878, 6879, 6880, 6881, 6882});
    }

    public native boolean b();

    public native void a();

    public native void c();

    public native void d();

    public native void e();

    public native void a(boolean value);

    private String currentText;

    public native void a(EditText editText, boolean flag);

    /**
     * The activity is kept as given, but the context is reduced to the application context. A
     * non-null editText is passed straight to a(editText, false); with null, nothing is attached
     * here.
     */
    public SoftKeyboardHelper(Activity activity, EditText editText, KeyCallback callback) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.callback = callback;

        if (editText != null) {
            a(editText, false);
        }
    }

    /**
     * Reports a key id back to the caller.
     */
    public interface KeyCallback {
        void onKey(int keyId);
    }

}
