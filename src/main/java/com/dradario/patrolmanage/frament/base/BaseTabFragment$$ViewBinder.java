package com.dradario.patrolmanage.frament.base;

import butterknife.ButterKnife;

import com.ali.fixHelper;

/**
 * ButterKnife finds this class through the name BaseTabFragment$$ViewBinder; the class name must
 * track the fragment's.
 */
public class BaseTabFragment$$ViewBinder<T extends BaseTabFragment> implements ButterKnife.ViewBinder {
  static {
    fixHelper.fixfunc(new int[]{8039, 8040, 8041, 8042, 8043});
  }

  public BaseTabFragment$$ViewBinder() {
  }

  public native void bind(ButterKnife.Finder finder, T target, Object source);

  @Override
  public native void bind(ButterKnife.Finder finder, Object target, Object source);

  public native void unbind(T target);

  @Override
  public native void unbind(Object target);
}
