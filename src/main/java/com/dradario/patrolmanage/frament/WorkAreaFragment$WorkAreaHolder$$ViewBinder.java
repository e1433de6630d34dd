package com.dradario.patrolmanage.frament;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ali.fixHelper;

/**
 * Binds the three views of a work-area row.
 */
public class WorkAreaFragment$WorkAreaHolder$$ViewBinder<T extends WorkAreaFragment.WorkAreaHolder>
  implements ButterKnife.ViewBinder<T>
{
  static
  {
    fixHelper.fixfunc(new int[] { 7148, 7149, 7150, 7151 });
  }

  public void bind(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    paramT.tvAreaName = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558590, "field 'tvAreaName'"), 2131558590, "field 'tvAreaName'"));
    // divider is stored as a plain View, so there is no castView step and any view type is
    // accepted under that id.
    paramT.divider = ((View)paramFinder.findRequiredView(paramObject, 2131558591, "field 'divider'"));
    paramT.tvPeopleInfo = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558592, "field 'tvPeopleInfo'"), 2131558592, "field 'tvPeopleInfo'"));
  }
  
  /**
   * Clears the row's references on unbind.
   */
  public void unbind(T paramT)
  {
    paramT.tvAreaName = null;
    paramT.divider = null;
    paramT.tvPeopleInfo = null;
  }
}
