package com.dradario.patrolmanage.frament.base;

import android.view.View;

import com.ali.fixHelper;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.dradario.library.views.ptr.a_2;

class PullRefreshHandler extends a_2 {

    BaseListFragment owner;

    static {
        fixHelper.fixfunc(new int[]{6900, 6901, 6902});
    }

    /**
     * Holds the fragment raw-typed, so its list items reach this handler without a type check.
     */
    PullRefreshHandler(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public native boolean b(PtrFrameLayout frame, View content, View header);

    @Override
    public native void a(PtrFrameLayout frame);


}
