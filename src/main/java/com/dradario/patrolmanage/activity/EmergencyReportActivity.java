package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.rey.material.widget.ProgressView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.dradario.library.views.ptr.handler.PtrListHandler;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.ReportVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Response;

/**
 * Lists emergency reports with pull-to-refresh. Each report has upload progress, a retry control,
 * and an upload broadcast receiver.
 */
public class EmergencyReportActivity extends BaseToolbarActivity {
    @Bind(R.id.recycler_view)
    protected RecyclerView rvListView;
    @Bind(R.id.fl_no_data)
    FrameLayout flEmpty;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    protected PtrListHandler ptrHandler;
    protected ReportAdapter adapter;
    protected List<ReportVo> reports;
    /**
     * Progress per string key. The concurrent map lets different threads read and write it without
     * extra locking.
     */
    private Map<String,Float> uploadProgress = new ConcurrentHashMap<>();
    private String reportId;

    static {
        // Runs once, when the class is first initialised, ahead of every method of this class.
        // Keep it in the static block.
        fixHelper.fixfunc(new int[]{5764, 5765, 5766, 5767, 5768, 5769, 5770, 5771, 5772, 5773, 5774, 5775, 5776});
    }

    /**
     * Takes no extras, so this screen needs nothing from the caller's intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EmergencyReportActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected native Integer getTitleResId();

    @Override
    protected native void setupToolbar();



    @Override
    protected native void onContentReady();

    @Override
    protected native void initData();

    private native void initViews();

    private native void refreshList();

    protected native void onPtrRefresh();

    public native void onRefreshStart();

    public native void refresh();


    protected native void onLoadMore();

    /**
     * One list row: report time, berth, plate, three photo views, upload progress bar and retry
     * controls.
     */
    protected class ReportHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_report_time)
        TextView tvReportTime;
        @Bind(R.id.tv_berth_no)
        TextView tvBerthNo;
        @Bind(R.id.tv_license_plate)
        TextView tvLicensePlate;
        @Bind(R.id.iv_license_plate_photos)
        ImageView ivPlatePhotos;
        @Bind(R.id.iv_window_photos)
        ImageView ivWindowPhotos;
        @Bind(R.id.iv_berth_photos)
        ImageView ivBerthPhotos;
        @Bind(R.id.upload_progress_bar)
        ProgressView pbUpload;
        @Bind(R.id.btn_upload_again)
        TextView btnUploadAgain;
        @Bind(R.id.ll_upload_again)
        LinearLayout llUploadAgain;

        public ReportHolder(View itemView) {
            super(itemView);
            // The bound fields stay null until this call returns, so it must stay in the
            // constructor.
            ButterKnife.bind(this, itemView);
        }
    }

    private class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter keeps its own list. It starts empty rather than null, so the adapter has a
         * list before setReports is called.
         */
        private List<ReportVo> reports=new ArrayList<>();
        private Context context;

        static {
            // Runs once, when the adapter class is first initialised, before any of its methods.
            fixHelper.fixfunc(new int[]{6771, 6772, 6773, 6774, 6775});
        }

        public ReportAdapter(Context context) {
            this.context = context;
        }

        public native ReportVo getItem(int position);

        public native void setReports(List<ReportVo> reports);

        @Override
        public native int getItemCount();

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    }

    private native ArrayList<String> buildPhotoPaths(ReportVo vo);

    @Override
    public native void onRequestResult(int id, Result result, Response<? extends BaseResp> response);

    @Override
    protected native void onDestroy();

   /**
    * Created with the activity as a final field. The same receiver instance serves the whole
    * lifetime of the screen.
    */
   private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
       static {
           // Runs once, when the receiver class is first initialised.
           fixHelper.fixfunc(new int[]{8174, 1});
       }

       @Override
       public native void onReceive(Context context, Intent intent);
   };
}
