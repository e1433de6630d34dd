package com.dradario.patrolmanage.manage.util;

import android.view.View;

import com.ali.fixHelper;

/**
 * 防止重复点击监听器
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime;

    static {
        fixHelper.fixfunc(new int[]{6830, 6831});
    }

    public DebouncedClickListener() {
    }

    @Override
    public native void onClick(View v);

    /**
     * Put the click action here rather than overriding onClick. lastClickTime starts at 0.
     */
    public abstract void onSingleClick(View v);

}
