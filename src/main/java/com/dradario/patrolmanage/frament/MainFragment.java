/*
 * Shows the workbench's roads as a paged recycler list. loadData fetches each page of RoadVo,
 * createViewHolder builds and binds a MainListVH, and bindItem writes a road's name and berth
 * counts into it. Tapping a row starts BerthStatusFragment with that road as its data, which
 * BerthStatusFragment reads back in initArgs.
 */
package com.dradario.patrolmanage.frament;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.library.views.ptr.adapter.RecyclerAdapter;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.frament.base.BaseRecyclerFragment;
import com.dradario.patrolmanage.request.OperatorReq;
import com.dradario.patrolmanage.vo.RoadVo;

import java.util.List;

public class MainFragment extends BaseRecyclerFragment {

    // the native method bodies are registered through fixHelper
    static {
        fixHelper.fixfunc(new int[]{5846, 5847, 5848, 5849, 5850, 5851, 5852});
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        // The items are the RoadVo objects that loadData returns.
        bindItem(holder, (RoadVo) item);
    }

    @Override
    /**
     * A road row opens the road's berths.
     */
    public void onItemClick(RecyclerAdapter adapter, RecyclerView.ViewHolder vh, int position) {
        // Without a host activity the tap is ignored.
        if (getCubeActivity() != null) {
            // The tapped RoadVo is passed to the new fragment as its data. BerthStatusFragment
            // treats any data that is not a RoadVo as no road.
            getCubeActivity().startFragment(BerthStatusFragment.class, adapter.mData.get(position));
        }
    }

    @Override
    /**
     * Roads of the workbench, every road (filter 0); runs in the list's background task.
     */
    protected List<RoadVo> loadData(int page) {
        return OperatorReq.getInstance().getWorkbenchData(getActivity(), 0, page);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_main_road;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        MainListVH holder = new MainListVH(itemView);
        ButterKnife.bind(holder, itemView);
        return holder;
    }

    public void bindItem(RecyclerView.ViewHolder holder,RoadVo item) {
        MainListVH vh = (MainListVH) holder;
        vh.tvPosition.setText(item.roadName);
        // The counts are arguments of format strings; for example, parkingCount 12 is the argument
        // of frag_total_berths.
        vh.tvTotalBerths.setText(getString(R.string.frag_total_berths, item.parkingCount));
        vh.tvIdleCount.setText(getString(R.string.frag_free_berths, item.parkingCountFree));
        vh.tvTimeoutCount.setText(getString(R.string.frag_overtime_berths, item.parkingCountOverTime));
    }

    /**
     * Unlike FaultRecordsVH, the constructor does not bind the fields; createViewHolder does. A
     * MainListVH built anywhere else keeps null fields until it is bound.
     */
    static class MainListVH extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_position)
        TextView tvPosition;
        @Bind(R.id.tv_total_berths)
        TextView tvTotalBerths;
        @Bind(R.id.tv_idle_count)
        TextView tvIdleCount;
        @Bind(R.id.tv_timeout_count)
        TextView tvTimeoutCount;

        static {
            fixHelper.fixfunc(new int[]{8094, 1});
        }

        public MainListVH(View itemView) {
            super(itemView);

        }

    }
}
