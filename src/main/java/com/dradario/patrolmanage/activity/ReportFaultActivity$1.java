/*
 * Confirm button listener: each click the base class passes to onSingleClick goes to the
 * activity's static submitReport bridge, which checks the form and sends it.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.util.DebouncedClickListener;

class ReportFaultActivity$1 extends DebouncedClickListener {
	final ReportFaultActivity activity;

	static {
		fixHelper.fixfunc(new int[]{589, 1});
	}

	ReportFaultActivity$1(final ReportFaultActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onSingleClick(View view)
	{
		ReportFaultActivity.submitReport(activity);
	}
}
