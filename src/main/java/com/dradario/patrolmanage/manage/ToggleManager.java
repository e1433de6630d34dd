package com.dradario.patrolmanage.manage;

/**
 * Hands a checked state on to whoever waits for it.
 */
public class ToggleManager {

    public interface ToggleCallback {
        void onToggle(boolean checked);
    }
}
