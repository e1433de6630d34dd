package com.dradario.patrolmanage.activity.base;

import butterknife.ButterKnife;

import com.ali.fixHelper;

/**
 * Generic in T, so one binder serves BaseToolbarActivity and every subclass passed as target.
 */
public class BaseToolbarActivity$$ViewBinder<T extends BaseToolbarActivity> implements ButterKnife.ViewBinder<T> {

  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{3874, 3875, 3876, 3877, 3878});
  }

  @Override public  native void bind(ButterKnife.Finder finder, T target, Object source);

  @Override public  native void unbind(T target);
}
