package com.dradario.patrolmanage.frament;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ali.fixHelper;
import com.dradario.library.views.ptr.adapter.RecyclerAdapter;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.frament.base.BaseRecyclerFragment;
import com.dradario.patrolmanage.vo.DeviceExceptionVo;

import java.util.List;

/**
 * Paged list of device exception records, shown through FaultRecordsVH.
 */
public class FaultRecordsFragment extends BaseRecyclerFragment {

    // the native method bodies are registered through fixHelper
    static {
        fixHelper.fixfunc(new int[]{4224, 4225, 4226, 4227, 4228, 4229, 4230});
    }

    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder holder, Object item);

    @Override
    public native void onItemClick(RecyclerAdapter adapter, RecyclerView.ViewHolder vh, int position);

    @Override
    protected native List<DeviceExceptionVo> loadPage(int page);

    @Override
    protected native int getContextOrNull();

    @Override
    public native RecyclerView.ViewHolder createViewHolder(View itemView);

    public native void bindItem(RecyclerView.ViewHolder holder, DeviceExceptionVo item);

    /**
     * Static nested class, so a holder keeps no reference to the fragment.
     */
    static class FaultRecordsVH extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_repeater_number)
        TextView tvRepeaterNumber;
        @Bind(R.id.tv_report_time)
        TextView tvReportTime;
        @Bind(R.id.tv_berth_number)
        TextView tvBerthNumber;
        @Bind(R.id.tv_fault_type)
        TextView tvFaultType;
        @Bind(R.id.tv_position)
        TextView tvPosition;
        @Bind(R.id.tv_reporter)
        TextView tvReporter;
        @Bind(R.id.tv_fault_description)
        TextView tvFaultDescription;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.iv_desc_picture)
        ImageView ivDescPicture;

        static {
            // This runs when FaultRecordsVH itself loads, separately from the outer class's block.
            fixHelper.fixfunc(new int[]{4123, 1});
        }

        public FaultRecordsVH(View itemView) {
            super(itemView);

        }

    }
}
