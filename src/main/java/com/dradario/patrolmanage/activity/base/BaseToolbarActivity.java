package com.dradario.patrolmanage.activity.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

/**
 * [导航标题toolbar的BaseActivity]
 */
public abstract class BaseToolbarActivity extends BaseAnalyticsActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.llLeft)
    LinearLayout llLeft;

    @Bind(R.id.iv_left)
    ImageView ivLeft;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Nullable
    @Bind(R.id.llRight)
    LinearLayout llRight;

    @Nullable
    @Bind(R.id.iv_right)
    ImageView ivRight;

    @Nullable
    @Bind(R.id.right_txt)
    TextView rightTxt;

    @Nullable
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    // the native method bodies are registered through fixHelper
    static {
        // The static block runs once, when the class loads. That is before any native method of
        // this class can be called.
        fixHelper.fixfunc(new int[]{3225, 3226, 3227, 3228, 3229, 3230, 3231, 3232, 3233, 3234, 3235, 3236, 3237, 3238,
                3239, 3240, 3241});
    }

    /**
     * This is a different method from initViews(). Overriding one does not override the other. The
     * same holds for initData() and initData2().
     */
    @Override
    protected native void initView();

    @Override
    protected native void initData();

    /**
     * 显示back按钮
     */
    public native void showBackButton();

    /**
     * 隐藏back按钮
     */
    public native void hideBackButton();

    /**
     * 初始化View
     */
    protected native void initViews();

    /**
     * 初始化数据
     */
    protected native void initData2();

    /**
     * The layout returned here is the one the bindings above are looked up in.
     */
    @Override
    protected native int getLayoutResId();

    /**
     * 设置ToolbarTitle
     *
     * @param titleRes str_res
     */
    public native void setToolbarTitle(@StringRes int titleRes);

    /**
     * back
     */
    @OnClick(R.id.llLeft)
    native void bindOnClickBack();

    /**
     * 右边文字的点击事件
     */
    @Nullable
    @OnClick(R.id.llRight)
    native void bindOnClickTitle();

    /**
     * 点击右边文字
     */
    protected native void onRightTxtClick();


    /**
     * 设置ToolbarRightText
     *
     * @param textRes
     */
    public native void setRightText(@StringRes int textRes);


    /**
     * 设置 Toolbar 标题
     */
    public native void setTitleText(@NonNull String text);

    /**
     * 初始化监听
     */
    protected native void initListeners2();

    /**
     * 开启沉浸式
     */
    protected native void setupStatusBar();

    protected native void setupToolbar();

}
