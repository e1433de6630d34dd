package com.dradario.patrolmanage.frament;

import android.view.View;

import com.ali.fixHelper;

/**
 * Plain listener without debouncing. It holds the fragment strongly while attached.
 */
class ProcessRecordsClickListener implements View.OnClickListener {
  ProcessRecordsFragment fragment;

  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{1556, 1557});
  }

  ProcessRecordsClickListener(ProcessRecordsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public  native  void onClick(View view);
}
