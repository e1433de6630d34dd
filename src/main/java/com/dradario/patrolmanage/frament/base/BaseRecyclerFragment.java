package com.dradario.patrolmanage.frament.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.ali.fixHelper;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.dradario.library.views.ptr.adapter.RecyclerAdapter;
import com.dradario.library.views.ptr.helper.LoadMoreHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for paged list screens with items of type T. Concrete subclasses must supply
 * getLayoutResId, createViewHolder and bindViewHolder.
 */
public abstract class BaseRecyclerFragment<T> extends CoreFragment implements LoadMoreHelper.Callback {

    /**
     * ButterKnife cannot bind private fields, so these three bound views must stay at least
     * package-private.
     */
    @Bind(R.id.recycler_view)
    protected RecyclerView listView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @Bind(R.id.noData)
    FrameLayout layoutEmpty;

    protected DataAdapter mAdapter;

    protected int pageNumber;

    protected int pageSize;

    protected List<T> lastPage;

    protected LoadMoreHelper loadMoreHelper;

    protected List<T> pendingData;

    protected boolean loading;

    /**
     * Rows per page unless a subclass says otherwise.
     */
    protected static final int DEFAULT_PAGE_SIZE = 10;

    static {
        // Runs once at class initialisation, before any instance of this class exists.
        fixHelper.fixfunc(new int[]{2418, 2419, 2420, 2421, 2422, 2423, 2424, 2425, 2426, 2427, 2428, 2429, 2430, 2431,
                2432, 2433, 2434, 2435, 2436, 2437, 2438, 2439, 2440, 2441, 2442, 2443, 2444, 2445, 2446});
    }

    /**
     * Bridge to the private completeRefresh() for classes in this package.
     */
    static void completeRefresh(BaseRecyclerFragment fragment) {
        fragment.completeRefresh();
    }

    public BaseRecyclerFragment() {}

    /**
     * The empty view shows once a first page came back without rows (not while it loads).
     */
    private void updateEmptyView() {
        if (getItemCount() == 0 && pageNumber > 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    private void completeRefresh() {
        if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    /**
     * Rows per page: a shorter page is the last one. 0 means a single page.
     */
    protected int getPageSize() {
        return pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
    }

    /**
     * Reads what the fragment was started with ({@link #data}) before the list is set up.
     */
    public void initArgs() {
    }

    protected void notifyDataChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    protected void onLoadStart() {
        loading = true;
    }

    /**
     * A load ended (loaded or failed): the pull-to-refresh header goes away.
     */
    protected void onLoadEnd() {
        loading = false;
        post(new BaseRecyclerFragment$10(this));
    }

    protected void clearData() {
        if (mAdapter != null) {
            mAdapter.clear();
            runOnUiThread(new BaseRecyclerFragment$5(this));
        }
    }

    protected void scrollToTop() {
        if (listView != null) {
            listView.scrollToPosition(0);
        }
    }

    public abstract RecyclerView.ViewHolder createViewHolder(final View view);

    public abstract void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final T item, int position);

    /**
     * A tap on a row; nothing by default.
     */
    public void onItemClick(RecyclerAdapter adapter, RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Shows a loaded page on the main thread: the first page replaces the rows, later ones are
     * added at the end.
     */
    protected void showPage(List<T> items) {
        if (mAdapter == null || items == null) {
            return;
        }
        pageNumber++;
        lastPage = items;
        if (pageNumber == 1) {
            mAdapter.clear();
        }
        mAdapter.addAll(items);
        notifyDataChanged();
        if (pageNumber == 1) {
            post(new BaseRecyclerFragment$6(this));
            if (items.isEmpty()) {
                post(new BaseRecyclerFragment$9(this));
            }
        }
    }

    /**
     * Loads one page (from 1) off the main thread.
     */
    protected List<T> loadData(int page) {
        return new ArrayList<>();
    }

    @Override
    /**
     * Loads the first page again in place of the rows shown.
     */
    public void reload() {
        if (loading) {
            return;
        }
        loading = true;
        post(new BaseRecyclerFragment$4(this));
    }

    protected abstract int getLayoutResId();

    /**
     * Starts the list over (no rows, no page).
     */
    public void initData() {
        resetPaging();
        clearData();
    }

    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        initArgs();
        setupList();
        initListeners();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        showTitle();
        if (getUserVisibleHint() && !isLoaded()) {
            loadFirstPage();
        }
    }

    /**
     * Shown again after the fragment over it went away.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showTitle();
        }
    }

    private void showTitle() {
        String title = getTitle();
        if (title != null && getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /**
     * The screen title while this list shows; null keeps the screen's.
     */
    protected String getTitle() {
        return null;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Pull to refresh reloads; the end of the list loads the next page.
     */
    public void initListeners() {
        ptrFrameLayout.setPtrHandler(new BaseRecyclerFragment$1(this));
        loadMoreHelper.setOnLoadMoreListener(new BaseRecyclerFragment$3(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isLoaded()) {
            loadFirstPage();
        }
    }

    /**
     * The first load, once the list first shows, with the loading dialog.
     */
    protected void loadFirstPage() {
        lazyLoad();
        if (loading) {
            return;
        }
        resetPaging();
        execute(new LoadTask());
    }

    public boolean hasMore() {
        return getPageSize() > 0 && lastPage != null && lastPage.size() >= getPageSize();
    }

    protected void resetPaging() {
        pageNumber = 0;
        lastPage = null;
    }

    /**
     * Loads the next page and adds it at the end (the first page when none is shown yet).
     */
    public void loadMore() {
        if (loading || (pageNumber > 0 && !hasMore())) {
            return;
        }
        loading = true;
        post(new BaseRecyclerFragment$7(this));
    }

    protected void setupList() {
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DataAdapter(getActivity());
        listView.setAdapter(mAdapter);
        loadMoreHelper = new LoadMoreHelper(listView, this);
    }

    /**
     * The first page came back empty: the empty view shows.
     */
    protected void onDataEmpty() {
        if (getItemCount() == 0) {
            showEmptyView();
        }
    }

    /**
     * Shows the pull-to-refresh header and refreshes as if pulled.
     */
    protected void autoRefresh() {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.autoRefresh();
        }
    }

    /**
     * Inner, not static, so it shares T with the fragment and needs an enclosing fragment instance
     * to be created.
     */
    public class DataAdapter extends RecyclerAdapter<T> {

        BaseRecyclerFragment fragment;
        private List<T> items;
        private Context context;

        static {
            fixHelper.fixfunc(new int[]{3573, 3574, 3575, 3576, 3577, 3578, 3579, 3580});
        }

        public DataAdapter(Context context) {
            this.fragment = BaseRecyclerFragment.this;
            // Starts as an empty list, not null.
            this.items = new ArrayList<>();
            this.context = context;
            mData = items;
        }

        public T getItem(int position) {
            return items.get(position);
        }

        public List<T> getData() {
            return items;
        }

        /**
         * Adds the rows to the same list ({@code mData} is that list too).
         */
        public void addAll(List<T> items) {
            this.items.addAll(items);
        }

        public void clear() {
            items.clear();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseRecyclerFragment.this.bindViewHolder(holder, getItem(position), position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
            final RecyclerView.ViewHolder holder = BaseRecyclerFragment.this.createViewHolder(view);
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(this, holder, position);
                }
            });
            return holder;
        }
    }

    private class QueryTask extends AsyncContextTask {
        BaseRecyclerFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{3539, 3540, 3541});
        }

        /**
         * getActivity() returns null once the fragment is detached, so build tasks only while it
         * is attached.
         */
        public QueryTask() {
            super(getActivity());
            fragment = BaseRecyclerFragment.this;
        }

        @Override
        protected boolean doWork() throws Exception {
            List<T> items = loadData(pageNumber + 1);
            pendingData = items != null ? items : new ArrayList<T>();
            return true;
        }

        @Override
        protected void onFinish() {
            onLoadEnd();
        }

    }

    private class LoadTask extends QueryTask {
        BaseRecyclerFragment fragment2;

        static {
            fixHelper.fixfunc(new int[]{3557, 3558, 3559, 3560, 3561});
        }

        private LoadTask() {
            super();
        }

        @Override
        protected void onBefore() {
            onLoadStart();
            showLoading();
        }

        @Override
        protected void onAfterWork() {
            hideLoading();
            super.onAfterWork();
            if (error == null) {
                runOnUiThread(new BaseRecyclerFragment$2(BaseRecyclerFragment.this, pendingData));
            }
        }

        @Override
        protected void onPreExecute() {
            fragment2 = BaseRecyclerFragment.this;
            super.onPreExecute();
        }
    }
}
