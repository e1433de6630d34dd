package com.dradario.patrolmanage.frament.base;

import butterknife.ButterKnife;

import com.ali.fixHelper;

/**
 * ButterKnife finds this class by the fragment's name plus $$ViewBinder, so renaming either breaks
 * binding.
 */
public class BaseRecyclerFragment$$ViewBinder<T extends BaseRecyclerFragment> implements ButterKnife.ViewBinder {
  static {
    fixHelper.fixfunc(new int[]{7750, 7751, 7752, 7753, 7754});
  }

  public BaseRecyclerFragment$$ViewBinder() {
  }

  public native void bind(ButterKnife.Finder finder, T target, Object source);

  @Override
  public native void bind(ButterKnife.Finder finder, Object target, Object source);

  public native void unbind(T target);

  @Override
  public native void unbind(Object target);
}
