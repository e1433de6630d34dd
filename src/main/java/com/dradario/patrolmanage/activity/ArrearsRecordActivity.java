package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;

import com.ali.fixHelper;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;

/**
 * 欠款记录
 */
public class ArrearsRecordActivity extends BaseToolbarActivity {
    static {
        fixHelper.fixfunc(new int[]{6451, 6452, 6453, 6454});
    }

    /**
     * 传入车牌号，请求该车辆的欠款记录
     */
    public static void start(Activity activity, String plate) {
        // The plate goes in the "plate" string extra, so anything reading it must use the same
        // key. A null plate is stored as a null extra.
        Intent intent = new Intent(activity, ArrearsRecordActivity.class);
        intent.putExtra("plate", plate);
        activity.startActivity(intent);
    }

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initViews();

    @Override
    protected native Integer getTitleRes();

    @Override
    protected native void initData();
}
