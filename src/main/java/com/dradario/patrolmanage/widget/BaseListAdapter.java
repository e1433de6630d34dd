package com.dradario.patrolmanage.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.ali.fixHelper;

import java.util.List;

/**
 * Base for list adapters backed by a List of T. The context and inflater are fixed at
 * construction.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<T> items;

    static {
        fixHelper.fixfunc(new int[]{7910, 7911, 7912, 7913, 7914, 7915});
    }

    public BaseListAdapter(Context context) {
        this.context = context;
        // The inflater is taken once from the constructor's context and reused afterwards.
        inflater = LayoutInflater.from(context);
    }

    public native void clear();

    public native void setItems(List<T> items);

    @Override
    public native int getCount();

    @Override
    public native T getItem(int position);

    @Override
    public native long getItemId(int position);

}
