/*
 * Pull-to-refresh handler for the report list: when the user pulls the frame down, it asks the
 * activity to read its reports again.
 */
package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

class EmergencyReportActivity$2 extends PtrDefaultHandler {
	final EmergencyReportActivity activity;

	static {
		fixHelper.fixfunc(new int[]{8207, 1});
	}

	EmergencyReportActivity$2(final EmergencyReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame)
	{
		activity.onPtrRefresh();
	}
}
