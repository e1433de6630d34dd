/*
 * Binds a BaseTabFragment's tab strip and view pager to the views with ids viewpagertab and
 * viewpager, and nulls both on unbind. ButterKnife runs it from BaseFragment.onCreateView and
 * onDestroyView.
 */
package com.dradario.patrolmanage.frament.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class BaseTabFragment$$ViewBinder<T extends BaseTabFragment> implements ButterKnife.ViewBinder {
  static {
    fixHelper.fixfunc(new int[]{8039, 8040, 8041, 8042, 8043});
  }

  public BaseTabFragment$$ViewBinder() {
  }

  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Both views are required: a layout missing either id makes the bind fail instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'smartTabLayout'");
    target.smartTabLayout = finder.castView(view, R.id.viewpagertab, "field 'smartTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, Object target, Object source) {
    bind(finder, (T) target, source);
  }

  /**
   * Once unbound both fields are null, which is why onDetach checks viewPager before removing the
   * listener.
   */
  public void unbind(T target) {
    target.smartTabLayout = null;
    target.viewPager = null;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void unbind(Object target) {
    unbind((T) target);
  }
}
