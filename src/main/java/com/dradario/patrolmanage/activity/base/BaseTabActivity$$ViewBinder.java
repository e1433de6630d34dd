/*
 * Extends the toolbar screen's binder: bind first lets the parent bind its own views, then binds
 * the pager and its tab strip by id into the activity; unbind clears the parent's fields and then
 * these two.
 */
package com.dradario.patrolmanage.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class BaseTabActivity$$ViewBinder<T extends BaseTabActivity>
  extends BaseToolbarActivity$$ViewBinder<T> { 
  static {
	      fixHelper.fixfunc(new int[]{6644, 6645, 6646, 6647, 6648, 6649, 6650});
   
  }
  
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Both views are required, so a layout missing either id fails at bind.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'smartTabLayout'");
    target.smartTabLayout = finder.castView(view, R.id.viewpagertab, "field 'smartTabLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.viewPager = null;
    target.smartTabLayout = null;
  }
}
