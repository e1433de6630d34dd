/*
 * Debounced click handler that the view binder attaches to the toolbar's llLeft group. Each click
 * that gets through calls the activity's bindOnClickBack, which goes back.
 */
package com.dradario.patrolmanage.activity.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

class BackClickListener extends DebouncingOnClickListener {
  BaseToolbarActivity activity;
  BaseToolbarActivity$$ViewBinder binder;

  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{5715, 5716});
  }

  BackClickListener(BaseToolbarActivity$$ViewBinder binder, BaseToolbarActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * DebouncingOnClickListener calls doClick only for clicks it lets through. Quick repeated taps
   * on llLeft therefore go back once, not several times.
   */
  @Override public  void doClick(View view) {
    activity.bindOnClickBack();
  }
}
