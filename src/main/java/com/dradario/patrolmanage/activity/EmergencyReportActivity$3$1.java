package com.dradario.patrolmanage.activity;

import android.content.Context;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.task.BackgroundTask;

/**
 * Background task started from EmergencyReportActivity$3. The context goes to BackgroundTask, and
 * the outer runnable is kept for the callbacks.
 */
class EmergencyReportActivity$3$1 extends BackgroundTask {
	final EmergencyReportActivity$3 outer;

	static {
		fixHelper.fixfunc(new int[]{5128, 5129, 5130, 5131});
	}

	EmergencyReportActivity$3$1(final EmergencyReportActivity$3 outer, final Context context) {
		super(context);
		this.outer = outer;
	}

	/**
	 * Declared to throw, so exceptions raised here propagate to BackgroundTask instead of being
	 * handled in this class.
	 */
	@Override
	protected native boolean doInBackground() throws Exception
	;

	@Override
	protected native void onSuccess()
	;

	@Override
	protected native void onFailure()
	;

	@Override
	protected native void onFinish()
	;
}
