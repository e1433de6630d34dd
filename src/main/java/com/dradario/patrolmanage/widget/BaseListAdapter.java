/*
 * Abstract list adapter that holds a replaceable item list and leaves building row views to
 * subclasses, which reach the inflater and context through the protected getters. setItems and
 * clear swap the list and call notifyDataSetChanged, so an attached list view redraws.
 */
package com.dradario.patrolmanage.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.ali.fixHelper;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, not copied; edits made to the list from outside show only after
     * notifyDataSetChanged.
     */
    private List<T> items;

    static {
        fixHelper.fixfunc(new int[]{7910, 7911, 7912, 7913, 7914, 7915});
    }

    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void clear() {
        items = null;
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing: with 3 items, positions -1 and 3
        // both return null.
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    /**
     * The inflater and context taken at construction, for subclasses' rows.
     */
    protected LayoutInflater getInflater() {
        return inflater;
    }

    protected Context getContext() {
        return context;
    }

}
