/*
 * A ViewCache that looks views up under a single parent view. create sets the parent first, then
 * finds and caches each given id, so show and hide can act on them by id.
 */
package com.dradario.library.util;

import android.view.View;

import com.ali.fixHelper;

/**
 * 多个View find一个父View
 */
public class ViewBinder extends ViewCache {

    public static ViewBinder create(View view, int... ids) {
        ViewBinder viewBinder = new ViewBinder(ids);
        viewBinder.setView(view);
        viewBinder.findViews();
        return viewBinder;
    }

    private View view;

    static {
        fixHelper.fixfunc(new int[]{961, 962, 963});
    }

    private ViewBinder(int... ids) {
        super(ids);
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    protected View findView(int id) {
        // With no parent set, every lookup returns null and nothing gets cached.
        return view == null ? null : view.findViewById(id);
    }

}
