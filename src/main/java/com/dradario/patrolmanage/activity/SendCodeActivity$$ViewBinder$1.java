/*
 * Click handler that ButterKnife wires to the change-address button; as a
 * DebouncingOnClickListener it collapses rapid repeated taps, then opens the server address dialog
 * through btnChangeIp.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

class SendCodeActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  SendCodeActivity$$ViewBinder binder;
  SendCodeActivity target;

  static {
      fixHelper.fixfunc(new int[]{6898, 6899});
  }
  
  SendCodeActivity$$ViewBinder$1(SendCodeActivity$$ViewBinder binder, SendCodeActivity target) {
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(View view) {
    target.btnChangeIp();
  }
}
