/*
 * Caches views by id so callers can show, hide or forget them by id. Subclasses decide through
 * findView how an id is resolved, so findViews must run only after that lookup can work. A
 * LinkedHashMap keeps the views in the order they were found.
 */
package com.dradario.library.util;

import android.view.View;

import com.ali.fixHelper;

import java.util.LinkedHashMap;

/**
 * 多个View不需要find，需要有个view作为父view，可以用class V继承ViewCache
 */
public abstract class ViewCache {

    private int[] ids;
    protected LinkedHashMap<Integer, View> views;

    static {
        fixHelper.fixfunc(new int[]{851, 852, 853, 854, 855, 856});
    }

    public ViewCache(int... ids) {
        this.ids = ids;
        this.views = new LinkedHashMap<>();
    }

    protected void findViews() {
        // A cache built with no ids finds nothing.
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            cacheView(id, id);
        }
    }

    protected abstract View findView(int id);

    /**
     * Keeps the view found for value under the key id (nothing when there is none).
     */
    protected void cacheView(int value, int id) {
        // value is what gets looked up and id is the map key; findViews passes the same number for
        // both.
        View view = findView(value);
        if (view != null) {
            views.put(id, view);
        }
    }

    /**
     * An id with no cached view is ignored.
     */
    public void show(int id) {
        View view = views.get(id);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hide(int id) {
        View view = views.get(id);
        if (view != null) {
            // GONE also frees the view's layout space, unlike INVISIBLE.
            view.setVisibility(View.GONE);
        }
    }

    public void remove(int id) {
        // Only forgets the view; its visibility is left as it was.
        views.remove(id);
    }

}
