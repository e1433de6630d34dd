/*
 * Delayed task of the splash screen: after the pause it enters the next screen, unless the splash
 * has already been closed.
 */
package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;

class SplashActivity$1 implements Runnable {
   SplashActivity activity;

   static {
	      fixHelper.fixfunc(new int[]{163, 164});
   }

   SplashActivity$1(SplashActivity activity) {
     this.activity = activity;
   }
  
  @Override
  public void run() {
    if (!activity.isFinishing()) {
        activity.enterMain();
    }
  }
}
