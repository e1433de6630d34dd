package com.dradario.patrolmanage.manage;

/**
 * Hands a checked state on to whoever waits for it.
 */
public class ToggleManager {

    private final ToggleCallback callback;
    private boolean checked;

    public ToggleManager(boolean checked, ToggleCallback callback) {
        this.checked = checked;
        this.callback = callback;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Stores the state and tells the callback, even when the state is unchanged (so a screen can
     * redraw from it).
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (callback != null) {
            callback.onToggle(checked);
        }
    }

    public interface ToggleCallback {
        void onToggle(boolean checked);
    }
}
