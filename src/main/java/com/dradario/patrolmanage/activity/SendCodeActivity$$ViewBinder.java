package com.dradario.patrolmanage.activity;

import butterknife.ButterKnife;

import com.ali.fixHelper;

/**
 * ButterKnife binder for SendCodeActivity's fields and click handlers. The type bound also lets it
 * serve subclasses.
 */
public class SendCodeActivity$$ViewBinder<T extends SendCodeActivity>
  implements ButterKnife.ViewBinder<T>
{
  static {
      fixHelper.fixfunc(new int[]{6477, 6478, 6479, 6480, 6481});
  }
  
  @Override
  public native void bind(ButterKnife.Finder finder, T target, Object source);
  
  @Override
  public native void unbind(T target);
}
