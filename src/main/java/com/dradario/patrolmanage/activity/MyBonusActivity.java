package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;

import com.ali.fixHelper;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;

/**
 * 我的奖金
 */
public class MyBonusActivity extends BaseToolbarActivity {
    static {
        fixHelper.fixfunc(new int[]{7580, 7581, 7582, 7583});
    }

    /**
     * No extras are passed. Any values, such as those from the value picker, are chosen on the
     * screen itself.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyBonusActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected native int getLayoutResId();

    @Override
    protected native Integer getTitleResId();

    @Override
    protected native void setupToolbar();

    /**
     * Overrides the base class hook to load the screen's data.
     */
    @Override
    protected native void initData();
}
