/*
 * Finds the MultiStateView by a fixed numeric id and casts it onto BaseStateFragment's field, then
 * clears that field on unbind. A missing view makes binding fail with the field name in its
 * message.
 */
package com.dradario.patrolmanage.frament.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.library.views.MultiStateView;

public class BaseStateFragment$$ViewBinder<T extends BaseStateFragment>
  implements ButterKnife.ViewBinder<T>
{
  static
  {
    fixHelper.fixfunc(new int[] { 8398, 8399, 8400, 8401 });
  }

  public void bind(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    paramT.mMultiStateView = ((MultiStateView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558433, "field 'mMultiStateView'"), 2131558433, "field 'mMultiStateView'"));
  }
  
  public void unbind(T paramT)
  {
    paramT.mMultiStateView = null;
  }
}
