package com.dradario.patrolmanage.frament;

import butterknife.ButterKnife;

import com.ali.fixHelper;

public class ProcessRecordsFragment$ProcessRecordsVH$$ViewBinder<T extends ProcessRecordsFragment.ProcessRecordsVH>
        implements ButterKnife.ViewBinder<T> {
  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{7046, 7047, 7048, 7049, 7050});
  }

  @Override public  native void bind(ButterKnife.Finder finder,T target,Object source);

  @Override public  native void unbind(T target);
}
