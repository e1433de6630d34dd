package com.dradario.patrolmanage.manage.util;

import android.inputmethodservice.KeyboardView;

import com.ali.fixHelper;

/**
 * Bound to the SoftKeyboardHelper passed in. All eight OnKeyboardActionListener callbacks,
 * including the swipes, are native.
 */
class KeyboardListener implements KeyboardView.OnKeyboardActionListener {

    SoftKeyboardHelper helper;

    static {
        fixHelper.fixfunc(new int[]{2528, 2529, 2530, 2531, 2532, 2533, 2534, 2535, 2536});
    }

    KeyboardListener(SoftKeyboardHelper helper) {
        this.helper = helper;
    }

    @Override
    public native void onKey(int primaryCode, int[] keyCodes);

    @Override
    public native void onPress(int primaryCode);

    @Override
    public native void onRelease(int primaryCode);

    @Override
    public native void onText(CharSequence text);

    @Override
    public native void swipeDown();

    @Override
    public native void swipeRight();

    @Override
    public native void swipeUp();

    @Override
    public native void swipeLeft();

}
