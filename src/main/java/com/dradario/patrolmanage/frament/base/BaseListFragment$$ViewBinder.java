/*
 * Fills BaseListFragment's three view fields from the inflated layout through ButterKnife and
 * clears them again. bind looks up list_view, ptr_frame_layout and noData and casts each view to
 * its field's type. findRequiredView fails, naming the quoted field, when the layout lacks the id.
 * unbind sets all three fields to null, which is why the fragment checks them before use.
 */
package com.dradario.patrolmanage.frament.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {

    static {
        fixHelper.fixfunc(new int[]{5598, 5599, 5600, 5601, 5602});
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
        view = finder.findRequiredView(source, R.id.noData, "field 'layoutEmpty'");
        target.layoutEmpty = finder.castView(view, R.id.noData, "field 'layoutEmpty'");
    }

    public void unbind(T target) {
        target.listView = null;
        target.ptrFrameLayout = null;
        target.layoutEmpty = null;
    }

}
