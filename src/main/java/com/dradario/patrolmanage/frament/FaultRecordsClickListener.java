package com.dradario.patrolmanage.frament;

import android.view.View;

import com.ali.fixHelper;

/**
 * Plain listener without debouncing. It holds the fragment strongly while attached.
 */
class FaultRecordsClickListener implements View.OnClickListener {
   FaultRecordsFragment fragment;

  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{7401, 7402});
  }

  FaultRecordsClickListener(FaultRecordsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public  native  void onClick(View view);
}
