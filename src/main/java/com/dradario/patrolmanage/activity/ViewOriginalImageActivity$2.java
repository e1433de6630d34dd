/*
 * Drag handler of the picture: it moves the picture, fades it and may close the viewer; a new drag
 * first cancels any running animation of the picture.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import com.ali.fixHelper;
import com.dradario.patrolmanage.widget.photoview.PhotoViewAttacher;

class ViewOriginalImageActivity$2 implements PhotoViewAttacher.OnViewDragListener {
   ViewOriginalImageActivity activity;

   static {
	      fixHelper.fixfunc(new int[]{4655, 4656, 4657});
   }

  ViewOriginalImageActivity$2(ViewOriginalImageActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onDrag(View view, float dx, float dy) {
    // The unzoomed picture follows the finger up or down and fades; far enough closes the viewer.
    view.setTranslationY(view.getTranslationY() + dy);
    // With height 1000 and translation -300, share is 0.3 and alpha 0.7, so the viewer closes; at
    // 200 it stays open with alpha 0.8. A height of 0 gives 0 instead of dividing by zero.
    float share = view.getHeight() == 0 ? 0 : Math.abs(view.getTranslationY()) / view.getHeight();
    view.setAlpha(Math.max(0f, 1f - share));
    if (share > 0.25f) {
      activity.supportFinishAfterTransition();
    }
  }
  
  @Override
  public void onDragStart() {
    activity.findViewById(com.dradario.patrolmanage.R.id.photo_view).animate().cancel();
  }
}
