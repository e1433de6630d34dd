/*
 * Reports each screen's start, resume, pause and stop to NativeReportTracker under the class's
 * simple name. The tracker is made lazily in initData or onStart, whichever runs first; because
 * onStart comes before onResume, onPause and onStop, it exists whenever those report.
 */
package com.dradario.patrolmanage.activity.base;

import com.ali.fixHelper;
import com.dradario.patrolmanage.nativebridge.NativeReportTracker;

/**
 * 添加统计的基类
 */
public abstract class BaseAnalyticsActivity extends BaseActivity {
    private NativeReportTracker analytics;

    static {
        fixHelper.fixfunc(new int[]{4115, 4116, 4117, 4118, 4119, 4120});
    }

    @Override
    protected void initData() {
        super.initData();
        if (analytics == null) {
            analytics = new NativeReportTracker(getApplicationContext());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // SendCodeActivity, for example, reports as "SendCodeActivity".
        analytics.onPause(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        analytics.onResume(getClass().getSimpleName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (analytics == null) {
            analytics = new NativeReportTracker(getApplicationContext());
        }
        analytics.onStart(getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        analytics.onStop(getClass().getSimpleName());
    }
}
