package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;
import com.dradario.library.util.ViewBinder;

public abstract class CoreFragment extends NetworkFragment {

    /**
     * This is the library's ViewBinder type, not ButterKnife's.
     */
    protected ViewBinder helper;

    static {
        fixHelper.fixfunc(new int[]{725, 726, 727, 728, 729, 730, 731, 732, 733});
    }

    public CoreFragment() {}


    /**
     * Private and separate from NetworkFragment's g(); calls made there never reach this one.
     */
    private native void g();


    protected native int[] J();

    protected native void K();

    protected native void L();

    protected native void M();

    @Override
    public native void f();

    @Override
    protected native void l();

    @Override
    public native void onDestroy();
}
