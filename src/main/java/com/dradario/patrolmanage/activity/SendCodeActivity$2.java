/*
 * Click callback of the send-code button, bound through ViewUtil.bindClick; it reads the trimmed
 * mobile number and requests a code for it.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.util.ClickCallback;

class SendCodeActivity$2 implements ClickCallback {
   SendCodeActivity activity;

   static {
	      fixHelper.fixfunc(new int[]{4241, 4242});
   }

  SendCodeActivity$2(SendCodeActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onViewClick(View view) {
    activity.sendCode(activity.getMobile());
  }
}
