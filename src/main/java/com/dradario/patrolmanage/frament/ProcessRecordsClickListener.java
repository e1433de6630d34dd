package com.dradario.patrolmanage.frament;

import android.view.View;

import com.ali.fixHelper;
import com.dradario.patrolmanage.activity.ViewOriginalImageActivity;

/**
 * Plain listener without debouncing. It holds the fragment strongly while attached.
 */
class ProcessRecordsClickListener implements View.OnClickListener {
  ProcessRecordsFragment fragment;

  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{1556, 1557});
  }

  ProcessRecordsClickListener(ProcessRecordsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Opens the tapped photo (its url is the view's tag) in the viewer.
   */
  @Override public  void onClick(View view) {
    if (fragment.getActivity() != null && view.getTag() != null) {
      ViewOriginalImageActivity.start(fragment.getActivity(), view, (String) view.getTag());
    }
  }
}
