/*
 * Binds a BaseRecyclerFragment's list, pull-to-refresh frame and empty layout to the views with
 * those ids, and nulls the three fields on unbind. ButterKnife runs it from
 * BaseFragment.onCreateView and onDestroyView.
 */
package com.dradario.patrolmanage.frament.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class BaseRecyclerFragment$$ViewBinder<T extends BaseRecyclerFragment> implements ButterKnife.ViewBinder {
  static {
    fixHelper.fixfunc(new int[]{7750, 7751, 7752, 7753, 7754});
  }

  public BaseRecyclerFragment$$ViewBinder() {
  }

  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is required: if the inflated layout lacks any of the three ids, the bind fails
    // instead of leaving a field null. So a layout other than fragment_recycler must still hold
    // all three.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.recycler_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.noData, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.noData, "field 'layoutEmpty'");
  }

  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, Object target, Object source) {
    bind(finder, (T) target, source);
  }

  /**
   * After unbind the fields are null until the next onCreateView, which is why completeRefresh and
   * scrollToTop check for null before use.
   */
  public void unbind(T target) {
    target.listView = null;
    target.ptrFrameLayout = null;
    target.layoutEmpty = null;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void unbind(Object target) {
    unbind((T) target);
  }
}
