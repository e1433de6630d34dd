/*
 * Listener that initToolbarListeners sets on the toolbar's navigation button. A click calls the
 * activity's onBackPressed, just as the left icon and llLeft do.
 */
package com.dradario.patrolmanage.activity.base;

import android.view.View;

import com.ali.fixHelper;

class NavigationClickListener implements View.OnClickListener {
  BaseToolbarActivity activity;

  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{1644, 1645});
  }

  NavigationClickListener(BaseToolbarActivity activity) {
    this.activity = activity;
  }

  @Override public  void onClick(View view) {
    activity.onBackPressed();
  }
}
