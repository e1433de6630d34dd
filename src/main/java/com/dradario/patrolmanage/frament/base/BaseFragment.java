package com.dradario.patrolmanage.frament.base;

import android.content.Context;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.AppContext;
import com.dradario.patrolmanage.ViewCallback;

public abstract class BaseFragment extends com.dradario.library.ui.BaseFragment implements View.OnClickListener, ViewCallback {
    /**
     * Set from BaseFragment.class, not getClass(), so every subclass shares the tag
     * "BaseFragment".
     */
    private static String TAG;

    /**
     * Static: one count shared by every instance of every subclass.
     */
    protected static int activeCount;
    protected int contentLayoutId;

    static {
        // fixfunc runs first, then initTag; both run once, at class initialisation.
        fixHelper.fixfunc(new int[]{670, 671, 672, 673, 674, 675, 676, 677, 678, 679, 680, 681, 682, 683, 684, 685, 686,
                687, 688, 689, 690, 691, 692, 693, 694});
        initTag();
    }

    static void initTag() {
        TAG = BaseFragment.class.getSimpleName();
    }

    private ViewGroup rootView;
    private boolean dialogShowing;
    /**
     * The application, set when the view is created.
     */
    protected AppContext mAppContext;

    public BaseFragment() {
        super();
    }

    private void logLifecycle(String message) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, getClass().getSimpleName() + ": " + message);
        }
    }

    /**
     * The activity, or the application context once the fragment is detached.
     */
    private Context getInflaterContext() {
        Activity activity = getActivity();
        return activity != null ? activity : mAppContext;
    }

    @Override
    public void showToast(@StringRes int resId) {
        runOnUiThread(new BaseFragment$1(this, resId));
    }

    /**
     * Runs once the view exists: {@link #setupViews()}, then {@link #loadContent()}.
     */
    protected void onViewReady(Bundle savedInstanceState) {
        setupViews();
        loadContent();
    }

    public void showToast(CharSequence text) {
        runOnUiThread(new BaseFragment$2(this, text));
    }

    /**
     * Runs the runnable on the main thread: at once when called there, else posted to it.
     */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * Posts the runnable to the main thread; it runs after the work under way there.
     */
    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * Loads the content again; list screens start over from their first page.
     */
    protected void reload() {
        loadContent();
    }

    protected int getLayoutId() {
        return contentLayoutId;
    }

    /**
     * Loads what the screen shows, once its views are set up.
     */
    protected void loadContent() {
    }

    /**
     * Sets up the bound views.
     */
    protected void setupViews() {
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(getInflaterContext());
    }

    public AppContext getAppContext() {
        Activity activity = getActivity();
        return activity != null ? (AppContext) activity.getApplication() : mAppContext;
    }

    protected void setDialogShowing(boolean showing) {
        dialogShowing = showing;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * May return null, as the annotation allows; callers must check.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAppContext = getAppContext();
        rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        activeCount++;
        logLifecycle("view created");
        return rootView;
    }

    @Override
    public void onDestroy() {
        logLifecycle("destroyed");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        rootView = null;
        activeCount--;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("resumed");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("stopped");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(savedInstanceState);
    }

    /**
     * True while the fragment is added to a live activity.
     */
    public boolean isActive() {
        Activity activity = getActivity();
        return isAdded() && activity != null && !activity.isFinishing();
    }
}
