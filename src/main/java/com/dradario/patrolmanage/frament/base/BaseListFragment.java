package com.dradario.patrolmanage.frament.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.ali.fixHelper;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;
import com.dradario.patrolmanage.widget.BaseListAdapter;

import java.util.List;

/**
 * 通用列表
 */

public abstract class BaseListFragment<T> extends CoreFragment implements AdapterView
        .OnItemClickListener {

    protected int pageIndex;

    protected List<T> pendingList;

    protected List<T> dataList;

    protected boolean loading;

    protected int pageSize;

    Button retryButton;

    /**
     * Bound fields must not be private: the generated ViewBinder in this package assigns them
     * directly.
     */
    @Bind(R.id.list_view)
    protected ListView listView;

    @Bind(R.id.ptr_frame_layout)
    protected PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Inner-class type: each adapter instance is tied to one fragment instance.
     */
    protected BaseListFragment<T>.ListAdapter adapter;

    /**
     * Package-private for the same reason; null until bind runs and again after unbind.
     */
    @Bind(R.id.noData)
    FrameLayout layoutEmpty;

    static {
        fixHelper.fixfunc(new int[]{5890, 5891, 5892, 5893, 5894, 5895, 5896, 5897, 5898, 5899, 5900, 5901, 5902, 5903,
                5904, 5905, 5906, 5907, 5908, 5909, 5910, 5911, 5912, 5913, 5914, 5915, 5916, 5917, 5918, 5919, 5920,
                5921, 5922, 5923});
    }

    @Override
    protected native int getLayoutId();

    @Override
    protected native void setupViews();

    protected native void initViews();

    protected native void initData();

    protected native void hideLoadingView();

    protected native void showLoadingView();

    protected native void loadFirstPage();

    protected native void setData(List<T> dataList);

    protected native void showRetryView();

    protected native void hideEmptyView();

    /**
     * ErrorTypeFragment and RoadFragment override this together with fetchPage.
     */
    protected native View createItemView(int position, View convertView, ViewGroup parent);

    protected native List<T> fetchPage(int wantedPage);

    @Override
    protected native void loadContent();

    public native T getItem(int position);

    protected native int getContextOrNull();

    public native void refreshData();

    @Override
    public native void reload();

    public native int getItemCount();

    /**
     * Called on the UI thread after a tap; position counts header views.
     */
    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public native void onResume();

    public native void loadMore();

    protected native View.OnClickListener createRetryListener();

    protected native String getEmptyMessage();

    public native boolean hasMoreData();

    public native void updateEmptyState();

    protected native void showEmptyView();

    /**
     * The system can call this before the view exists, so bound views may still be null here.
     */
    @Override
    public native void setUserVisibleHint(boolean isVisibleToUser);

    public native void scrollToTop();

    protected native void registerListeners();

    private native void showToast();

    private native void hideToast();

    protected native boolean isRefreshing();

    protected native void resetPaging();

    /**
     * Private nested class; only BaseListFragment can construct it, through its private
     * constructor.
     */
    private class BaseLoadTask extends LoadTask {
        BaseListFragment owner2;

        static {
            fixHelper.fixfunc(new int[]{8335, 8336, 8337, 8338, 8339});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native void onAfterWork();

        @Override
        protected native void onFinish();

        private BaseLoadTask() {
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
        }

        @Override
        protected native void onBefore();

        @Override
        protected native boolean doWork() throws Exception;
    }

    public class ListAdapter extends BaseListAdapter<T> {
        BaseListFragment owner;

        static {
            fixHelper.fixfunc(new int[]{8354, 8355});
        }

        public ListAdapter(Context context) {
        }

        /**
         * convertView is null or a recycled row, possibly from another position.
         */
        @Override
        public native View getView(int position, View convertView, ViewGroup parent);
    }

}
