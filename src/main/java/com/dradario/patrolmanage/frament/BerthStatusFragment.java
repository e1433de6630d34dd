package com.dradario.patrolmanage.frament;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.library.views.ptr.adapter.RecyclerAdapter;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.frament.base.BaseRecyclerFragment;
import com.dradario.patrolmanage.manage.util.DateUtil;
import com.dradario.patrolmanage.manage.util.DialogUtil;
import com.dradario.patrolmanage.request.OperatorReq;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.BerthStatusVo;
import com.dradario.patrolmanage.vo.RoadVo;
import com.dradario.patrolmanage.vo.TimeoutProcessVo;

import java.util.List;

import retrofit2.Response;

/**
 * Paged berth-status list whose rows are BerthStatusVH holders.
 */
public class BerthStatusFragment extends BaseRecyclerFragment {
    private int position;
    private Runnable pendingTask;
    /**
     * Posts the ticks on the main thread.
     */
    Handler handler;

    /**
     * Berth statuses as the server sends them.
     */
    static final int STATUS_FREE = 0, STATUS_PARKED = 1, STATUS_OVERTIME = 2;
    static final int REQUEST_PROCESS_TIMEOUT = 1;
    /**
     * The timers tick once a second.
     */
    static final long TICK_MILLIS = 1000;

    private RoadVo road;
    /**
     * When the rows' times were last right (SystemClock.elapsedRealtime()).
     */
    private long lastTickTime;

    // the native method bodies are registered through fixHelper
    static {
        fixHelper.fixfunc(new int[]{4214, 4215, 4216, 4217, 4218, 4219, 4220, 4221, 4222, 4223});
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        bindItem(holder, (BerthStatusVo) item);
    }

    @Override
    /**
     * An over-time berth is handled once the user confirms; other rows do nothing.
     */
    public void onItemClick(RecyclerAdapter adapter, RecyclerView.ViewHolder vh, int position) {
        final BerthStatusVo berth = (BerthStatusVo) adapter.mData.get(position);
        if (berth.status != STATUS_OVERTIME) {
            return;
        }
        this.position = position;
        DialogUtil.showConfirmDialog(getActivity(), R.string.frag_confirm_timeout, new DialogUtil.ConfirmCallback() {
            @Override
            public void onConfirm() {
                processTimeout(berth);
            }

            @Override
            public void onCancel() {
                BerthStatusFragment.this.position = RecyclerView.NO_POSITION;
            }
        });
    }

    /**
     * Tells the server the over-time berth is handled; the list loads again when it answers.
     */
    void processTimeout(BerthStatusVo berth) {
        TimeoutProcessVo vo = new TimeoutProcessVo();
        vo.parkingId = berth.parkingId;
        vo.parkingNo = berth.parkingNo;
        showLoading();
        OperatorReq.getInstance().processTimeout(this, REQUEST_PROCESS_TIMEOUT, vo);
    }

    @Override
    public void onResult(int requestCode, Result result, Response<? extends BaseResp> response) {
        hideLoading();
        if (requestCode == REQUEST_PROCESS_TIMEOUT && result == Result.SUCCESS) {
            showToast(R.string.frag_timeout_processed);
            reload();
        }
    }

    /**
     * The road's name is the title.
     */
    @Override
    protected String getTitle() {
        return road != null ? road.roadName : null;
    }

    /**
     * One tick: every parked berth's timer goes up by the whole seconds passed since the rows were
     * loaded or last ticked, the rows show it, the next tick is set.
     */
    void tick() {
        handler.removeCallbacks(pendingTask);
        if (mAdapter == null || !isActive()) {
            return;
        }
        long passed = (SystemClock.elapsedRealtime() - lastTickTime) / 1000;
        lastTickTime += passed * 1000;
        List<BerthStatusVo> berths = mAdapter.mData;
        for (BerthStatusVo berth : berths) {
            if (berth.status != STATUS_FREE) {
                berth.parkSeconds += passed;
            }
        }
        if (!berths.isEmpty()) {
            mAdapter.notifyItemRangeChanged(0, berths.size());
        }
        // the next tick comes when the next whole second since lastTickTime has passed
        handler.postDelayed(pendingTask, lastTickTime + TICK_MILLIS - SystemClock.elapsedRealtime());
    }

    /**
     * Stops the timers (while the list scrolls).
     */
    void pauseTicking() {
        handler.removeCallbacks(pendingTask);
    }

    void resumeTicking() {
        handler.removeCallbacks(pendingTask);
        handler.postDelayed(pendingTask, TICK_MILLIS);
    }

    @Override
    /**
     * Berths of the road, every berth (exception 0); runs in the list's background task.
     */
    protected List<BerthStatusVo> loadData(int page) {
        return OperatorReq.getInstance().getBerthStatus(getActivity(), road == null ? 0 : road.roadId, 0, page);
    }

    @Override
    /**
     * The road comes with the fragment; the timers start.
     */
    public void initArgs() {
        road = data instanceof RoadVo ? (RoadVo) data : null;
        position = RecyclerView.NO_POSITION;
        handler = new Handler(Looper.getMainLooper());
        pendingTask = new BerthStatusRunnable(this);
        listView.addOnScrollListener(new BerthStatusScrollListener(this));
        resumeTicking();
    }

    @Override
    protected void showPage(List items) {
        super.showPage(items);
        lastTickTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_berth_status;
    }

    @Override
    public void reload() {
        position = RecyclerView.NO_POSITION;
        super.reload();
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        if (listView.getItemAnimator() instanceof SimpleItemAnimator) {
            // the rows change every second: no cross-fade
            ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        BerthStatusVH holder = new BerthStatusVH(itemView);
        ButterKnife.bind(holder, itemView);
        return holder;
    }

    /**
     * Number, status text and icon, and the parking time as hh mm ss digits.
     */
    public void bindItem(RecyclerView.ViewHolder holder, BerthStatusVo item) {
        BerthStatusVH vh = (BerthStatusVH) holder;
        char[] digits = DateUtil.formatDuration(item.status == STATUS_FREE ? 0 : item.parkSeconds);
        vh.tvHourHigh.setText(String.valueOf(digits[0]));
        vh.tvHourLow.setText(String.valueOf(digits[1]));
        vh.tvMinuteHigh.setText(String.valueOf(digits[2]));
        vh.tvMinuteLow.setText(String.valueOf(digits[3]));
        vh.tvSecondHigh.setText(String.valueOf(digits[4]));
        vh.tvSecondLow.setText(String.valueOf(digits[5]));
        vh.tvBerthsNumber.setText(item.parkingNo);
        switch (item.status) {
            case STATUS_OVERTIME:
                vh.tvStatus.setText(R.string.frag_berth_overtime);
                vh.ivStatusIcon.setImageResource(R.drawable.ic_berth_overtime);
                break;
            case STATUS_PARKED:
                vh.tvStatus.setText(R.string.frag_berth_parked);
                vh.ivStatusIcon.setImageResource(R.drawable.ic_berth_parked);
                break;
            default:
                vh.tvStatus.setText(R.string.frag_berth_free);
                vh.ivStatusIcon.setImageResource(R.drawable.ic_berth_free);
                break;
        }
    }

    /**
     * Not static, unlike the holders in the other fragments, so each instance keeps a reference to
     * its fragment.
     */
    class BerthStatusVH extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_hour_high)
        TextView tvHourHigh;
        @Bind(R.id.tv_hour_low)
        TextView tvHourLow;
        @Bind(R.id.tv_minute_high)
        TextView tvMinuteHigh;
        @Bind(R.id.tv_minute_low)
        TextView tvMinuteLow;
        @Bind(R.id.tv_second_high)
        TextView tvSecondHigh;
        @Bind(R.id.tv_second_low)
        TextView tvSecondLow;
        @Bind(R.id.iv_status_icon)
        ImageView ivStatusIcon;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_berths_number)
        TextView tvBerthsNumber;
        @Bind(R.id.ll_item)
        LinearLayout llItem;

        public BerthStatusVH(View itemView) {
            super(itemView);

        }

    }
}
