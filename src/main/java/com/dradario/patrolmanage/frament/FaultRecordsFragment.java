/*
 * Lists device fault reports page by page, on the recycler list base fragment. loadData fetches a
 * page of DeviceExceptionVo records, createViewHolder builds a FaultRecordsVH for each row and
 * hooks up its picture, and bindItem fills a row's texts and picture from a record. Tapping the
 * row itself does nothing; tapping the picture opens it through FaultRecordsClickListener.
 */
package com.dradario.patrolmanage.frament;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.library.views.ptr.adapter.RecyclerAdapter;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.frament.base.BaseRecyclerFragment;
import com.dradario.patrolmanage.manage.util.DateUtil;
import com.dradario.patrolmanage.manage.util.StatusTextMap;
import com.dradario.patrolmanage.request.OperatorReq;
import com.dradario.patrolmanage.vo.DeviceExceptionVo;
import com.dradario.patrolmanage.widget.photoview.UrlImageTask;

import java.util.List;

public class FaultRecordsFragment extends BaseRecyclerFragment {

    // the native method bodies are registered through fixHelper
    static {
        fixHelper.fixfunc(new int[]{4224, 4225, 4226, 4227, 4228, 4229, 4230});
    }

    /**
     * The adapter's items are the DeviceExceptionVo records that loadData returns, so the cast
     * holds for this list.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        bindItem(holder, (DeviceExceptionVo) item);
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, RecyclerView.ViewHolder vh, int position) {
        // A fault row has no screen of its own; only its picture opens (FaultRecordsClickListener).
    }

    @Override
    protected List<DeviceExceptionVo> loadData(int page) {
        // Runs inside the list's background task: the request is synchronous. Status 0: all.
        return OperatorReq.getInstance().getDeviceException(getActivity(), page, 0);
    }

    /**
     * The row layout.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.item_fault_record;
    }

    /**
     * The fragment's own layout, separate from getLayoutResId above, which gives the row layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        // ButterKnife binds the fields inside the FaultRecordsVH constructor, so ivDescPicture is
        // already set when the listener is attached.
        FaultRecordsVH holder = new FaultRecordsVH(itemView);
        // Each holder gets its own listener. The listener reads the url from the tapped view's tag
        // at click time and does nothing when there is no tag.
        holder.ivDescPicture.setOnClickListener(new FaultRecordsClickListener(this));
        return holder;
    }

    public void bindItem(RecyclerView.ViewHolder holder, DeviceExceptionVo item) {
        FaultRecordsVH vh = (FaultRecordsVH) holder;
        // Each text is a format string resource with the record's value as its argument. The
        // position string takes two arguments, road and section.
        vh.tvRepeaterNumber.setText(getString(R.string.records_repeater_number, item.gatewayNo));
        vh.tvReportTime.setText(getString(R.string.records_report_time, DateUtil.formatDate(item.reportTime)));
        vh.tvBerthNumber.setText(getString(R.string.records_berth_number, item.parkingNo));
        vh.tvFaultType.setText(getString(R.string.records_fault_type, item.deviceType));
        vh.tvPosition.setText(getString(R.string.records_position, item.roadName, item.sectionName));
        vh.tvReporter.setText(getString(R.string.records_reporter, item.reportPeople));
        vh.tvFaultDescription.setText(getString(R.string.records_fault_description, item.reason));
        // The second argument of get, the status number as text, is the fallback for a status with
        // no name in STATUS_NAMES.
        vh.tvStatus.setText(StatusTextMap.STATUS_NAMES.get(item.status, String.valueOf(item.status)));
        // Visibility is set on every bind, not only when hiding, because holders are reused. A row
        // without a picture must not keep the picture shown for an earlier record.
        vh.ivDescPicture.setVisibility(item.imageUrlReport == null ? View.GONE : View.VISIBLE);
        UrlImageTask.load(vh.ivDescPicture, item.imageUrlReport);
    }

    /**
     * Static, so the holder holds no reference to the fragment; the generated view binder fills
     * its fields.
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
            fixHelper.fixfunc(new int[]{4123, 1});
        }

        public FaultRecordsVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
