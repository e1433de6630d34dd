/*
 * Hosts the workbench fragment and sends each toolbar menu choice to another screen.
 * initScreenData sends the update request under REQUEST_CHECK_UPDATE, and the reply comes back
 * through onResult. There the server's appInnerVersion is compared with the installed versionCode
 * before the update dialog is shown.
 */
package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.MenuItem;

import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;
import com.dradario.patrolmanage.frament.MainFragment;
import com.dradario.patrolmanage.request.UserReq;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.UpdateInfo;
import com.dradario.patrolmanage.widget.UpdateDialogFragment;

import retrofit2.Response;

/**
 * The main screen: the workbench (MainFragment) under the toolbar, a menu leading to the other
 * screens, and one update check when it opens.
 */
public class MainActivity extends BaseToolbarActivity {

    /**
     * Tags the update request so onResult can pick out its reply; replies under any other code are
     * ignored there.
     */
    static final int REQUEST_CHECK_UPDATE = 1;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected Integer getTitleRes() {
        return R.string.title_main;
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        hideBackButton();
    }

    @Override
    protected void initViews() {
        // A fragment already in the container is kept, as when the activity is recreated, so the
        // workbench is not added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            startFragment(MainFragment.class, null);
        }
    }

    @Override
    protected void initScreenData() {
        UserReq.getInstance().checkUpdate(this, REQUEST_CHECK_UPDATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_report_fault) {
            ReportFaultActivity.start(this);
        } else if (id == R.id.menu_fault_records) {
            FaultRecordsActivity.start(this);
        } else if (id == R.id.menu_process_records) {
            ProcessRecordsActivity.start(this);
        } else if (id == R.id.menu_my_bonus) {
            MyBonusActivity.start(this);
        } else if (id == R.id.menu_attendance) {
            AttendanceActivity.start(this);
        } else if (id == R.id.menu_emergency_report) {
            EmergencyReportActivity.start(this);
        } else {
            // Items not listed here fall to the base class, which decides the return value; every
            // listed item returns true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * A newer version than this one (appInnerVersion above versionCode) brings up the update dialog.
     */
    @Override
    public void onResult(int requestCode, Result result, Response<? extends BaseResp> response) {
        // Replies to other requests, failed replies and replies that arrive after the screen began
        // finishing are all dropped, so no dialog goes onto a closing activity.
        if (requestCode != REQUEST_CHECK_UPDATE || result != Result.SUCCESS || isFinishing()) {
            return;
        }
        Object data = response.body().data;
        // For example, appInnerVersion 12 against an installed versionCode of 10 shows the dialog,
        // while 10 or lower does not; null or other-typed data fails instanceof and is skipped.
        if (data instanceof UpdateInfo && ((UpdateInfo) data).appInnerVersion > versionCode()) {
            UpdateInfo info = (UpdateInfo) data;
            new UpdateDialogFragment.UpdateDialogBuilder(this).setUpdateInfo(info)
                    .setForceUpdate(info.forceUpdate).build()
                    .show(getSupportFragmentManager(), UpdateDialogFragment.class.getSimpleName());
        }
    }

    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails this returns 0, so any positive appInnerVersion counts
            // as newer.
            return 0;
        }
    }
}
