/*
 * Runnable that tells the pull-to-refresh handler the refresh is over; it runs after each load
 * task and from onLoadMore.
 */
package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;

class EmergencyReportActivity$5 implements Runnable {
	final EmergencyReportActivity activity;

	static {
		fixHelper.fixfunc(new int[]{8627, 1});
	}

	EmergencyReportActivity$5(final EmergencyReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// ends the pull-to-refresh indicator
		activity.ptrHandler.refreshComplete();
	}
}
