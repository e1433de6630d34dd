/*
 * Binds a road row's four text views into a MainListVH by id: position, total berths, free count
 * and overtime count. Each view is required, and unbind clears the fields again.
 * MainFragment.createViewHolder runs bind through ButterKnife.bind right after building the
 * holder.
 */
package com.dradario.patrolmanage.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class MainFragment$MainListVH$$ViewBinder<T extends MainFragment.MainListVH> implements ButterKnife.ViewBinder<T> {
  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{7620, 7621, 7622, 7623, 7624});
  }

  @Override public void bind(ButterKnife.Finder finder,T target,Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_total_berths, "field 'tvTotalBerths'");
    target.tvTotalBerths = finder.castView(view, R.id.tv_total_berths, "field 'tvTotalBerths'");
    view = finder.findRequiredView(source, R.id.tv_idle_count, "field 'tvIdleCount'");
    target.tvIdleCount = finder.castView(view, R.id.tv_idle_count, "field 'tvIdleCount'");
    view = finder.findRequiredView(source, R.id.tv_timeout_count, "field 'tvTimeoutCount'");
    target.tvTimeoutCount = finder.castView(view, R.id.tv_timeout_count, "field 'tvTimeoutCount'");
  }

  /**
   * Sets the four fields to null so the holder no longer holds its row's views.
   */
  @Override public void unbind(T target) {
    target.tvPosition = null;
    target.tvTotalBerths = null;
    target.tvIdleCount = null;
    target.tvTimeoutCount = null;
  }
}
