package com.dradario.library.views.ptr.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter whose rows are the items of {@link #mData}.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rows shown; changes show after a notify call.
     */
    public List<T> mData;
}
