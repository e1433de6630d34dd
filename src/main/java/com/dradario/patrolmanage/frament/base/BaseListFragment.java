/*
 * A base class for paged list screens: a subclass supplies rows through fetchPage, draws them in
 * createItemView and handles taps in onItemClick. The first page comes from BaseLoadTask
 * (loadFirstPage, a pull to refresh, or the list becoming visible) or from ShowEmptyTask (reload
 * and retry). Later pages come from FetchTask when scrolling stops at the end. These tasks share
 * loading, which stops a second load from starting, and pageIndex, pendingList and dataList.
 * hasMoreData judges from pendingList whether another page may follow. setData copies rows into
 * dataList and the adapter.
 */
package com.dradario.patrolmanage.frament.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.ali.fixHelper;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.ReportFaultActivity;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;
import com.dradario.patrolmanage.widget.BaseListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通用列表
 */

public abstract class BaseListFragment<T> extends CoreFragment implements AdapterView
        .OnItemClickListener {

    /**
     * Number of pages shown so far: 0 after resetPaging, 1 after a first page, plus 1 for each
     * next page. FetchTask asks for page pageIndex + 1.
     */
    protected int pageIndex;

    /**
     * The page fetched most recently, or null after resetPaging. hasMoreData reads its size, and
     * BaseLoadTask shows it as the new rows.
     */
    protected List<T> pendingList;

    /**
     * The rows shown. setData replaces this list with a copy, and FetchTask appends a new page to
     * a copy of it.
     */
    protected List<T> dataList;

    /**
     * True while a load task runs. refreshData, reload, loadMore, the pull handler and the posted
     * runnables check it so that loads don't overlap.
     */
    protected boolean loading;

    /**
     * Rows in a full page. initData sets DEFAULT_PAGE_SIZE when this is 0 or less, and hasMoreData
     * treats 0 or less as meaning there are no more pages.
     */
    protected int pageSize;

    /**
     * Created lazily by showRetryView and added to layoutEmpty once. showEmptyView hides it again.
     */
    Button retryButton;

    @Bind(R.id.list_view)
    protected ListView listView;

    @Bind(R.id.ptr_frame_layout)
    protected PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Built in initViews; until then getItemCount returns 0.
     */
    protected BaseListFragment<T>.ListAdapter adapter;

    @Bind(R.id.noData)
    FrameLayout layoutEmpty;

    /** Rows of a full page; a shorter page is the last one. */
    protected static final int DEFAULT_PAGE_SIZE = 20;
    /** Pause before the refresh that onResume starts for a list still empty. */
    static final long REFRESH_DELAY_MILLIS = 300;

    /** Says that the next page is loading. */
    private Toast loadingToast;

    static {
        fixHelper.fixfunc(new int[]{5890, 5891, 5892, 5893, 5894, 5895, 5896, 5897, 5898, 5899, 5900, 5901, 5902, 5903,
                5904, 5905, 5906, 5907, 5908, 5909, 5910, 5911, 5912, 5913, 5914, 5915, 5916, 5917, 5918, 5919, 5920,
                5921, 5922, 5923});
    }

    @Override
    protected int getLayoutId() {
        return getListLayoutId();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        initViews();
        registerListeners();
    }

    protected void initViews() {
        adapter = new ListAdapter(getActivity());
        listView.setAdapter(adapter);
        ptrFrameLayout.setPtrHandler(new PullRefreshHandler(this));
    }

    protected void initData() {
        // loadContent calls this on every content load. A pageSize set earlier by a subclass is
        // kept, but paging is reset each time.
        if (pageSize <= 0) {
            pageSize = DEFAULT_PAGE_SIZE;
        }
        if (dataList == null) {
            dataList = new ArrayList<T>();
        }
        resetPaging();
    }

    /**
     * Ends the pull-to-refresh header, the loading dialog and the "loading more" message.
     */
    protected void hideLoadingView() {
        // The toast, the dialog and the pull header are all ended here, because any of them may be
        // showing for the load that finished.
        hideLoadingMoreToast();
        hideLoading();
        if (ptrFrameLayout != null && isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    /**
     * A load the user didn't start by pulling shows the loading dialog.
     */
    protected void showLoadingView() {
        // During a pull the header already shows progress, so a dialog on top would show it twice.
        if (!isRefreshing()) {
            showLoading();
        }
    }

    protected void loadFirstPage() {
        execute(new BaseLoadTask());
    }

    protected void setData(List<T> dataList) {
        // The caller's list is copied, so changes the caller makes later don't reach the adapter.
        // A null list becomes an empty one.
        this.dataList = dataList == null ? new ArrayList<T>() : new ArrayList<T>(dataList);
        if (adapter != null) {
            adapter.setItems(this.dataList);
        }
    }

    /**
     * The empty view with a button that tries the load again.
     */
    protected void showRetryView() {
        // showEmptyView hides the retry button, so it must run before the button is shown below.
        showEmptyView();
        if (layoutEmpty == null) {
            return;
        }
        // Created only on the first failure; later failures reuse the same button.
        if (retryButton == null) {
            retryButton = new Button(getActivity());
            retryButton.setText(R.string.list_retry);
            retryButton.setOnClickListener(createRetryListener());
            layoutEmpty.addView(retryButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        }
        retryButton.setVisibility(View.VISIBLE);
    }

    protected void hideEmptyView() {
        super.hideEmptyView();
        if (layoutEmpty != null) {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    protected View createItemView(int position, View convertView, ViewGroup parent) {
        // The default row reuses a TextView or inflates the platform's one-line item. It shows
        // String.valueOf of the item, which is "null" when getItem finds no row.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) getInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        row.setText(String.valueOf(getItem(position)));
        return row;
    }

    /**
     * One page of rows (pages count from 1). Runs off the main thread.
     */
    protected List<T> fetchPage(int wantedPage) {
        // Without an override the first page is empty, so the empty view shows and hasMoreData
        // returns false.
        return Collections.emptyList();
    }

    /**
     * The first page loads once the list is visible.
     */
    @Override
    protected void loadContent() {
        // initData runs on every call and resets paging. The load itself is posted, and
        // ReloadRunnable skips it if a load has started in the meantime.
        initData();
        if (getUserVisibleHint() && !isLoaded()) {
            lazyLoad();
            post(new ReloadRunnable(this));
        }
    }

    public T getItem(int position) {
        // Returns null when there is no list or the row is outside 0..size-1, so callers detect
        // header taps and out-of-range taps by comparing with null.
        return dataList == null || position < 0 || position >= dataList.size() ? null : dataList.get(position);
    }

    /**
     * The list's layout: a pull-to-refresh frame around list_view, and the empty view noData.
     */
    protected int getListLayoutId() {
        return R.layout.fragment_base_list;
    }

    /**
     * A pull to refresh loads the first page again, unless a load is running.
     */
    public void refreshData() {
        // Skipped while a load runs; the pull handler's checkCanDoRefresh also refuses pulls
        // during a load.
        if (!loading) {
            loadFirstPage();
        }
    }

    /**
     * Tapping the empty view or the retry button loads the first page again
     * ({@link ShowEmptyTask}).
     */
    @Override
    public void reload() {
        // The empty view is hidden even when a load is already running, and in that case no new
        // load is posted.
        hideEmptyView();
        if (!loading) {
            post(new ShowEmptyRunnable(this));
        }
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows do nothing unless a list says otherwise.
    }

    /**
     * Shows the choice the subclass has just marked and hands that row back to the report form as
     * its choice for requestCode; the form closes this list.
     */
    protected void handChoiceBack(int row, int requestCode) {
        // Redraws the rows first so the check moves to the selectedPosition the subclass has just
        // set.
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof ReportFaultActivity) {
            // The item must be Serializable for this cast. Outside ReportFaultActivity only the
            // redraw happens. onActivityResult is called directly, not through the platform.
            Intent result = new Intent().putExtra(ReportFaultActivity.EXTRA_CHOICE, (Serializable) getItem(row));
            ((ReportFaultActivity) getActivity()).onActivityResult(requestCode, Activity.RESULT_OK, result);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a list that has loaded, is idle, is empty and has its view bound schedules a
        // refresh. DelayedRefreshRunnable checks for emptiness again once REFRESH_DELAY_MILLIS
        // have passed.
        if (isLoaded() && !loading && getItemCount() == 0 && listView != null) {
            listView.postDelayed(new DelayedRefreshRunnable(this), REFRESH_DELAY_MILLIS);
        }
    }

    /**
     * Loads the next page ({@link FetchTask}) when there may be one and nothing loads yet.
     */
    public void loadMore() {
        // Each scroll stop at the end calls this again, so triggers that arrive during a fetch are
        // dropped by the loading check.
        if (loading || !hasMoreData()) {
            return;
        }
        showLoadingMoreToast();
        post(new FetchRunnable(this));
    }

    protected View.OnClickListener createRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button hides itself at once, so a second tap doesn't post a second reload.
                v.setVisibility(View.GONE);
                post(new RetryRunnable(BaseListFragment.this));
            }
        };
    }

    protected String getEmptyMessage() {
        // Subclasses override this for their own empty text; showEmptyView puts it into tv_empty.
        return getString(R.string.list_empty);
    }

    /**
     * The last page that came was a full one.
     */
    public boolean hasMoreData() {
        // Example with pageSize 20: a last page of 20 rows gives true; 19 rows, or a null
        // pendingList, gives false. When the row count is an exact multiple of 20, paging ends
        // only after one more fetch returns fewer rows.
        return pendingList != null && pageSize > 0 && pendingList.size() >= pageSize;
    }

    public void updateEmptyState() {
        // Uses the adapter's count, so it reflects the rows already passed to setData.
        if (getItemCount() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    protected void showEmptyView() {
        super.showEmptyView();
        if (layoutEmpty == null) {
            return;
        }
        layoutEmpty.setVisibility(View.VISIBLE);
        // tv_empty is looked up each time and set only when it is a TextView, so a layout without
        // it still shows the empty frame.
        View text = layoutEmpty.findViewById(R.id.tv_empty);
        if (text instanceof TextView) {
            ((TextView) text).setText(getEmptyMessage());
        }
        // Hidden here so an ordinary empty state shows no retry button; showRetryView makes it
        // visible again afterwards.
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null listView means the views aren't bound yet. In that case loadContent starts the
        // first load when it runs with the fragment visible.
        if (isVisibleToUser && listView != null && !isLoaded()) {
            lazyLoad();
            post(new ReloadRunnable(this));
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Row taps, and the next page when the list is scrolled to its end ({@link LoadMoreListener}).
     */
    protected void registerListeners() {
        listView.setOnItemClickListener(this);
        final LoadMoreListener loadMoreListener = new LoadMoreListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling comes to rest with the last item visible. With 20
                // items the last index is 19, so a last visible position of 19 triggers it.
                // getCount includes header and footer views.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    loadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void showLoadingMoreToast() {
        // A toast needs a context, so nothing is shown once the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        // A single toast is reused, so repeated loadMore calls don't queue several toasts and
        // hideLoadingMoreToast can cancel the one showing.
        if (loadingToast == null) {
            loadingToast = Toast.makeText(getActivity(), R.string.list_loading_more, Toast.LENGTH_SHORT);
        }
        loadingToast.show();
    }

    private void hideLoadingMoreToast() {
        if (loadingToast != null) {
            loadingToast.cancel();
        }
    }

    protected boolean isRefreshing() {
        return ptrFrameLayout != null && ptrFrameLayout.isRefreshing();
    }

    protected void resetPaging() {
        // With pendingList null, hasMoreData stays false until a new first page arrives, so no
        // next page is fetched from stale paging.
        pageIndex = 0;
        pendingList = null;
    }

    private class BaseLoadTask extends LoadTask {
        BaseListFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{8335, 8336, 8337, 8338, 8339});
        }

        @Override
        protected void onPreExecute() {
            // Paging is reset before the load starts, so a failed load leaves pageIndex at 0 and
            // hasMoreData false.
            resetPaging();
            super.onPreExecute();
        }

        /**
         * The first page replaces the rows; a failure is told and offers a retry.
         */
        @Override
        protected void onAfterWork() {
            super.onAfterWork();
            // On failure the rows already shown are kept and pageIndex stays at 0.
            if (error != null) {
                showRetryView();
                return;
            }
            // LoadTask.doWork put page 1 into pendingList. UpdateDataRunnable hands it to setData
            // on the main thread as the whole list.
            pageIndex = 1;
            runOnMainThread(new UpdateDataRunnable(fragment, pendingList));
        }

        @Override
        protected void onFinish() {
            // This replaces LoadTask.onFinish without calling it, so loading is cleared here as
            // well. updateEmptyState is skipped after an error because it would hide the retry
            // view, either through hideEmptyView or through showEmptyView hiding the button.
            loading = false;
            post(new HideLoadingRunnable(fragment));
            if (error == null) {
                updateEmptyState();
            }
        }

        private BaseLoadTask() {
            fragment = BaseListFragment.this;
        }

    }

    /*
    * 数据加载
    */
    private class LoadTask extends AsyncContextTask {
        BaseListFragment owner;

        static {
            fixHelper.fixfunc(new int[]{8310, 8311, 8312});
        }

        public LoadTask() {
            super(BaseListFragment.this.getActivity());
            owner = BaseListFragment.this;
        }

        @Override
        protected void onBefore() {
            // loading is set first so that other triggers see the running load. The dialog is
            // posted, and ShowLoadingRunnable skips it if the load has ended by then.
            loading = true;
            hideEmptyView();
            post(new ShowLoadingRunnable(owner));
        }

        @Override
        protected boolean doWork() throws Exception {
            // Page 1 goes into pendingList, where BaseLoadTask.onAfterWork reads it.
            pendingList = fetchPage(1);
            return true;
        }

        @Override
        protected void onFinish() {
            loading = false;
        }
    }

    public class ListAdapter extends BaseListAdapter<T> {
        BaseListFragment owner;

        static {
            fixHelper.fixfunc(new int[]{8354, 8355});
        }

        public ListAdapter(Context context) {
            super(context);
            owner = BaseListFragment.this;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is drawn by the fragment's createItemView, so subclasses change their rows
            // without writing their own adapter.
            return createItemView(position, convertView, parent);
        }
    }

}
