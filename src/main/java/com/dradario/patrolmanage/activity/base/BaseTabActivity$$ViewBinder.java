package com.dradario.patrolmanage.activity.base;

import butterknife.ButterKnife;

import com.ali.fixHelper;

/**
 * Extends the toolbar binder, so the parent class's bindings are made along with the tab views.
 */
public class BaseTabActivity$$ViewBinder<T extends BaseTabActivity>
  extends BaseToolbarActivity$$ViewBinder<T> { 
  static {
	      fixHelper.fixfunc(new int[]{6644, 6645, 6646, 6647, 6648, 6649, 6650});
   
  }
  
  @Override
  public native void bind(ButterKnife.Finder finder, T target, Object source);

  @Override
  public native void unbind(T target);
}
