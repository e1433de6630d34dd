/*
 * Binds a work-area row's name text, divider and people-info text onto a WorkAreaHolder, and nulls
 * them on unbind. The divider is kept as a plain View, so it skips the cast step that the two text
 * views get.
 */
package com.dradario.patrolmanage.frament;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class WorkAreaFragment$WorkAreaHolder$$ViewBinder<T extends WorkAreaFragment.WorkAreaHolder>
  implements ButterKnife.ViewBinder<T>
{
  static
  {
    fixHelper.fixfunc(new int[] { 7148, 7149, 7150, 7151 });
  }

  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tvAreaName = finder.castView(finder.findRequiredView(source, R.id.tv_area_name, "field 'tvAreaName'"), R.id.tv_area_name, "field 'tvAreaName'");
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvPeopleInfo = finder.castView(finder.findRequiredView(source, R.id.tv_people_info, "field 'tvPeopleInfo'"), R.id.tv_people_info, "field 'tvPeopleInfo'");
  }
  
  public void unbind(T target)
  {
    target.tvAreaName = null;
    target.divider = null;
    target.tvPeopleInfo = null;
  }
}
