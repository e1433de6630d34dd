package com.dradario.patrolmanage.frament;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dradario.patrolmanage.frament.base.BaseListFragment;
import com.dradario.patrolmanage.vo.ErrorTypeVo;

import java.util.List;

/**
 * 问题类型列表
 */
public class ErrorTypeFragment extends BaseListFragment<ErrorTypeVo> {

    private int selectedPosition;

    static {
        fixHelper.fixfunc(new int[]{5656, 5657, 5658, 5659, 5660, 5661, 5662});
    }

    protected native int getSelectedPosition();

    @Override
    protected native int getContextOrNull();

    @Override
    public native void reload();

    /**
     * convertView is null or a recycled row that may have shown another position.
     */
    @Override
    public native View createItemView(int position, View convertView, ViewGroup parent);

    /**
     * position counts any ListView header rows, while id comes from the adapter, so the two may
     * differ.
     */
    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    protected native List<ErrorTypeVo> fetchPage(int wantedPage);

    /**
     * Non-static, so each holder also carries a hidden reference to the enclosing fragment.
     */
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

        public ErrorTypeViewHolder(final View view) {
        }
    }

}
