/*
 * Fills a berth row's holder with its views. bind finds each of the ten views by id in the row,
 * casts it to the field's type and stores it; unbind sets every field back to null. All ten views
 * are required, so a row layout that lacks any of them makes bind throw instead of leaving a field
 * null.
 */
package com.dradario.patrolmanage.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class BerthStatusFragment$BerthStatusVH$$ViewBinder<T extends BerthStatusFragment.BerthStatusVH>
        implements ButterKnife.ViewBinder<T> {
  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{5866, 5867, 5868, 5869, 5870});
  }

  @Override public void bind(ButterKnife.Finder finder,T target,Object source) {
    View view;
    // Hours, minutes and seconds each use two text views, a tens digit and a units digit. bindItem
    // fills them from the six characters of the formatted duration, in this order.
    view = finder.findRequiredView(source, R.id.tv_hour_high, "field 'tvHourHigh'");
    target.tvHourHigh = finder.castView(view, R.id.tv_hour_high, "field 'tvHourHigh'");
    view = finder.findRequiredView(source, R.id.tv_hour_low, "field 'tvHourLow'");
    target.tvHourLow = finder.castView(view, R.id.tv_hour_low, "field 'tvHourLow'");
    view = finder.findRequiredView(source, R.id.tv_minute_high, "field 'tvMinuteHigh'");
    target.tvMinuteHigh = finder.castView(view, R.id.tv_minute_high, "field 'tvMinuteHigh'");
    view = finder.findRequiredView(source, R.id.tv_minute_low, "field 'tvMinuteLow'");
    target.tvMinuteLow = finder.castView(view, R.id.tv_minute_low, "field 'tvMinuteLow'");
    view = finder.findRequiredView(source, R.id.tv_second_high, "field 'tvSecondHigh'");
    target.tvSecondHigh = finder.castView(view, R.id.tv_second_high, "field 'tvSecondHigh'");
    view = finder.findRequiredView(source, R.id.tv_second_low, "field 'tvSecondLow'");
    target.tvSecondLow = finder.castView(view, R.id.tv_second_low, "field 'tvSecondLow'");
    // bindItem changes the icon and the status text together, according to the berth status.
    view = finder.findRequiredView(source, R.id.iv_status_icon, "field 'ivStatusIcon'");
    target.ivStatusIcon = finder.castView(view, R.id.iv_status_icon, "field 'ivStatusIcon'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_berths_number, "field 'tvBerthsNumber'");
    target.tvBerthsNumber = finder.castView(view, R.id.tv_berths_number, "field 'tvBerthsNumber'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  /**
   * Clears the references so that a holder the list no longer uses keeps no views.
   */
  @Override public void unbind(T target) {
    target.tvHourHigh = null;
    target.tvHourLow = null;
    target.tvMinuteHigh = null;
    target.tvMinuteLow = null;
    target.tvSecondHigh = null;
    target.tvSecondLow = null;
    target.ivStatusIcon = null;
    target.tvStatus = null;
    target.tvBerthsNumber = null;
    target.llItem = null;
  }
}
