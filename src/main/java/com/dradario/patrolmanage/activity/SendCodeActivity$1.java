/*
 * Text watcher on the mobile field: after every edit it asks the activity to re-check the send
 * button, which is enabled only for a valid number while no countdown runs.
 */
package com.dradario.patrolmanage.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

class SendCodeActivity$1 implements TextWatcher {
   SendCodeActivity activity;

   static {
	      fixHelper.fixfunc(new int[]{4577, 4578, 4579, 4580});
   }

  SendCodeActivity$1(SendCodeActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void afterTextChanged(Editable s) {
    activity.updateSendButton();
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
