/*
 * Abstract click listener that passes a tap to onSingleClick only when at least
 * MIN_INTERVAL_MILLIS have passed since the last tap it passed on. ClickListenerWrapper uses the
 * same interval.
 */
package com.dradario.patrolmanage.manage.util;

import android.os.SystemClock;
import android.view.View;

import com.ali.fixHelper;

/**
 * 防止重复点击监听器
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * Taps closer together than this count once.
     */
    static final long MIN_INTERVAL_MILLIS = 500;

    private long lastClickTime;

    static {
        fixHelper.fixfunc(new int[]{6830, 6831});
    }

    public DebouncedClickListener() {
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Dropped taps do not move the timer. Taps at 1000, 1300 and 1600 ms pass the first, drop
        // the second (300 ms) and pass the third (600 ms after the first).
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MILLIS) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);

}
