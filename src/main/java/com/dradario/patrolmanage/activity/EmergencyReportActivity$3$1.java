/*
 * Background task that reads the stored reports. On success it hands them to the activity and
 * redraws the list. On either outcome onFinish ends the refresh indicator.
 */
package com.dradario.patrolmanage.activity;

import android.content.Context;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.task.BackgroundTask;
import com.dradario.patrolmanage.vo.ReportVo;

import java.util.List;

class EmergencyReportActivity$3$1 extends BackgroundTask {
	final EmergencyReportActivity$3 outer;
	/** The reports read from tb_report, newest first. */
	private List<ReportVo> reports;

	static {
		fixHelper.fixfunc(new int[]{5128, 5129, 5130, 5131});
	}

	EmergencyReportActivity$3$1(final EmergencyReportActivity$3 outer, final Context context) {
		super(context);
		this.outer = outer;
	}

	@Override
	protected boolean doInBackground() throws Exception
	{
		reports = outer.activity.loadReports();
		return true;
	}

	@Override
	protected void onSuccess()
	{
		// The list is swapped in only on success, so a failed read keeps the previous list shown.
		outer.activity.reports = reports;
		outer.activity.refresh();
	}

	@Override
	protected void onFailure()
	{
		// AsyncContextTask has told the user why; the list shows what it had
		outer.activity.refresh();
	}

	@Override
	protected void onFinish()
	{
		// Runs on both outcomes, so the pull indicator never stays spinning.
		new EmergencyReportActivity$5(outer.activity).run();
	}
}
