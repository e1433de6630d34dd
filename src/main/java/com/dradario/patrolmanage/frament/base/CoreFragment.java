/*
 * Adds an empty view to network-backed fragments. After the views are set up it builds a
 * ViewBinder over the empty view ids and makes a tap on the empty view reload. The empty view is
 * hidden before each reload. showEmptyView and hideEmptyView do nothing before setupViews or after
 * onDestroy, while helper is null.
 */
package com.dradario.patrolmanage.frament.base;

import android.view.View;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.library.util.ViewBinder;

public abstract class CoreFragment extends NetworkFragment {

    protected ViewBinder helper;

    static {
        fixHelper.fixfunc(new int[]{725, 726, 727, 728, 729, 730, 731, 732, 733});
    }

    public CoreFragment() {}


    /**
     * Drops the view helper.
     */
    private void releaseHelper() {
        helper = null;
    }


    /**
     * Ids of the views the helper keeps: the empty view and its text.
     */
    protected int[] getCachedViewIds() {
        return new int[]{R.id.noData, R.id.tv_empty};
    }

    protected void showEmptyView() {
        if (helper != null) {
            helper.show(R.id.noData);
        }
    }

    protected void hideEmptyView() {
        if (helper != null) {
            helper.hide(R.id.noData);
        }
    }

    /**
     * A tap on the empty view loads again.
     */
    protected void bindRetry() {
        View empty = findViewById(R.id.noData);
        if (empty != null) {
            empty.setOnClickListener(new CoreFragment$1(this));
        }
    }

    @Override
    public void reload() {
        // Hiding first takes the empty view away while the new load runs. A list subclass's
        // updateEmptyView shows it again if the list stays empty.
        hideEmptyView();
        super.reload();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // getView() is already set here, because setupViews runs from onViewReady, which
        // BaseFragment calls in onViewCreated after onCreateView returned the root view.
        helper = ViewBinder.create(getView(), getCachedViewIds());
        bindRetry();
    }

    @Override
    public void onDestroy() {
        releaseHelper();
        super.onDestroy();
    }
}
