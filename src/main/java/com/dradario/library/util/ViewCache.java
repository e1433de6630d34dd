package com.dradario.library.util;

import android.view.View;

import com.ali.fixHelper;

import java.util.LinkedHashMap;

/**
 * 多个View不需要find，需要有个view作为父view，可以用class V继承ViewCache
 */
public abstract class ViewCache {

    private int[] ids;
    /**
     * Keyed by view id. LinkedHashMap keeps entries in the order they were first added.
     */
    protected LinkedHashMap<Integer, View> views;

    static {
        fixHelper.fixfunc(new int[]{851, 852, 853, 854, 855, 856});
    }

    public ViewCache(int... ids) {
    }

    protected native void findViews();

    /**
     * Subclasses decide how an id is resolved to a View.
     */
    protected abstract View findView(int id);

    protected native void cacheView(int value, int id);

    public native void show(int id);

    public native void hide(int id);

    public native void remove(int id);

}
