/*
 * Debounced handler that the view binder attaches to the optional llRight group. Each click that
 * gets through calls bindOnClickRight, which runs the screen's onRightTxtClick hook. Screens
 * change that hook, not this class, to act on the click.
 */
package com.dradario.patrolmanage.activity.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

class RightTextClickListener extends DebouncingOnClickListener {
  BaseToolbarActivity activity;
  BaseToolbarActivity$$ViewBinder binder;

  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{6111, 6112});
  }

  RightTextClickListener(BaseToolbarActivity$$ViewBinder binder, BaseToolbarActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public  void doClick(View view) {
    activity.bindOnClickRight();
  }
}
