/*
 * Lists park tickets page by page. loadData fetches pages of ParkTicketVo, createViewHolder builds
 * a ProcessRecordsVH and sets one shared listener on its three photos, and bindItem fills in
 * times, berth, plate, road, status and up to three photos. Tapping a row opens
 * ArrearsRecordActivity for the ticket's plate number; tapping a photo opens it in the viewer.
 * ticketStatus and time turn raw values into display text.
 */
package com.dradario.patrolmanage.frament;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.library.views.ptr.adapter.RecyclerAdapter;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.ArrearsRecordActivity;
import com.dradario.patrolmanage.frament.base.BaseRecyclerFragment;
import com.dradario.patrolmanage.manage.util.DateUtil;
import com.dradario.patrolmanage.request.OperatorReq;
import com.dradario.patrolmanage.vo.ParkTicketVo;
import com.dradario.patrolmanage.widget.photoview.UrlImageTask;

import java.util.List;

public class ProcessRecordsFragment extends BaseRecyclerFragment {
    /**
     * Created by the first createViewHolder and reused by every later holder; it holds only the
     * fragment.
     */
    private View.OnClickListener clickListener;

    // the native method bodies are registered through fixHelper
    static {
        fixHelper.fixfunc(new int[]{6863, 6864, 6865, 6866, 6867, 6868, 6869});
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        bindItem(holder, (ParkTicketVo) item);
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, RecyclerView.ViewHolder vh, int position) {
        // The arrears screen receives only the ticket's plate number, carNo.
        ParkTicketVo ticket = (ParkTicketVo) mAdapter.mData.get(position);
        ArrearsRecordActivity.start(getActivity(), ticket.carNo);
    }

    @Override
    protected List<ParkTicketVo> loadData(int page) {
        // Runs inside the list's background task: the request is synchronous. Status 0: all.
        return OperatorReq.getInstance().getParkTicket(getActivity(), page, 0);
    }

    /**
     * The row layout.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.item_process_record;
    }

    /**
     * The fragment's own layout; getLayoutResId above gives the row layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        if (clickListener == null) {
            clickListener = new ProcessRecordsClickListener(this);
        }
        ProcessRecordsVH holder = new ProcessRecordsVH(itemView);
        // One listener serves all three photos and tells them apart only by each view's tag.
        holder.ivPhotosOne.setOnClickListener(clickListener);
        holder.ivPhotosTwo.setOnClickListener(clickListener);
        holder.ivPhotosThree.setOnClickListener(clickListener);
        return holder;
    }

    public void bindItem(RecyclerView.ViewHolder holder,ParkTicketVo item) {
        ProcessRecordsVH vh = (ProcessRecordsVH) holder;
        vh.tvReportTime.setText(getString(R.string.records_report_time, DateUtil.formatDate(item.reportTime)));
        vh.tvParkingTime.setText(getString(R.string.records_parking_time, time(item.startParkingTime)));
        vh.tvLeaveTime.setText(getString(R.string.records_leave_time, time(item.endParkingTime)));
        vh.tvBerthsNumber.setText(getString(R.string.records_berth_number, item.parkingNo));
        vh.tvPlateNumber.setText(getString(R.string.records_plate_number, item.carNo));
        // records_position takes a road and a section. Tickets carry no section, so an empty
        // string fills the second argument.
        vh.tvPosition.setText(getString(R.string.records_position, item.roadName, ""));
        vh.tvBerthsStatus.setText(ticketStatus(getResources(), item.status));
        // Photo slot i shows imageList entry i. A null list, or one shorter than three, leaves the
        // later slots without a url, and they are hidden. For example, with two images slots 0 and
        // 1 are shown and slot 2 is GONE.
        ImageView[] photos = {vh.ivPhotosOne, vh.ivPhotosTwo, vh.ivPhotosThree};
        for (int i = 0; i < photos.length; i++) {
            String url = item.imageList != null && i < item.imageList.size() ? item.imageList.get(i).imageUrl : null;
            // Visibility is set on every bind because holders are reused, and a row may have fewer
            // photos than the ticket shown in it before.
            photos[i].setVisibility(url == null ? View.GONE : View.VISIBLE);
            UrlImageTask.load(photos[i], url);
        }
    }

    /**
     * The name of a park ticket status (1 unpaid, 2 paid), or its number when it has none.
     */
    public static String ticketStatus(Resources res, int status) {
        // The array is indexed by status number, so entry 0 is never used as a name.
        String[] names = res.getStringArray(R.array.records_ticket_status);
        // Only statuses 1 to names.length - 1 get a name; 0, negative and larger values come back
        // as digits. For example, with three names status 2 gives names[2] and status 3 gives "3".
        return status > 0 && status < names.length ? names[status] : String.valueOf(status);
    }

    /** A time, or a dash when it is not set (a car that has not left). */
    private String time(long millis) {
        // Zero or a negative value means the time is unset; for example, endParkingTime 0 shows
        // "-".
        return millis > 0 ? DateUtil.formatDate(millis) : "-";
    }


    /**
     * Binds itself in its constructor, so the fields are ready when createViewHolder sets the
     * listeners.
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
            fixHelper.fixfunc(new int[]{8334, 1});
        }

        public ProcessRecordsVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
