package com.dradario.patrolmanage.frament;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ali.fixHelper;
import com.dradario.library.views.ptr.adapter.RecyclerAdapter;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.frament.base.BaseRecyclerFragment;
import com.dradario.patrolmanage.vo.RoadVo;

import java.util.List;

/**
 * Paged list of RoadVo rows shown through MainListVH.
 */
public class MainFragment extends BaseRecyclerFragment {

    // the native method bodies are registered through fixHelper
    static {
        fixHelper.fixfunc(new int[]{5846, 5847, 5848, 5849, 5850, 5851, 5852});
    }

    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder holder, Object item);

    @Override
    public native void onItemClick(RecyclerAdapter adapter, RecyclerView.ViewHolder vh, int position);

    @Override
    protected native List<RoadVo> loadPage(int page);

    @Override
    protected native int getContextOrNull();

    @Override
    public native RecyclerView.ViewHolder createViewHolder(View itemView);

    public native void bindItem(RecyclerView.ViewHolder holder,RoadVo item);

    /**
     * Static nested class, so holders keep no fragment reference.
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
            // Runs when MainListVH loads, separately from MainFragment's block.
            fixHelper.fixfunc(new int[]{8094, 1});
        }

        /**
         * The constructor binds nothing; the fields are filled later by the ViewBinder.
         */
        public MainListVH(View itemView) {
            super(itemView);

        }

    }
}
