package com.dradario.patrolmanage.manage.util;

import android.inputmethodservice.KeyboardView;

import com.ali.fixHelper;

/**
 * Bound to the SoftKeyboardHelper passed in: keys and text go to the helper, a swipe down hides
 * the keyboard.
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
    public void onKey(int primaryCode, int[] keyCodes) {
        helper.onKey(primaryCode);
    }

    /**
     * Press and release need nothing: the key acts in onKey.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        helper.onText(text);
    }

    /**
     * A swipe down puts the keyboard away; the other swipes do nothing.
     */
    @Override
    public void swipeDown() {
        helper.hide();
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {
    }

    @Override
    public void swipeLeft() {
    }

}
