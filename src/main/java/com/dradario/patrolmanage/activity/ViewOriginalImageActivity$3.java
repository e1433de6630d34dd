package com.dradario.patrolmanage.activity;

import android.view.View;

import com.ali.fixHelper;

/**
 * Long-click handler. Returning true consumes the event, so Android then skips the normal click.
 */
class ViewOriginalImageActivity$3 implements View.OnLongClickListener {
   ViewOriginalImageActivity activity;

   static {
	      fixHelper.fixfunc(new int[]{4584, 4585});
   }

   ViewOriginalImageActivity$3(ViewOriginalImageActivity activity) {
     this.activity = activity;
   }
  
  @Override
  public boolean onLongClick(View view) {
    // Consumed, so the press that started it is not taken as a tap that closes the viewer.
    return true;
  }
}
