package com.dradario.library.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;

public abstract class BaseFragment extends Fragment {

    /**
     * Protected and typed as Object, so subclasses must cast it to whatever type they expect.
     */
    protected Object data;
    /**
     * Starts false for every new fragment instance.
     */
    private boolean loaded;
    private com.dradario.library.ui.presenter.Presenter presenter;

    static {
        fixHelper.fixfunc(new int[]{1735, 1736, 1737, 1738, 1739, 1740, 1741, 1742, 1743, 1744, 1745, 1746, 1747, 1748,
                1749, 1750, 1751, 1752, 1753});
    }

    public BaseFragment() {
    }

    @Override
    public native void onAttach(Activity activity);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onActivityCreated(Bundle savedInstanceState);

    @Override
    public native void onStart();

    @Override
    public native void onResume();

    @Override
    public native void onPause();

    @Override
    public native void onStop();

    private native void setTag(String tag);

    @Override
    public native void onDestroyView();

    //先onDestroyView再onDestroy

    @Override
    public native void onDestroy();

    @Override
    public native void onDetach();

    /**
     * 获取当前CubeFragmentActivity
     *
     */
    public native CubeFragmentActivity getCubeActivity();

    @Override
    public native Context getContext();

    public native void setData(Object data);

    public native void lazyLoad();

    public native boolean isLoaded();

    public native void release();

}
