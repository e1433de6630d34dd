/*
 * Lists work areas, each row showing an area name and a two-line text with a labelled manager line
 * and a patrol line. loadData builds the same two fixed WorkAreaVo entries for any page index.
 * Rows are drawn through WorkAreaHolder, whose views ButterKnife binds when each holder is
 * created.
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
import com.dradario.patrolmanage.vo.WorkAreaVo;

import java.util.ArrayList;
import java.util.List;

public class WorkAreaFragment extends BaseRecyclerFragment<WorkAreaVo> {

    static {
        fixHelper.fixfunc(new int[]{3060, 3061, 3062, 3063, 3064, 3065, 3066});
    }

    @Override
    protected String getTitle() {
        return "查看地区";
    }

    /**
     * The row layout.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.item_work_area;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multi_list;
    }

    @Override
    protected List<WorkAreaVo> loadData(int pageIndex) {
        List<WorkAreaVo> workAreaVos = new ArrayList<>();
        WorkAreaVo vo1 = new WorkAreaVo();
        vo1.workspaceName="小东门";
        vo1.managerName="张三(89/167)";
        vo1.patrolName="张三(89/167)";
        vo1.workspaceId=1;
        workAreaVos.add(vo1);

        WorkAreaVo vo2 = new WorkAreaVo();
        vo2.workspaceName="小北门";
        vo2.managerName="李四(40/289)";
        vo2.patrolName="张三(89/167)";
        vo2.workspaceId=2;
        workAreaVos.add(vo2);

        return workAreaVos;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new WorkAreaHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, WorkAreaVo workAreaVo, int position) {
        WorkAreaHolder areaHolder = (WorkAreaHolder) holder;
        areaHolder.tvAreaName.setText(workAreaVo.workspaceName);
        // The two lines are joined by a newline, so the text view shows them on separate lines. A
        // null name would print as the word null.
        areaHolder.tvPeopleInfo.setText("护局组长" + workAreaVo.managerName + "\n"
                + "护工" + workAreaVo.patrolName);

    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Not static, so each holder keeps a reference to its enclosing fragment.
     */
    protected class WorkAreaHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_area_name)
        TextView tvAreaName;
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.tv_people_info)
        TextView tvPeopleInfo;

        public WorkAreaHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
