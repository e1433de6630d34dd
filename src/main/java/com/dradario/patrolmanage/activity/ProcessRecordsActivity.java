/*
 * Screen for the process records. It shows the activity_process_records layout under a toolbar
 * with the process records title and a back button, and another activity opens it through start.
 */
package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;

public class ProcessRecordsActivity extends BaseToolbarActivity {
    static {
        fixHelper.fixfunc(new int[]{3721, 3722, 3723});
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ProcessRecordsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_process_records;
    }

    @Override
    protected Integer getTitleRes() {
        return R.string.records_process_title;
    }

    @Override
    protected void setupToolbar() {
        // Base setup runs first, then the back button is added to that toolbar.
        super.setupToolbar();
        showBackButton();
    }
}
