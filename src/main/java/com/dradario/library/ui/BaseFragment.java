/*
 * Base for the app's fragments. It logs each lifecycle callback at verbose level, holds the data
 * object handed in before display, records whether the first lazy load has run, and releases a
 * presenter when destroyed. CubeFragmentActivity builds subclasses by reflection with newInstance,
 * then calls setData before adding them.
 */
package com.dradario.library.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;

public abstract class BaseFragment extends Fragment {

    /**
     * Protected so CubeFragmentActivity can read it back when going back, to pick the title of the
     * fragment that shows again.
     */
    protected Object data;
    /**
     * False until lazyLoad runs; nothing in this class sets it back.
     */
    private boolean loaded;
    private com.dradario.library.ui.presenter.Presenter presenter;

    static {
        fixHelper.fixfunc(new int[]{1735, 1736, 1737, 1738, 1739, 1740, 1741, 1742, 1743, 1744, 1745, 1746, 1747, 1748,
                1749, 1750, 1751, 1752, 1753});
    }

    /**
     * Reflection through newInstance needs this public no-argument constructor in every subclass.
     */
    public BaseFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logLifecycle("onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifecycle("onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logLifecycle("onCreateView");
        // The support Fragment's default returns no view, so subclasses override this to supply
        // their layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }

    /**
     * Traces a lifecycle step under the fragment's class name.
     */
    private void logLifecycle(String step) {
        // The tag's default level is above VERBOSE, so these traces stay silent, and the name is
        // not concatenated, unless that level is enabled for the tag.
        if (Log.isLoggable("CubeFragment", Log.VERBOSE)) {
            Log.v("CubeFragment", getClass().getSimpleName() + " " + step);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycle("onDestroyView");
    }

    //先onDestroyView再onDestroy

    @Override
    public void onDestroy() {
        // The presenter is released before the framework finishes destroying the fragment.
        release();
        super.onDestroy();
        logLifecycle("onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logLifecycle("onDetach");
    }

    /**
     * 获取当前CubeFragmentActivity
     *
     */
    public CubeFragmentActivity getCubeActivity() {
        Activity activity = getActivity();
        // Gives null when the host is another kind of activity or the fragment is detached, since
        // getActivity is then null.
        return activity instanceof CubeFragmentActivity ? (CubeFragmentActivity) activity : null;
    }

    @Override
    public Context getContext() {
        // The hosting activity, or null while the fragment is not attached.
        return getActivity();
    }

    /**
     * The value handed to {@link CubeFragmentActivity#startFragment(Class, Object)}.
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Marks the first load as done; subclasses start it when they first become visible.
     */
    public void lazyLoad() {
        // Subclasses that override this should call it, so that isLoaded reports true and the load
        // is not repeated.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void release() {
        // The field is nulled after release, so a second call does nothing.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

}
