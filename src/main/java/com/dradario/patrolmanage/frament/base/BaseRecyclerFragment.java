package com.dradario.patrolmanage.frament.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.ali.fixHelper;
import com.dradario.library.views.ptr.PtrClassicFrameLayout;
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

    protected DataAdapter adapter;

    protected int pageNumber;

    protected int pageSize;

    protected List<T> data2;

    protected LoadMoreHelper loadMoreHelper;

    protected List<T> pendingData;

    protected boolean loading;

    static {
        // Runs once at class initialisation, before any instance of this class exists.
        fixHelper.fixfunc(new int[]{2418, 2419, 2420, 2421, 2422, 2423, 2424, 2425, 2426, 2427, 2428, 2429, 2430, 2431,
                2432, 2433, 2434, 2435, 2436, 2437, 2438, 2439, 2440, 2441, 2442, 2443, 2444, 2445, 2446});
    }

    /**
     * Bridge to the private O() for classes in this package. A call through BaseRecyclerFragment
     * with a BaseRecyclerFragment argument picks this overload over the inherited NetworkFragment
     * one, so O() runs, not g().
     */
    static void access$4400(BaseRecyclerFragment fragment) {
        fragment.O();
    }

    public BaseRecyclerFragment() {}

    private native void H();

    private native void O();

    protected native int A();

    public native void B();

    protected native void C();

    protected native void D();

    protected native void E();

    protected native void F();

    protected native void G();

    public abstract RecyclerView.ViewHolder createViewHolder(final View view);

    public abstract void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final T item);

    protected native void a(List<T> items);

    protected native List<T> b(int page);

    @Override
    public native void f();

    protected abstract int getLayoutResId();

    public native void h();

    public native int i();

    @Override
    protected native int j();

    @Override
    protected native void l();

    @Override
    public native void onResume();

    protected native String q();

    public native boolean r();

    public native void s();

    @Override
    public native void setUserVisibleHint(boolean isVisibleToUser);

    protected native void t();

    protected native boolean u();

    protected native void v();

    public native void w();

    protected native void x();

    protected native void y();

    protected native void z();

    /**
     * Inner, not static, so it shares T with the fragment and needs an enclosing fragment instance
     * to be created.
     */
    public class DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        BaseRecyclerFragment fragment;
        private List<T> items;
        private Context context;

        static {
            fixHelper.fixfunc(new int[]{3573, 3574, 3575, 3576, 3577, 3578, 3579, 3580});
        }

        public DataAdapter(Context context) {
            // Starts as an empty list, not null.
            this.items = new ArrayList<>();
            this.context = context;
        }

        public native T a(int position);

        public native List<T> a();

        public native void a(List<T> items);

        public native void b();

        @Override
        public native int getItemCount();

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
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
        }

        @Override
        protected native boolean a() throws Exception;

        @Override
        protected native void b();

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
        protected native void c();

        @Override
        protected native void d();

        @Override
        protected native void onPreExecute();
    }
}
