/*
 * Click listener that initToolbarListeners sets on the toolbar's left icon. Each click runs the
 * activity's onBackPressed, without debouncing.
 */
package com.dradario.patrolmanage.activity.base;

import android.view.View;

import com.ali.fixHelper;

class LeftClickListener implements View.OnClickListener {
  BaseToolbarActivity activity;

  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{1731, 1732});
  }

  LeftClickListener(BaseToolbarActivity activity) {
    this.activity = activity;
  }

  @Override public  void onClick(View view) {
    activity.onBackPressed();
  }
}
