/*
 * Runnable that starts a new background read of the activity's reports each time it runs.
 */
package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;

class EmergencyReportActivity$3 implements Runnable {
	final EmergencyReportActivity activity;

	static {
		fixHelper.fixfunc(new int[]{8248, 1});
	}

	EmergencyReportActivity$3(final EmergencyReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
	{
		new EmergencyReportActivity$3$1(this, activity).execute();
	}
}
