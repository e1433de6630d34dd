package com.dradario.patrolmanage.frament;

import butterknife.ButterKnife;

import com.ali.fixHelper;

public class FaultRecordsFragment$FaultRecordsVH$$ViewBinder<T extends FaultRecordsFragment.FaultRecordsVH>
        implements ButterKnife.ViewBinder<T> {
  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{7579, 7580, 7581, 7582, 7583});
  }

  @Override public  native void bind(ButterKnife.Finder finder,T target,Object source);

  @Override public  native void unbind(T target);
}
