/*
 * Lists the roads the report form can name, checks the road it already holds and hands a tapped
 * road back to the form. fetchPage asks OperatorReq for the roads, and createItemView draws each
 * road with its free and total berths when it has any. getSelectedPosition, onItemClick and reload
 * share selectedPosition: it is found lazily by roadId from the form's id, set on a tap, and
 * cleared on reload.
 */
package com.dradario.patrolmanage.frament;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.ReportFaultActivity;
import com.dradario.patrolmanage.frament.base.BaseListFragment;
import com.dradario.patrolmanage.request.OperatorReq;
import com.dradario.patrolmanage.vo.RoadVo;

import java.util.Collections;
import java.util.List;

/**
 * 道路列表
 */
public class RoadFragment extends BaseListFragment<RoadVo> {

    /**
     * Checked row, -1 while unknown. A search that finds nothing leaves -1, so each later call
     * searches again.
     */
    private int selectedPosition;

    {
        // No row is chosen until getSelectedPosition finds the form's choice.
        selectedPosition = AdapterView.INVALID_POSITION;
    }

    static {
        fixHelper.fixfunc(new int[]{5211, 5212, 5213, 5214, 5215, 5216, 5217});
    }

    /**
     * The row of the choice the form holds (the data this list was started with), -1 for none.
     */
    protected int getSelectedPosition() {
        // Searches only while no row is set and the form's choice is an Integer, comparing that id
        // with roadId. For example, data 12 matching the fourth road stores row 3.
        if (selectedPosition < 0 && data instanceof Integer) {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i).roadId == (Integer) data) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        return selectedPosition;
    }

    @Override
    protected int getListLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void reload() {
        // Reset first so the check is matched against the reloaded roads instead of staying on an
        // old row.
        selectedPosition = AdapterView.INVALID_POSITION;
        super.reload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position includes header views, so subtracting them gives the data row. A header tap or
        // an out-of-range tap finds no item and does nothing.
        int row = position - listView.getHeaderViewsCount();
        if (getItem(row) != null) {
            selectedPosition = row;
            handChoiceBack(row, ReportFaultActivity.REQUEST_ROAD);
        }
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        RoadViewHolder holder;
        // The holder is made once per row view and then read back from the view's tag when the
        // view is recycled.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_choice, parent, false);
            holder = new RoadViewHolder(convertView);
        } else {
            holder = (RoadViewHolder) convertView.getTag();
        }
        holder.titleView.setText(getItem(position).roadName);
        RoadVo road = getItem(position);
        // The berth line shows only for roads that have berths. It is hidden otherwise, because a
        // recycled view may still show another road's line. For example, 4 free berths out of 10
        // fill fault_road_berths with 4 and 10.
        if (road.parkingCount > 0) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(getString(R.string.fault_road_berths, road.parkingCountFree, road.parkingCount));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        // Set on every bind so that a recycled view drops a check left over from another row.
        holder.checkView.setVisibility(position == getSelectedPosition() ? View.VISIBLE : View.INVISIBLE);
        holder.lineView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Every road the user patrols comes on the first page.
     */
    @Override
    protected List<RoadVo> fetchPage(int page) {
        // Pages past the first are empty. After a full first page, loadMore's fetch of page 2
        // therefore adds nothing and ends paging.
        if (page > 1) {
            return Collections.emptyList();
        }
        // Runs off the main thread. A null result shows as an empty list, because setData turns
        // null into one.
        return OperatorReq.getInstance().getRoads(getActivity());
    }

    class RoadViewHolder {
        View contentView;
        ImageView iconView;
        TextView titleView;
        TextView timeView;
        View lineView;
        View checkView;
        RoadFragment owner;

        static {
            fixHelper.fixfunc(new int[]{6019, 1});
        }

        /**
         * Finds the row's views once and stores itself as the view's tag for createItemView. The
         * road icon is set here because every row uses it.
         */
        public RoadViewHolder(final View view) {
            contentView = view;
            iconView = view.findViewById(R.id.iv_choice_icon);
            titleView = view.findViewById(R.id.tv_choice_title);
            timeView = view.findViewById(R.id.tv_choice_time);
            lineView = view.findViewById(R.id.v_choice_line);
            checkView = view.findViewById(R.id.iv_choice_check);
            owner = RoadFragment.this;
            iconView.setImageResource(R.drawable.ic_road);
            view.setTag(this);
        }
    }

}
