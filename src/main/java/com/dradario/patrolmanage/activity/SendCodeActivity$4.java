/*
 * Listener shared by the OK and scan buttons of the server address dialog; the activity tells them
 * apart by the id of the clicked view.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import com.ali.fixHelper;

class SendCodeActivity$4 implements View.OnClickListener {
   SendCodeActivity activity;

   static {
	   fixHelper.fixfunc(new int[]{4332, 4333});
   }

   SendCodeActivity$4(SendCodeActivity activity) {
     this.activity = activity;
   }
  
  @Override
  public void onClick(View view) {
    activity.onServerAddressClick(view);
  }
}
