/*
 * Abstract base for screens with a ViewPager and a SmartTabLayout, both filled in by its generated
 * binder; as a page change listener it leaves the three listener methods to subclasses.
 */
package com.dradario.patrolmanage.activity.base;

import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ali.fixHelper;
import com.dradario.library.smartlayout.SmartTabLayout;
import com.dradario.patrolmanage.R;

public abstract class BaseTabActivity extends BaseToolbarActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.viewpager) ViewPager viewPager;
    @Bind(R.id.viewpagertab) SmartTabLayout smartTabLayout;

    static {
        fixHelper.fixfunc(new int[]{8018, 1});
    }
}
