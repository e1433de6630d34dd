package com.dradario.patrolmanage.manage.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

import java.util.List;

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

    /**
     * Whether the keyboard is on screen.
     */
    public boolean isShowing() {
        return keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the keyboard in place of the system's input method.
     */
    public void show() {
        if (keyboardView == null) {
            return;
        }
        hideSystemKeyboard();
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
    }

    /**
     * Hides the keyboard.
     */
    public void hide() {
        if (keyboardView != null) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the letter and the number keyboard.
     */
    public void switchKeyboard() {
        if (keyboardView == null) {
            return;
        }
        keyboardView.setKeyboard(keyboardView.getKeyboard() == letterKeyboard ? numberKeyboard : letterKeyboard);
    }

    /**
     * Switches the letter keys between upper and lower case: their labels and the characters
     * they type.
     */
    public void toggleCase() {
        upperCase = !upperCase;
        List<Keyboard.Key> keys = letterKeyboard.getKeys();
        for (Keyboard.Key key : keys) {
            if (key.label != null && key.label.length() == 1 && Character.isLetter(key.label.charAt(0))) {
                String label = upperCase ? key.label.toString().toUpperCase() : key.label.toString().toLowerCase();
                key.label = label;
                key.codes[0] = label.charAt(0);
            }
        }
        if (keyboardView != null && keyboardView.getKeyboard() == letterKeyboard) {
            // setKeyboard redraws every key with its new label.
            keyboardView.setKeyboard(letterKeyboard);
        }
    }

    /**
     * Sets whether the letter keys type upper case.
     */
    public void setUpperCase(boolean value) {
        if (value != upperCase) {
            toggleCase();
        }
    }

    /**
     * The field's text after the last key this helper entered.
     */
    private String currentText;

    /**
     * Attaches the keyboard to editText, in place of the system's input method; show shows it at
     * once. The keyboard view is the activity's R.id.keyboard_view.
     */
    public void attach(EditText editText, boolean show) {
        this.editText = editText;
        this.currentText = editText.getText().toString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }

        if (letterKeyboard == null) {
            letterKeyboard = new Keyboard(context, R.xml.keyboard_letter);
            numberKeyboard = new Keyboard(context, R.xml.keyboard_number);
            // The letter keys start in upper case, as the layout writes them.
            upperCase = true;
        }
        if (keyboardView == null) {
            keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
            keyActionListener = new KeyboardListener(this);
            keyboardView.setOnKeyboardActionListener(keyActionListener);
            keyboardView.setPreviewEnabled(false);
            keyboardView.setKeyboard(letterKeyboard);
        }

        if (show) {
            show();
        }
    }

    /**
     * A key was tapped: delete, hide (cancel or done), shift, mode change, or a character typed at
     * the cursor. The callback hears every key.
     */
    void onKey(int primaryCode) {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
                break;
            case Keyboard.KEYCODE_CANCEL:
            case Keyboard.KEYCODE_DONE:
                hide();
                break;
            case Keyboard.KEYCODE_SHIFT:
                toggleCase();
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                switchKeyboard();
                break;
            default:
                editable.insert(start, String.valueOf((char) primaryCode));
                break;
        }
        currentText = editable.toString();
        if (callback != null) {
            callback.onKey(primaryCode);
        }
    }

    /**
     * Text sent by a key with several characters goes in at the cursor.
     */
    void onText(CharSequence text) {
        if (editText == null || text == null) {
            return;
        }
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
        currentText = editText.getText().toString();
    }

    private void hideSystemKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The activity is kept as given, but the context is reduced to the application context. A
     * non-null editText is passed straight to attach(editText, false); with null, nothing is attached
     * here.
     */
    public SoftKeyboardHelper(Activity activity, EditText editText, KeyCallback callback) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.callback = callback;

        if (editText != null) {
            attach(editText, false);
        }
    }

    /**
     * Reports a key id back to the caller.
     */
    public interface KeyCallback {
        void onKey(int keyId);
    }

}
