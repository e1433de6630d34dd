package com.dradario.patrolmanage.activity;

import android.view.View;

import com.ali.fixHelper;
import com.dradario.patrolmanage.widget.photoview.PhotoViewAttacher;

/**
 * Drag listener from the photo view attacher. Both callbacks act on the same activity reference.
 */
class ViewOriginalImageActivity$2 implements PhotoViewAttacher.OnViewDragListener {
   ViewOriginalImageActivity activity;

   static {
	      fixHelper.fixfunc(new int[]{4655, 4656, 4657});
   }

  ViewOriginalImageActivity$2(ViewOriginalImageActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public native void onDrag(View view, float dx, float dy);
  
  @Override
  public native void onDragStart();
}
