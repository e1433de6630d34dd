/*
 * The pull-to-refresh handler set in initListeners(). A pull that starts a refresh calls reload()
 * to load the first page again, and onLoadEnd() later closes the header.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

class BaseRecyclerFragment$1 extends PtrDefaultHandler {

    BaseRecyclerFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{6798, 6799});
    }

    BaseRecyclerFragment$1(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.reload();
    }
}
