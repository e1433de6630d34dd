/*
 * The click listener that bindRetry() puts on the empty view. A tap calls reload(), which hides
 * the empty view and loads again.
 */
package com.dradario.patrolmanage.frament.base;

import android.view.View;

import com.ali.fixHelper;

class CoreFragment$1 implements View.OnClickListener {

    CoreFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{953, 954});
    }

    CoreFragment$1(CoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reload();
    }
}
