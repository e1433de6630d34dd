package com.dradario.patrolmanage.activity;

import android.content.Context;
import android.view.KeyEvent;

import com.ali.fixHelper;
import com.dradario.patrolmanage.activity.base.BaseAnalyticsActivity;

/**
 * 闪屏界面
 *
 */
public class SplashActivity extends BaseAnalyticsActivity {
    /**
     * Context field kept for the life of this activity.
     */
    private Context context;

    static {
        fixHelper.fixfunc(new int[]{1693, 1694, 1695, 1696, 1697, 1698, 1699});
    }

    @Override
    public native Integer getTitleRes();

    @Override
    protected native void initView();

    @Override
    protected native void initData();

    /**
     * Under Android rules, returning true consumes the key event and false passes it on to default
     * handling.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    protected native void initListeners();

    private native void enterMain();
}
