/*
 * Click listener that the fault form's binder sets on the photo view. ButterKnife's
 * DebouncingOnClickListener filters rapid repeat clicks, and a click that gets through calls
 * onTakePhotosClick, which opens the photo source dialog.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

class ReportFaultActivity$$ViewBinder$3 extends DebouncingOnClickListener {
	final ReportFaultActivity$$ViewBinder binder;
	final ReportFaultActivity activity;

	static {
		fixHelper.fixfunc(new int[]{1553, 1});
	}

	ReportFaultActivity$$ViewBinder$3(final ReportFaultActivity$$ViewBinder binder, final ReportFaultActivity activity) {
		this.binder = binder;
		this.activity = activity;

	}

	@Override
	public void doClick(View view)
	{
		activity.onTakePhotosClick();
	}
}
