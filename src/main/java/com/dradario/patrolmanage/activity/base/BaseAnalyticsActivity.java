package com.dradario.patrolmanage.activity.base;

import com.ali.fixHelper;
import com.dradario.patrolmanage.nativebridge.NativeReportTracker;

/**
 * 添加统计的基类
 */
public abstract class BaseAnalyticsActivity extends BaseActivity {
    /**
     * Tracker that this base class drives from the start, resume, pause and stop callbacks.
     */
    private NativeReportTracker analytics;

    static {
        fixHelper.fixfunc(new int[]{4115, 4116, 4117, 4118, 4119, 4120});
    }

    @Override
    protected native void initData();

    @Override
    protected native void onPause();

    @Override
    protected native void onResume();

    @Override
    protected native void onStart();

    @Override
    protected native void onStop();
}
