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

  @Override public  native  void onScrollStateChanged(RecyclerView recyclerView,int newState);

  @Override public  native  void onScrolled(RecyclerView recyclerView,int dx,int dy);
}
