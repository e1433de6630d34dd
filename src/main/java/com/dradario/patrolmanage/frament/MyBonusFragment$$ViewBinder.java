package com.dradario.patrolmanage.frament;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.frament.base.BaseRecyclerFragment$$ViewBinder;
import com.dradario.patrolmanage.widget.MultiStyleTextView;

/**
 * Binds the three header views of MyBonusFragment on top of whatever the base recycler binder
 * binds.
 */
public class MyBonusFragment$$ViewBinder<T extends MyBonusFragment>
  extends BaseRecyclerFragment$$ViewBinder<T>
{
  static
  {
    fixHelper.fixfunc(new int[] { 5564, 5565, 5566, 5567, 5568, 5569, 5570, 5571 });
  }

  public void bind(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    // The base class's fields are bound first, then this class's own.
    super.bind(paramFinder, paramT, paramObject);
    // findRequiredView throws when the id is absent from the view, so binding fails loudly rather
    // than leaving a field null.
    paramT.tvFilterMonth = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558446, "field 'tvFilterMonth'"), 2131558446, "field 'tvFilterMonth'"));
    paramT.tvMonthBonus = ((MultiStyleTextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558423, "field 'tvMonthBonus'"), 2131558423, "field 'tvMonthBonus'"));
    paramT.tvDayBonus = ((MultiStyleTextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558447, "field 'tvDayBonus'"), 2131558447, "field 'tvDayBonus'"));
  }
  
  /**
   * Drops the header references, after the base fields are cleared by super.
   */
  public void unbind(T paramT)
  {
    super.unbind(paramT);
    paramT.tvFilterMonth = null;
    paramT.tvMonthBonus = null;
    paramT.tvDayBonus = null;
  }
}
