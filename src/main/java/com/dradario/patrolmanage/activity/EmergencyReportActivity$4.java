/*
 * Runnable that makes the list adapter rebind all rows, so upload bars and retry controls show the
 * current per-report state.
 */
package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;

class EmergencyReportActivity$4 implements Runnable {
	final EmergencyReportActivity activity;

	static {
		fixHelper.fixfunc(new int[]{8623, 1});
	}

	EmergencyReportActivity$4(final EmergencyReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// progress or state of a report changed
		activity.rvListView.getAdapter().notifyDataSetChanged();
	}
}
