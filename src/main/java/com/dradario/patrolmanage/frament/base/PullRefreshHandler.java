package com.dradario.patrolmanage.frament.base;

import android.view.View;

import com.ali.fixHelper;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

class PullRefreshHandler extends PtrDefaultHandler {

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

    /**
     * A pull may refresh when the list is at its top and no load is running.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !owner.loading && super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.refreshData();
    }


}
