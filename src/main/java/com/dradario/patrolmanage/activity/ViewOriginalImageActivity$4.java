/*
 * A click on the container around the picture closes the viewer, with the reverse shared
 * transition where one was used.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import com.ali.fixHelper;

class ViewOriginalImageActivity$4 implements View.OnClickListener {
   ViewOriginalImageActivity activity;

   static {
	      fixHelper.fixfunc(new int[]{5064, 5065});
   }

   ViewOriginalImageActivity$4(ViewOriginalImageActivity activity) {
     this.activity = activity;
   }
  
  @Override
  public void onClick(View view) {
    activity.supportFinishAfterTransition();
  }
}
