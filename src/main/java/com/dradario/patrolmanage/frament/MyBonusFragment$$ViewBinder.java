/*
 * Binds the three month-filter and bonus-total views of MyBonusFragment onto its fields, and nulls
 * them again on unbind. Both bind and unbind call the parent binder first, so the shared list
 * views are handled before these three fields.
 */
package com.dradario.patrolmanage.frament;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.frament.base.BaseRecyclerFragment$$ViewBinder;

public class MyBonusFragment$$ViewBinder<T extends MyBonusFragment>
  extends BaseRecyclerFragment$$ViewBinder<T>
{
  static
  {
    fixHelper.fixfunc(new int[] { 5564, 5565, 5566, 5567, 5568, 5569, 5570, 5571 });
  }

  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    super.bind(finder, target, source);
    // findRequiredView fails with the quoted field name in its message when the id is absent, so
    // each of these ids must exist in the fragment's layout.
    target.tvFilterMonth = finder.castView(finder.findRequiredView(source, R.id.tv_filter_month, "field 'tvFilterMonth'"), R.id.tv_filter_month, "field 'tvFilterMonth'");
    target.tvMonthBonus = finder.castView(finder.findRequiredView(source, R.id.tv_month_bonus, "field 'tvMonthBonus'"), R.id.tv_month_bonus, "field 'tvMonthBonus'");
    target.tvDayBonus = finder.castView(finder.findRequiredView(source, R.id.tv_day_bonus, "field 'tvDayBonus'"), R.id.tv_day_bonus, "field 'tvDayBonus'");
  }
  
  public void unbind(T target)
  {
    super.unbind(target);
    target.tvFilterMonth = null;
    target.tvMonthBonus = null;
    target.tvDayBonus = null;
  }
}
