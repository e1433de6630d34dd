package com.dradario.patrolmanage.frament;

import butterknife.ButterKnife;

import com.ali.fixHelper;

public class MainFragment$MainListVH$$ViewBinder<T extends MainFragment.MainListVH> implements ButterKnife.ViewBinder<T> {
  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{7620, 7621, 7622, 7623, 7624});
  }

  @Override public  native void bind(ButterKnife.Finder finder,T target,Object source);

  @Override public  native void unbind(T target);
}
