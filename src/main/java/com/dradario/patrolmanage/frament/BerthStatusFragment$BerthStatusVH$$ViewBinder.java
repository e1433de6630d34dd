package com.dradario.patrolmanage.frament;

import butterknife.ButterKnife;

import com.ali.fixHelper;

public class BerthStatusFragment$BerthStatusVH$$ViewBinder<T extends BerthStatusFragment.BerthStatusVH>
        implements ButterKnife.ViewBinder<T> {
  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{5866, 5867, 5868, 5869, 5870});
  }

  @Override public  native void bind(ButterKnife.Finder finder,T target,Object source);

  @Override public  native void unbind(T target);
}
