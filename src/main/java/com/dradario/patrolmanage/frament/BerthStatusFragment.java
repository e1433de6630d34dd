package com.dradario.patrolmanage.frament;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ali.fixHelper;
import com.dradario.library.views.ptr.adapter.RecyclerAdapter;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.frament.base.BaseRecyclerFragment;
import com.dradario.patrolmanage.vo.BerthStatusVo;

import java.util.List;

/**
 * Paged berth-status list whose rows are BerthStatusVH holders.
 */
public class BerthStatusFragment extends BaseRecyclerFragment {
    private int position;
    private Runnable pendingTask;
    /**
     * Package-private so BerthStatusRunnable and BerthStatusScrollListener, in this package, can
     * reach it.
     */
    Handler handler;

    // the native method bodies are registered through fixHelper
    static {
        fixHelper.fixfunc(new int[]{4214, 4215, 4216, 4217, 4218, 4219, 4220, 4221, 4222, 4223});
    }

    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder holder, Object item);

    @Override
    public native void onItemClick(RecyclerAdapter adapter, RecyclerView.ViewHolder vh, int position);

    @Override
    protected native List<BerthStatusVo> loadPage(int page);

    @Override
    public native void initArgs();

    @Override
    protected native int getContextOrNull();

    @Override
    public native void reload();

    @Override
    public native void onDestroy();

    @Override
    public native RecyclerView.ViewHolder createViewHolder(View itemView);

    public native void bindItem(RecyclerView.ViewHolder holder, BerthStatusVo item);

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
