package com.dradario.patrolmanage.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dradario.library.ui.CubeFragmentActivity;
import com.dradario.patrolmanage.AppContext;
import com.dradario.patrolmanage.ViewCallback;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.UserVo;

import java.io.Serializable;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Common base for the app's screens. Subclasses override the init hooks; the lifecycle methods are
 * declared native.
 */
public abstract class BaseActivity extends CubeFragmentActivity implements ViewCallback {
    /**
     * One handler shared by every screen, created once during class initialization.
     */
    protected static Handler handler;

    protected Bundle arguments;
    /**
     * Tasks are keyed by string, so putting a second task under an existing key replaces the first
     * one.
     */
    protected HashMap<String, AsyncTask> asyncTasks;
    protected AsyncContextTask presenter;
    protected Dialog dialog;
    protected BroadcastReceiver receiver;

    public ViewGroup rootView;

    static {
        fixHelper.fixfunc(new int[]{6924, 6925, 6926, 6927, 6928, 6929, 6930, 6931, 6932, 6933, 6934, 6935, 6936, 6937,
                6938, 6939, 6940, 6941, 6942, 6943, 6944, 6945, 6946, 6947, 6948, 6949, 6950, 6951, 6952, 6953, 6954,
                6955, 6956, 6957, 6958, 6959, 6960, 6961, 6962, 6963});
        // The no-argument Handler binds to the Looper of the thread that initializes this class.
        // That thread must have a Looper, normally the main thread, or the constructor throws.
        handler = new Handler();
    }

    public native void initArgs(Bundle bundle);

    @Override
    public native void showLoading();

    @Override
    public native void hideLoading();

    @Override
    public native void showToast(String msg);

    @Override
    public native void showToast(@StringRes int resId);

    @Override
    protected native String getToolbarTitle();

    @Override
    public native void onResult(int requestCode, Result result, Response<? extends BaseResp> response);

    @Override
    protected native int getLayoutResId();

    /**
     * The unchecked generic return means a wrong T fails with ClassCastException at the caller's
     * assignment, not in this method.
     */
    protected native <T> T findViewByTag(String tag);

    protected native Integer getTitleRes();

    protected native void initView();

    protected native void initMenu();

    protected native void initData();

    /**
     * 预加载
     */
    protected native void onPreLoad();

    /**
     * Lets each screen declare whether it requires a signed-in user.
     */
    protected native boolean needLogin();

    protected native void initToolbar();

    protected native void initListeners();

    /**
     * 释放资源
     */
    protected native void releaseResources();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onPause();

    @Override
    protected native void onRestoreInstanceState(Bundle savedInstanceState);

    @Override
    protected native void onResume();

    @Override
    protected native void onSaveInstanceState(Bundle outState);

    @Override
    protected native void onStart();

    protected native void refreshData();

    protected native Bundle getArgs();

    protected native Dialog createDialog(String msg);

    protected native Activity getActivity();

    protected native Dialog getDialog();

    public native AppContext getAppContext();

    protected native void setEnabledState(TextView view, boolean enabled);

    protected native void registerReceiver();

    protected native void unregisterReceiver();

    public native boolean isLoggedIn();

    public native UserVo getCurrentUser();

    /**
     * Takes a Runnable so work started off the UI thread can be handed back to it.
     */
    protected native void runOnUi(Runnable task);

    public native void postDelayedTask(Runnable task);

    public native void showToast(@NonNull CharSequence msg);

    protected class BaseModel implements Serializable {
        /**
         * A fixed serialVersionUID keeps the stream identifier stable when compatible field
         * changes are made.
         */
        private static final long serialVersionUID = 1L;
    }
}
