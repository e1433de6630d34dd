package com.dradario.patrolmanage.manage.util;

import android.os.SystemClock;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that drops taps arriving within DebouncedClickListener.MIN_INTERVAL_MILLIS of the
 * last accepted one and forwards the rest to a ClickCallback.
 */
public class ClickListenerWrapper implements View.OnClickListener {

    private long lastClickTime;
    private View view;
    private ClickCallback callback;

    static {
        fixHelper.fixfunc(new int[]{6439, 6440});
    }

    public ClickListenerWrapper(View view, ClickCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    /**
     * A second tap within {@link DebouncedClickListener#MIN_INTERVAL_MILLIS} of the last one is
     * dropped.
     */
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A lastClickTime of 0 means no tap has been accepted yet. elapsedRealtime is unaffected
        // by wall-clock changes.
        if (lastClickTime != 0 && now - lastClickTime < DebouncedClickListener.MIN_INTERVAL_MILLIS) {
            return;
        }
        lastClickTime = now;
        // The view given at construction takes precedence over the one the framework passes.
        callback.onViewClick(view != null ? view : v);
    }

}
