/*
 * Lists the arrears of one vehicle, picked by the plate passed in the intent. start puts the plate
 * under the "plate" extra. initData reads it back, titles the screen with it and runs a
 * BackgroundTask whose doInBackground step fetches the records through OperatorReq. onSuccess then
 * adds one formatted text row per record to the adapter that initViews set up.
 */
package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.manage.task.BackgroundTask;
import com.dradario.patrolmanage.manage.util.DateUtil;
import com.dradario.patrolmanage.frament.ProcessRecordsFragment;
import com.dradario.patrolmanage.request.OperatorReq;
import com.dradario.patrolmanage.vo.ArrearsVo;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;

/**
 * 欠款记录
 */
public class ArrearsRecordActivity extends BaseToolbarActivity {
    private ListView listView;
    private ArrayAdapter<String> adapter;

    static {
        fixHelper.fixfunc(new int[]{6451, 6452, 6453, 6454});
    }

    /**
     * 传入车牌号，请求该车辆的欠款记录
     */
    public static void start(Activity activity, String plate) {
        Intent intent = new Intent(activity, ArrearsRecordActivity.class);
        // The key must match the one initData reads back.
        intent.putExtra("plate", plate);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_arrears_record;
    }

    @Override
    protected void initViews() {
        showBackButton();
        listView = findViewById(R.id.list_view);
        // A growable ArrayList backs the adapter so onSuccess can add rows to it; it starts empty.
        adapter = new ArrayAdapter<>(this, R.layout.item_arrears_record, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    @Override
    protected Integer getTitleRes() {
        return R.string.records_arrears_title;
    }

    @Override
    protected void initData() {
        final String plate = getIntent().getStringExtra("plate");
        setTitle(getString(R.string.records_arrears_title_of, plate));
        // Its arrears field carries the fetched list from doInBackground over to onSuccess.
        new BackgroundTask(this) {
            private List<ArrearsVo> arrears;

            @Override
            protected boolean doInBackground() throws Exception {
                arrears = OperatorReq.getInstance().getArrears(ArrearsRecordActivity.this, plate);
                // A null list is reported as a failure rather than as an empty success.
                return arrears != null;
            }

            @Override
            protected void onSuccess() {
                for (ArrearsVo vo : arrears) {
                    // Each row fills the row string with the plate, road, space, start and end
                    // times, cost, and the status text that ProcessRecordsFragment also uses.
                    adapter.add(getString(R.string.records_arrears_row, vo.carNo, vo.roadName, vo.parkingNo,
                            DateUtil.formatDate(vo.startParkingTime), DateUtil.formatDate(vo.endParkingTime),
                            vo.beCost, ProcessRecordsFragment.ticketStatus(getResources(), vo.status)));
                }
            }

            @Override
            protected void onFailure() {
            }

            @Override
            protected void onFinish() {
                // Set only now, so "none" does not show while loading.
                listView.setEmptyView(findViewById(R.id.tv_empty));
            }
        }.execute();
    }
}
