package com.dradario.patrolmanage.frament;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dradario.patrolmanage.frament.base.BaseListFragment;
import com.dradario.patrolmanage.vo.RoadVo;

import java.util.List;

/**
 * 道路列表
 */
public class RoadFragment extends BaseListFragment<RoadVo> {

    private int selectedPosition;

    static {
        fixHelper.fixfunc(new int[]{5211, 5212, 5213, 5214, 5215, 5216, 5217});
    }

    protected native int getSelectedPosition();

    @Override
    protected native int getContextOrNull();

    @Override
    public native void reload();

    /**
     * position includes any ListView header rows; id comes from the adapter, so they can differ.
     */
    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * convertView is either null or a recycled row from some other position.
     */
    @Override
    public native View createItemView(int position, View convertView, ViewGroup parent);

    @Override
    protected native List<RoadVo> fetchPage(int page);

    /**
     * Inner class, so every holder keeps an implicit reference to this fragment besides owner.
     */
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

        public RoadViewHolder(final View view) {
        }
    }

}
