package com.dradario.patrolmanage.manage.util;

import android.view.View;

/**
 * Receives the clicked view from a ClickListenerWrapper once the tap has passed the debounce.
 */
public interface ClickCallback {
    void onViewClick(View v);
}
