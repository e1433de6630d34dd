/*
 * Lists the work areas of one type and returns the one tapped. The type comes from the "type"
 * extra. loadWorkList fetches the list through OperatorReq on a background thread and posts it
 * back to the UI thread, where WorkAdapter shows it from the shared workAreas list and tvEmpty
 * marks an empty result. A tap puts the area into the result under EXTRA_WORK_AREA and closes the
 * screen, and loadCount lets only the newest load apply its rows.
 */
package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;
import com.dradario.patrolmanage.request.OperatorReq;
import com.dradario.patrolmanage.vo.WorkAreaVo;

import java.util.ArrayList;
import java.util.List;

public class WorkActivity extends BaseToolbarActivity {
    static {
        fixHelper.fixfunc(new int[]{6712, 6713, 6714, 6715, 6716, 6717, 6718, 6719, 6720, 6721});
    }

    public static void start(Activity activity,int workType,int requestCode) {
        Intent intent = new Intent(activity, WorkActivity.class);
        intent.putExtra("type",workType);
        // A positive request code starts the screen for a result; 0 or a negative code starts it
        // plainly, so no area comes back.
        if(requestCode > 0) {
            activity.startActivityForResult(intent,requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
    private int workType;

    /** Extra of the result intent holding the chosen WorkAreaVo. */
    public static final String EXTRA_WORK_AREA = "workArea";

    private final List<WorkAreaVo> workAreas = new ArrayList<>();
    private RecyclerView rvWorkArea;
    private TextView tvEmpty;
    /** Counts the loads, so that an older load finishing late is dropped. */
    private int loadCount;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work;
    }

    @Override
    protected Integer getTitleRes() {
        return R.string.work_title;
    }

    @Override
    protected void initView() {
        super.initView();
        // Type 0 when the extra is missing.
        workType = getIntent().getIntExtra("type", 0);
        initRecyclerView();
    }

    @Override
    protected void initMenu() {
        super.initMenu();
    }

    /**
     * Loads the list the first time the screen shows (and after a failed load).
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A load that succeeded with no rows also leaves the list empty, so the next resume loads
        // again.
        if (workAreas.isEmpty()) {
            loadWorkList();
        }
    }

    private void initRecyclerView() {
        rvWorkArea = findViewById(R.id.rv_work_area);
        tvEmpty = findViewById(R.id.tv_empty);
        rvWorkArea.setLayoutManager(new LinearLayoutManager(this));
        rvWorkArea.setAdapter(new WorkAdapter());
    }

    /**
     * Fetches the work areas of the current type off the main thread, then shows them.
     */
    private void loadWorkList() {
        // Each load takes the next number, and the type is copied so a later change to workType
        // does not alter this request.
        final int load = ++loadCount;
        final int type = workType;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<WorkAreaVo> rows = OperatorReq.getInstance().getWorkAreas(WorkActivity.this, type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace: load 1 is in flight and onNewIntent starts load 2, so loadCount
                        // is 2; when load 1 returns, 1 != 2 and its rows are dropped. Rows that
                        // reach a closing screen are ignored as well.
                        if (load != loadCount || isFinishing()) {
                            return;
                        }
                        // Replaced in place, because the adapter reads this same list.
                        workAreas.clear();
                        workAreas.addAll(rows);
                        rvWorkArea.getAdapter().notifyDataSetChanged();
                        tvEmpty.setVisibility(workAreas.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }, "WorkAreaLoader").start();
    }

    /**
     * The chosen area goes back to the caller and the screen closes.
     */
    private void choose(WorkAreaVo area) {
        Intent data = new Intent();
        data.putExtra(EXTRA_WORK_AREA, area);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        showBackButton();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Keeps the current type when the new intent has no "type" extra.
        workType = intent.getIntExtra("type", workType);
        // The old rows are cleared at once and a fresh load is started, which makes any earlier
        // load stale.
        workAreas.clear();
        rvWorkArea.getAdapter().notifyDataSetChanged();
        loadWorkList();
    }

    /**
     * Rows of name, manager and phone; a tap chooses the area.
     */
    private class WorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attend_work_area, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each bind sets a new click listener that captures the area at this position, so a
            // recycled row chooses its current area.
            final WorkAreaVo area = workAreas.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_area_name)).setText(area.workspaceName);
            ((TextView) holder.itemView.findViewById(R.id.tv_people_info)).setText(
                    getString(R.string.work_people_info, area.managerName, area.phone));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(area);
                }
            });
        }

        @Override
        public int getItemCount() {
            return workAreas.size();
        }
    }
}
