package com.dradario.patrolmanage.frament;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ali.fixHelper;

/**
 * Fills the five row views of IncomeHolder. ButterKnife.bind in the holder's constructor reaches
 * it.
 */
public class MyBonusFragment$IncomeHolder$$ViewBinder<T extends MyBonusFragment.IncomeHolder>
  implements ButterKnife.ViewBinder<T>
{
  static
  {
    fixHelper.fixfunc(new int[] { 538, 539, 540, 541 });
  }

  public void bind(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    // Every lookup is required: a row layout lacking any of these ids makes binding throw, so a
    // holder is never half-filled.
    paramT.tvType = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558452, "field 'tvType'"), 2131558452, "field 'tvType'"));
    paramT.tvTime = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558453, "field 'tvTime'"), 2131558453, "field 'tvTime'"));
    paramT.tvBerthNo = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558454, "field 'tvBerthNo'"), 2131558454, "field 'tvBerthNo'"));
    paramT.tvOrderAmount = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558455, "field 'tvOrderAmount'"), 2131558455, "field 'tvOrderAmount'"));
    paramT.tvBonus = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558456, "field 'tvBonus'"), 2131558456, "field 'tvBonus'"));
  }
  
  /**
   * There is no super call here because the holder has no bound base class.
   */
  public void unbind(T paramT)
  {
    paramT.tvType = null;
    paramT.tvTime = null;
    paramT.tvBerthNo = null;
    paramT.tvOrderAmount = null;
    paramT.tvBonus = null;
  }
}
