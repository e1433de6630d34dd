package com.dradario.patrolmanage.frament.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

    public BaseFragment() {
        super();
    }

    private native void b(String message);

    /**
     * Private, so it is unrelated to the private g() methods in NetworkFragment and CoreFragment;
     * none overrides another.
     */
    private native Context g();

    @Override
    public native void a(@StringRes int resId);

    protected native void a(Bundle savedInstanceState);

    public native void a(CharSequence text);

    public native void a(Runnable runnable);

    public native void b(Runnable runnable);

    public native View c(int id);

    protected native void f();

    protected native int j();

    protected native void k();

    protected native void l();

    public native LayoutInflater m();

    public native AppContext n();

    public native boolean o();

    @Override
    public native void onClick(View v);

    /**
     * May return null, as the annotation allows; callers must check.
     */
    @Override
    @Nullable
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    public native void onDestroyView();

    @Override
    public native void onDetach();

    @Override
    public native void onResume();

    @Override
    public native void onStop();

    @Override
    public native void onViewCreated(View view, @Nullable Bundle savedInstanceState);

    public native boolean p();
}
