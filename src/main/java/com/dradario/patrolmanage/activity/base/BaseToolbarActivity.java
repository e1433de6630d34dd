package com.dradario.patrolmanage.activity.base;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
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
     * same holds for initData() and initScreenData().
     */
    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        initScreenData();
    }

    /**
     * 显示back按钮
     */
    public void showBackButton() {
        llLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏back按钮
     */
    public void hideBackButton() {
        llLeft.setVisibility(View.GONE);
    }

    /**
     * 初始化View
     */
    protected void initViews() {
        // Screens override this to set up their views.
    }

    /**
     * 初始化数据
     */
    protected void initScreenData() {
        // Screens override this to load their data.
    }

    /**
     * The layout returned here is the one the bindings above are looked up in.
     */
    @Override
    protected int getLayoutResId() {
        int layoutResId = super.getLayoutResId();
        return layoutResId != 0 ? layoutResId : R.layout.activity_toolbar;
    }

    /**
     * 设置ToolbarTitle
     *
     * @param titleRes str_res
     */
    public void setToolbarTitle(@StringRes int titleRes) {
        tvTitle.setText(titleRes);
    }

    /**
     * back
     */
    @OnClick(R.id.llLeft)
    void bindOnClickBack() {
        onBackPressed();
    }

    /**
     * 右边文字的点击事件
     */
    @Nullable
    @OnClick(R.id.llRight)
    void bindOnClickRight() {
        onRightTxtClick();
    }

    /**
     * 点击右边文字
     */
    protected void onRightTxtClick() {
        // Screens with a right-hand action override this.
    }


    /**
     * 设置ToolbarRightText
     *
     * @param textRes
     */
    public void setRightText(@StringRes int textRes) {
        if (rightTxt != null) {
            rightTxt.setText(textRes);
            rightTxt.setVisibility(View.VISIBLE);
        }
        if (llRight != null) {
            llRight.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置 Toolbar 标题
     */
    public void setTitleText(@NonNull String text) {
        tvTitle.setText(text);
    }

    /**
     * 初始化监听
     */
    protected void initToolbarListeners() {
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        ivLeft.setOnClickListener(new LeftClickListener(this));
        if (ivRight != null) {
            ivRight.setOnClickListener(new RightClickListener(this));
        }
    }

    /**
     * 开启沉浸式
     */
    protected void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
        }
    }

    protected void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvTitle.setText(getToolbarTitle());
        showBackButton();
    }

    /**
     * Sets up the toolbar before the screen's own views: status bar, toolbar, its listeners.
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        setupStatusBar();
        setupToolbar();
        initToolbarListeners();
    }

    /**
     * A screen layout without the toolbar gets it on top (layout_toolbar_frame).
     */
    @Override
    public void setContentView(int layoutResID) {
        View content = getLayoutInflater().inflate(layoutResID, null, false);
        if (content.findViewById(R.id.toolbar) != null) {
            super.setContentView(content);
            return;
        }
        LinearLayout frame = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_toolbar_frame, null, false);
        frame.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(frame);
    }

    /**
     * The screen's title (also set by fragments shown with startFragment) goes into the toolbar.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}
