package com.dradario.patrolmanage.frament;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * onScrollStateChanged fires when the scroll state changes. onScrolled fires for each scroll step
 * with its dx and dy deltas.
 */
class BerthStatusScrollListener extends RecyclerView.OnScrollListener {
  BerthStatusFragment fragment;

  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{7757, 7758, 7759});
  }

  BerthStatusScrollListener(BerthStatusFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The timers rest while the list moves and go on once it stops.
   */
  @Override public void onScrollStateChanged(RecyclerView recyclerView,int newState) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      fragment.resumeTicking();
    } else {
      fragment.pauseTicking();
    }
  }

  /**
   * Rows that scroll into view are bound with the current times: nothing to do per step.
   */
  @Override public void onScrolled(RecyclerView recyclerView,int dx,int dy) {
  }
}
