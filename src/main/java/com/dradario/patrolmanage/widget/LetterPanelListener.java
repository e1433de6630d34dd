/*
 * Listener for the letter panel of PlateKeyboard: it forwards both switch events and key presses
 * unchanged to the listener given to PlateKeyboard.setOnActionListener. Unlike the province
 * panel's listener, it leaves the displayed panel as it is.
 */
package com.dradario.patrolmanage.widget;

class LetterPanelListener implements PlateKeyboard.OnActionListener {

        final PlateKeyboard keyboard;
        final PlateKeyboard.OnActionListener listener;

        LetterPanelListener(PlateKeyboard keyboard, PlateKeyboard.OnActionListener listener) {
            this.keyboard = keyboard;
            this.listener = listener;
        }

        @Override
        public void onSwitchMode() {
            this.listener.onSwitchMode();
        }

        @Override
        public void onKeyPressed(String letter, int keyCode) {
            this.listener.onKeyPressed(letter, keyCode);
        }
    }
