/*
 * A tap on the picture closes the viewer with supportFinishAfterTransition, so the shared image
 * animates back to the view it was opened from when a transition was used.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import com.ali.fixHelper;
import com.dradario.patrolmanage.widget.photoview.PhotoViewAttacher;

class ViewOriginalImageActivity$1 implements PhotoViewAttacher.OnViewTapListener {
   ViewOriginalImageActivity activity;

   static {
	      fixHelper.fixfunc(new int[]{4807, 4808});
   }

   ViewOriginalImageActivity$1(ViewOriginalImageActivity activity) {
     this.activity = activity;
   }
  
  @Override
  public void onViewTap(View view, float x, float y) {
    activity.supportFinishAfterTransition();
  }
}
