package com.dradario.patrolmanage.widget;

/**
 * Wraps the province panel's listener.
 */
class ProvincePanelListener implements PlateKeyboard.OnActionListener {

        final PlateKeyboard keyboard;
        final PlateKeyboard.OnActionListener listener;

        ProvincePanelListener(PlateKeyboard keyboard, PlateKeyboard.OnActionListener listener) {
            this.keyboard = keyboard;
            this.listener = listener;
        }

        @Override
        public void onSwitchMode() {
            this.listener.onSwitchMode();
        }

        @Override
        public void onKeyPressed(String province, int keyCode) {
            this.listener.onKeyPressed(province, keyCode);
            // Runs after forwarding, so the listener sees the key before the panel changes.
            this.keyboard.showLetters();
        }
    }
