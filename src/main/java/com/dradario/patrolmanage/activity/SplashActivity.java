/*
 * Start screen that waits the base pause of 1500 ms and then opens the main screen for a logged-in
 * user, or the sign-in screen otherwise, closing itself either way. Pressing back during the pause
 * finishes it, and the pending task then does nothing.
 */
package com.dradario.patrolmanage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseAnalyticsActivity;

/**
 * 闪屏界面
 *
 */
public class SplashActivity extends BaseAnalyticsActivity {
    private Context context;

    static {
        fixHelper.fixfunc(new int[]{1693, 1694, 1695, 1696, 1697, 1698, 1699});
    }

    @Override
    public Integer getTitleRes() {
        return R.string.app_name;
    }

    @Override
    protected void initView() {
        // initView runs before initData in the base onCreate, so context is set before the delayed
        // task can use it.
        context = this;
    }

    @Override
    protected void initData() {
        super.initData();
        postDelayedTask(new SplashActivity$1(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving during the pause: the pending enterMain() finds the screen finishing and stops.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListeners() {
        // The splash screen has nothing to tap.
    }

    void enterMain() {
        if (isLoggedIn()) {
            startActivity(new Intent(context, MainActivity.class));
        } else {
            SendCodeActivity.start(this);
        }
        finish();
    }
}
