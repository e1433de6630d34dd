package com.dradario.patrolmanage.frament;

import com.ali.fixHelper;

/**
 * Holds the fragment strongly. While posted and not yet run, it keeps the fragment reachable.
 */
class BerthStatusRunnable implements Runnable {
  BerthStatusFragment fragment;

  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{7755, 7756});
  }

  BerthStatusRunnable(BerthStatusFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.tick();
  }
}
