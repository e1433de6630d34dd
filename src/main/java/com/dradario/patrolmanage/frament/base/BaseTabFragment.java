/*
 * Base for screens with a tab strip over a view pager, both bound from the layout. The fragment
 * implements the pager's page-change callbacks and removes itself as a listener when it is
 * detached.
 */
package com.dradario.patrolmanage.frament.base;

import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ali.fixHelper;
import com.dradario.library.smartlayout.SmartTabLayout;
import com.dradario.patrolmanage.R;

/**
 * Subclasses give the page-change callbacks and a layout, through contentLayoutId or a getLayoutId
 * override, that holds both bound ids.
 */
public abstract class BaseTabFragment extends CoreFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    static {
        fixHelper.fixfunc(new int[]{5769, 5770});
    }

    public BaseTabFragment() {}

    @Override
    public void onDetach() {
        super.onDetach();
        // The pager outlives nothing here: stop hearing its page changes once detached.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
    }
}
