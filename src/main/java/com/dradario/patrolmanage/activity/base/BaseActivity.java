/*
 * Base of the app's screens. onCreate runs a fixed sequence: it reads the intent extras into
 * arguments and sends the user to the sign-in screen when needLogin is true and no one is logged
 * in. It then sets the layout, binds views with ButterKnife and calls initToolbar, initView,
 * initMenu, initListeners, registerReceiver and initData in that order. The loading dialog and
 * toasts are posted through runOnUi, so callers may be on any thread, and request answers arrive
 * in onResult. onDestroy hides the dialog, unregisters the exit receiver, cancels tracked
 * AsyncTasks and unbinds the views.
 */
package com.dradario.patrolmanage.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.content.BroadcastReceiver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.library.ui.CubeFragmentActivity;
import com.dradario.patrolmanage.AppContext;
import com.dradario.patrolmanage.ViewCallback;
import com.dradario.patrolmanage.activity.SendCodeActivity;
import com.dradario.patrolmanage.manage.UserManager;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.UserVo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Response;

/**
 * Common base for the app's screens. Subclasses override the init hooks.
 */
public abstract class BaseActivity extends CubeFragmentActivity implements ViewCallback {
    /**
     * One Handler for all screens, made when the class is loaded; postDelayedTask posts on it.
     */
    protected static Handler handler;

    protected Bundle arguments;
    /**
     * AsyncTasks kept by name; releaseResources cancels each one and empties the map.
     */
    protected HashMap<String, AsyncTask> asyncTasks;
    protected AsyncContextTask presenter;
    protected Dialog dialog;
    protected BroadcastReceiver receiver;

    public ViewGroup rootView;

    /**
     * Broadcast sent when the server ends the session; every open screen finishes on it.
     */
    public static final String ACTION_EXIT_APP = "exitApp";

    /**
     * Pause before a task handed to postDelayedTask runs.
     */
    public static final long DELAY_MILLIS = 1500;

    private static final String KEY_ARGUMENTS = "arguments";

    static {
        fixHelper.fixfunc(new int[]{6924, 6925, 6926, 6927, 6928, 6929, 6930, 6931, 6932, 6933, 6934, 6935, 6936, 6937,
                6938, 6939, 6940, 6941, 6942, 6943, 6944, 6945, 6946, 6947, 6948, 6949, 6950, 6951, 6952, 6953, 6954,
                6955, 6956, 6957, 6958, 6959, 6960, 6961, 6962, 6963});
        handler = new Handler();
    }

    public void initArgs(Bundle bundle) {
        // Never null afterwards, because missing extras become an empty Bundle.
        arguments = bundle != null ? bundle : new Bundle();
    }

    @Override
    public void showLoading() {
        runOnUi(new BaseActivity$2(this));
    }

    @Override
    public void hideLoading() {
        runOnUi(new BaseActivity$4(this));
    }

    @Override
    public void showToast(String msg) {
        runOnUi(new BaseActivity$3(this, msg));
    }

    @Override
    public void showToast(@StringRes int resId) {
        runOnUi(new BaseActivity$5(this, resId));
    }

    @Override
    protected String getToolbarTitle() {
        Integer titleRes = getTitleRes();
        // Null and 0 both mean no title and give an empty string, which initToolbar then leaves
        // unset.
        return titleRes == null || titleRes == 0 ? "" : getString(titleRes);
    }

    @Override
    public void onResult(int requestCode, Result result, Response<? extends BaseResp> response) {
        // Screens that make requests override this.
    }

    @Override
    protected int getLayoutResId() {
        // By default the layout is named after the screen: SendCodeActivity -> activity_send_code.
        String name = getClass().getSimpleName().replaceAll("Activity$", "")
                .replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.US);
        // getIdentifier returns 0 when no such layout exists, and onCreate then skips
        // setContentView; a class name that does not end in Activity is converted whole.
        return getResources().getIdentifier("activity_" + name, "layout", getPackageName());
    }

    protected <T> T findViewByTag(String tag) {
        // Searches the bound root container when there is one, otherwise the whole window; the
        // cast is unchecked, so a wrong type fails where the result is used.
        View root = rootView != null ? rootView : getWindow().getDecorView();
        return (T) root.findViewWithTag(tag);
    }

    protected Integer getTitleRes() {
        return null;
    }

    protected void initView() {
    }

    protected void initMenu() {
    }

    protected void initData() {
    }

    /**
     * 预加载
     */
    protected void onPreLoad() {
    }

    /**
     * A screen that returns true here is sent to SendCodeActivity in onCreate before any layout is
     * set.
     */
    protected boolean needLogin() {
        return false;
    }

    protected void initToolbar() {
        String title = getToolbarTitle();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    protected void initListeners() {
    }

    /**
     * 释放资源
     */
    protected void releaseResources() {
        // Each task is cancelled with interruption allowed, and the map is then cleared, so a
        // second call finds nothing.
        for (AsyncTask task : asyncTasks.values()) {
            task.cancel(true);
        }
        asyncTasks.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the login check, so onDestroy can release it even for a screen that left
        // early.
        asyncTasks = new HashMap<String, AsyncTask>();
        initArgs(getIntent() != null ? getIntent().getExtras() : null);
        // On this early return none of the hooks run and no receiver is registered; onDestroy
        // copes because unregisterReceiver checks for null.
        if (needLogin() && !isLoggedIn()) {
            SendCodeActivity.start(this);
            finish();
            return;
        }
        onPreLoad();
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
        rootView = ViewContainerProvider.PROVIDER.getContainer(this);
        ButterKnife.bind(this);
        initToolbar();
        initView();
        initMenu();
        initListeners();
        registerReceiver();
        initData();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        unregisterReceiver();
        if (asyncTasks != null) {
            releaseResources();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Arguments saved by onSaveInstanceState replace those read from the intent.
        Bundle saved = savedInstanceState.getBundle(KEY_ARGUMENTS);
        if (saved != null) {
            arguments = saved;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (arguments != null) {
            outState.putBundle(KEY_ARGUMENTS, arguments);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void refreshData() {
        // Reloading just runs initData again, so initData must be safe to call more than once.
        initData();
    }

    protected Bundle getArgs() {
        return arguments;
    }

    protected Dialog createDialog(String msg) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        // Not cancelable, so back does not close it; hideLoading dismisses it.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    protected Activity getActivity() {
        return this;
    }

    protected Dialog getDialog() {
        return dialog;
    }

    public AppContext getAppContext() {
        return (AppContext) getApplication();
    }

    protected void setEnabledState(TextView view, boolean enabled) {
        view.setEnabled(enabled);
        // A disabled view is drawn at half opacity.
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    protected void registerReceiver() {
        // The null check keeps a second call from registering a second receiver;
        // unregisterReceiver clears the field, so the pair can run again.
        if (receiver == null) {
            receiver = new BaseActivity$1(this);
            registerReceiver(receiver, new IntentFilter(ACTION_EXIT_APP));
        }
    }

    protected void unregisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public boolean isLoggedIn() {
        UserVo user = getCurrentUser();
        // A stored user whose token is null or empty counts as logged out.
        return user != null && !TextUtils.isEmpty(user.token);
    }

    public UserVo getCurrentUser() {
        return UserManager.getInstance(this).getUser();
    }

    protected void runOnUi(Runnable task) {
        runOnUiThread(task);
    }

    public void postDelayedTask(Runnable task) {
        // Runs the task after DELAY_MILLIS, 1500 ms. Nothing here removes posted tasks, so a task
        // such as the splash one checks isFinishing before acting.
        handler.postDelayed(task, DELAY_MILLIS);
    }

    public void showToast(@NonNull CharSequence msg) {
        runOnUi(new BaseActivity$6(this, msg));
    }

    protected class BaseModel implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
