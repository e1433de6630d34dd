/*
 * Lists the fault types a report can have, checks the one the report form already holds and hands
 * a tapped type back to the form. fetchPage builds the types from a string array. BaseListFragment
 * loads them and calls createItemView for each row, which asks getSelectedPosition which row to
 * check. selectedPosition is shared by these methods: it is searched lazily from the form's id,
 * set by a tap, and cleared by reload so the search runs again on the new rows.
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
import com.dradario.patrolmanage.vo.ErrorTypeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题类型列表
 */
public class ErrorTypeFragment extends BaseListFragment<ErrorTypeVo> {

    /**
     * Adapter row of the checked type. A search that finds no match leaves -1, so every later call
     * searches again.
     */
    private int selectedPosition;

    {
        // No row is chosen until getSelectedPosition finds the form's choice.
        selectedPosition = AdapterView.INVALID_POSITION;
    }

    static {
        fixHelper.fixfunc(new int[]{5656, 5657, 5658, 5659, 5660, 5661, 5662});
    }

    /**
     * The row of the choice the form holds (the data this list was started with), -1 for none.
     */
    protected int getSelectedPosition() {
        // The search runs only while no row is known and the form's choice is an Integer id. It
        // compares that id with errorId and keeps the first hit. For example, with data 3 and ids
        // 1 to 5, row 2 is stored.
        if (selectedPosition < 0 && data instanceof Integer) {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i).errorId == (Integer) data) {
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
        // Cleared before the reload so the check is matched against the rows that arrive, not left
        // on a row from the old list.
        selectedPosition = AdapterView.INVALID_POSITION;
        super.reload();
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        ErrorTypeViewHolder holder;
        // A recycled row carries its holder in its tag, which the holder's constructor sets, so
        // its views are looked up once per row view.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_choice, parent, false);
            holder = new ErrorTypeViewHolder(convertView);
        } else {
            holder = (ErrorTypeViewHolder) convertView.getTag();
        }
        holder.titleView.setText(getItem(position).errorName);
        holder.timeView.setVisibility(View.GONE);
        // Visibility is set both ways on every bind, because a recycled view may still carry the
        // check of the row it showed before. INVISIBLE keeps the check's space in the layout.
        holder.checkView.setVisibility(position == getSelectedPosition() ? View.VISIBLE : View.INVISIBLE);
        // Only the last row loses its divider.
        holder.lineView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts header views, so they are subtracted. A header tap gives a negative row,
        // getItem returns null for it, and the tap is ignored.
        int row = position - listView.getHeaderViewsCount();
        if (getItem(row) != null) {
            selectedPosition = row;
            handChoiceBack(row, ReportFaultActivity.REQUEST_FAULT_TYPE);
        }
    }

    /**
     * The fault types are the app's own list (R.array.fault_types), numbered from 1; they all
     * come on the first page.
     */
    @Override
    protected List<ErrorTypeVo> fetchPage(int wantedPage) {
        List<ErrorTypeVo> types = new ArrayList<ErrorTypeVo>();
        // Any later page is empty. With 20 or more names, the page-2 fetch that loadMore starts
        // adds nothing and ends paging. Without an activity the resources can't be read, and the
        // list shows as empty.
        if (wantedPage > 1 || getActivity() == null) {
            return types;
        }
        String[] names = getActivity().getResources().getStringArray(R.array.fault_types);
        for (int i = 0; i < names.length; i++) {
            // Each id is the array index plus 1. A three-name array gives ids 1, 2 and 3, which
            // getSelectedPosition matches against the form's id.
            types.add(new ErrorTypeVo(i + 1, names[i]));
        }
        return types;
    }

    class ErrorTypeViewHolder {
        View contentView;
        ImageView iconView;
        TextView titleView;
        TextView timeView;
        View lineView;
        View checkView;
        ErrorTypeFragment owner;

        static {
            fixHelper.fixfunc(new int[]{6089, 1});
        }

        /**
         * Looks up the row's views once and stores itself as the view's tag for createItemView.
         * The icon is set here because every fault type shows the same one.
         */
        public ErrorTypeViewHolder(final View view) {
            contentView = view;
            iconView = view.findViewById(R.id.iv_choice_icon);
            titleView = view.findViewById(R.id.tv_choice_title);
            timeView = view.findViewById(R.id.tv_choice_time);
            lineView = view.findViewById(R.id.v_choice_line);
            checkView = view.findViewById(R.id.iv_choice_check);
            owner = ErrorTypeFragment.this;
            iconView.setImageResource(R.drawable.ic_fault_type);
            view.setTag(this);
        }
    }

}
