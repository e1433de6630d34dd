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
import com.dradario.patrolmanage.vo.ParkTicketVo;

import java.util.List;

/**
 * Paged list of ParkTicketVo records shown through ProcessRecordsVH.
 */
public class ProcessRecordsFragment extends BaseRecyclerFragment {
    private View.OnClickListener clickListener;

    // the native method bodies are registered through fixHelper
    static {
        fixHelper.fixfunc(new int[]{6863, 6864, 6865, 6866, 6867, 6868, 6869});
    }


    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder holder, Object item);

    @Override
    public native void onItemClick(RecyclerAdapter adapter, RecyclerView.ViewHolder vh, int position);

    @Override
    protected native List<ParkTicketVo> loadPage(int page);

    @Override
    protected native int getContextOrNull();


    @Override
    public native RecyclerView.ViewHolder createViewHolder(View itemView);

    public native void bindItem(RecyclerView.ViewHolder holder,ParkTicketVo item);


    /**
     * Static nested class, so holders keep no fragment reference. Each row has three photo
     * ImageViews.
     */
    static class ProcessRecordsVH extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_report_time)
        TextView tvReportTime;
        @Bind(R.id.tv_parking_time)
        TextView tvParkingTime;
        @Bind(R.id.tv_leave_time)
        TextView tvLeaveTime;
        @Bind(R.id.tv_berths_number)
        TextView tvBerthsNumber;
        @Bind(R.id.tv_plate_number)
        TextView tvPlateNumber;
        @Bind(R.id.tv_position)
        TextView tvPosition;
        @Bind(R.id.tv_berths_status)
        TextView tvBerthsStatus;
        @Bind(R.id.iv_photos_one)
        ImageView ivPhotosOne;
        @Bind(R.id.iv_photos_two)
        ImageView ivPhotosTwo;
        @Bind(R.id.iv_photos_three)
        ImageView ivPhotosThree;

        static {
            // Runs when ProcessRecordsVH loads, separately from the outer class's block.
            fixHelper.fixfunc(new int[]{8334, 1});
        }

        public ProcessRecordsVH(View itemView) {
            super(itemView);

        }
    }
}
