/*
 * Looks up the five text views of one bonus row by id and stores them on an IncomeHolder, then
 * nulls the same five fields on unbind. IncomeHolder's constructor starts this through
 * ButterKnife.bind, so each row is bound once, when its holder is created.
 */
package com.dradario.patrolmanage.frament;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class MyBonusFragment$IncomeHolder$$ViewBinder<T extends MyBonusFragment.IncomeHolder>
  implements ButterKnife.ViewBinder<T>
{
  static
  {
    fixHelper.fixfunc(new int[] { 538, 539, 540, 541 });
  }

  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvBerthNo = finder.castView(finder.findRequiredView(source, R.id.tv_berth_no, "field 'tvBerthNo'"), R.id.tv_berth_no, "field 'tvBerthNo'");
    target.tvOrderAmount = finder.castView(finder.findRequiredView(source, R.id.tv_order_amount, "field 'tvOrderAmount'"), R.id.tv_order_amount, "field 'tvOrderAmount'");
    target.tvBonus = finder.castView(finder.findRequiredView(source, R.id.tv_bonus, "field 'tvBonus'"), R.id.tv_bonus, "field 'tvBonus'");
  }
  
  /**
   * Only the holder's references are dropped; the views themselves are left as they are.
   */
  public void unbind(T target)
  {
    target.tvType = null;
    target.tvTime = null;
    target.tvBerthNo = null;
    target.tvOrderAmount = null;
    target.tvBonus = null;
  }
}
