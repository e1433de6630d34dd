package com.dradario.patrolmanage.frament;

import android.view.View;

import com.ali.fixHelper;
import com.dradario.patrolmanage.activity.ViewOriginalImageActivity;

/**
 * Plain listener without debouncing. It holds the fragment strongly while attached.
 */
class FaultRecordsClickListener implements View.OnClickListener {
   FaultRecordsFragment fragment;

  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{7401, 7402});
  }

  FaultRecordsClickListener(FaultRecordsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Opens the tapped picture (its url is the view's tag) in the viewer.
   */
  @Override public  void onClick(View view) {
    if (fragment.getActivity() != null && view.getTag() != null) {
      ViewOriginalImageActivity.start(fragment.getActivity(), view, (String) view.getTag());
    }
  }
}
