/*
 * Lists the emergency reports kept in the local tb_report table and uploads each one's three
 * photos through UploadService. It then sends the stored keys to the server one report at a time
 * and deletes a report locally once the server accepts it. A background task reads the table, and
 * refresh shows the result and starts the uploads. Uploads need a token that is requested at
 * start, so reports listed before it arrives wait until onResult gets it. Per-report state lives
 * in uploadProgress and uploadedKeys, keyed by report id. Broadcasts from the upload service
 * update that state, the adapter draws it, and reportId marks the single send in flight.
 */
package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.dradario.patrolmanage.model.ReportModel;
import com.dradario.patrolmanage.request.OperatorReq;
import com.dradario.patrolmanage.request.UserReq;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.upload.UploadCmd;
import com.dradario.patrolmanage.upload.UploadParam;
import com.dradario.patrolmanage.upload.UploadService;
import com.dradario.patrolmanage.vo.ReportVo;
import com.dradario.patrolmanage.vo.TimeoutProcessVo;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Response;

public class EmergencyReportActivity extends BaseToolbarActivity {
    @Bind(R.id.recycler_view)
    protected RecyclerView rvListView;
    @Bind(R.id.fl_no_data)
    FrameLayout flEmpty;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Wraps the pull-to-refresh frame; calling refreshComplete on it ends the indicator.
     */
    protected PtrListHandler ptrHandler;
    protected ReportAdapter adapter;
    /**
     * The reports as last read, newest first; null until the first read succeeds. A report is
     * removed here when its send succeeds.
     */
    protected List<ReportVo> reports;
    /**
     * Per report id: no entry means no upload has been started, 0 to 1 is the progress, and FAILED
     * means a failed step that shows the retry control.
     */
    private Map<String,Float> uploadProgress = new ConcurrentHashMap<>();
    /**
     * Id of the report whose process request is in flight; null when none, which lets sendNext
     * start another.
     */
    private String reportId;

    /** Request codes of {@link #onResult}. */
    static final int REQUEST_TOKEN = 1;
    static final int REQUEST_PROCESS = 2;
    /** Progress value of a report whose upload or sending failed: the retry control shows. */
    static final float FAILED = -1f;
    /** The ticket image types of the three photos: plate, window, berth. */
    static final int[] PHOTO_TYPES = {1, 2, 3};

    /** Upload store token from the server; null until it arrives. */
    private String uploadToken;
    /** The last token request failed: reports that wait for a token show the retry control. */
    private boolean tokenFailed;
    /** Store keys of the reports whose photos are all up, waiting to be sent. */
    private final Map<String, ArrayList<String>> uploadedKeys = new ConcurrentHashMap<>();

    static {
        fixHelper.fixfunc(new int[]{5764, 5765, 5766, 5767, 5768, 5769, 5770, 5771, 5772, 5773, 5774, 5775, 5776});
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EmergencyReportActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected Integer getTitleRes() {
        return R.string.emergency_report_title;
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        showBackButton();
    }



    @Override
    protected void initView() {
        initViews();
    }

    /**
     * The token request and the first read start together. Whichever finishes second starts the
     * uploads, since the token reply and refresh both call startUploads.
     */
    @Override
    protected void initData() {
        super.initData();
        requestToken();
        onRefreshStart();
    }

    protected void initViews() {
        adapter = new ReportAdapter(this);
        rvListView.setLayoutManager(new LinearLayoutManager(this));
        rvListView.setAdapter(adapter);
        // The handler passes a pull on to onPtrRefresh through EmergencyReportActivity$2.
        ptrHandler = new PtrListHandler(mPtrFrameLayout, new EmergencyReportActivity$2(this));
        IntentFilter filter = new IntentFilter(UploadCmd.ACTION_UPLOAD_PROGRESS);
        filter.addAction(UploadCmd.ACTION_UPLOAD_SUCCESS);
        filter.addAction(UploadCmd.ACTION_UPLOAD_FAILED);
        // Registered here and unregistered in onDestroy; the progress, success and failure actions
        // all go to uploadReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, filter);
    }

    /**
     * Shows {@link #reports}, or the empty view when there is none.
     */
    private void refreshList() {
        // A null list, meaning nothing has been read yet, is shown as empty: the empty frame shows
        // and the list hides.
        List<ReportVo> list = reports != null ? reports : new ArrayList<ReportVo>();
        adapter.setReports(list);
        flEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        rvListView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Pulled down: the table is read again.
     */
    protected void onPtrRefresh() {
        onRefreshStart();
    }

    /**
     * Starts reading tb_report in the background ({@link EmergencyReportActivity$3}).
     */
    public void onRefreshStart() {
        runOnUi(new EmergencyReportActivity$3(this));
    }

    /**
     * The table has been read into {@link #reports}: shows them and starts the uploads they need.
     */
    public void refresh() {
        refreshList();
        // startUploads skips reports that already have an entry, so a repeated refresh does not
        // restart uploads that are running, failed or done.
        startUploads();
    }


    /**
     * The table is read whole, so there is no further page: only the refresh indicator ends.
     */
    protected void onLoadMore() {
        runOnUi(new EmergencyReportActivity$5(this));
    }

    /**
     * Reads tb_report, newest first (called off the main thread).
     */
    List<ReportVo> loadReports() {
        List<ReportVo> list = new ArrayList<ReportVo>();
        // Ordered by reportTime descending, so index 0 is the newest report. Each row becomes a
        // ReportVo carrying the id, plate, berth, the three photo paths and the time.
        for (ReportModel model : ReportModel.getLiteOrm(this).query(
                QueryBuilder.create(ReportModel.class).appendOrderDescBy("reportTime"))) {
            ReportVo vo = new ReportVo();
            vo.id = model.getReportId();
            vo.carNo = model.getCarNo();
            vo.parkingNo = model.getParkingNo();
            vo.platePic = model.getPlatePath();
            vo.windowPic = model.getWindowPic();
            vo.berthPic = model.getBerthPic();
            vo.reportTime = model.getReportTime();
            list.add(vo);
        }
        return list;
    }

    private void requestToken() {
        // Cleared before each request, so reports are not marked failed while a new token is
        // pending.
        tokenFailed = false;
        UserReq.getInstance().getUploadToken(this, REQUEST_TOKEN);
    }

    /**
     * Starts the upload of every listed report that has none running, failed or done (or marks it
     * failed when no token could be had).
     */
    private void startUploads() {
        if (reports == null) {
            // Nothing has been read yet; the read's refresh calls this again.
            return;
        }
        for (ReportVo vo : reports) {
            // Reports that already have an entry are left alone. With no token yet and no failure,
            // a report stays without an entry and the next call picks it up, for example once the
            // token arrives.
            if (!uploadProgress.containsKey(vo.id)) {
                if (uploadToken != null) {
                    startUpload(vo);
                } else if (tokenFailed) {
                    // FAILED makes the row show its retry control; retry then asks for a new
                    // token.
                    uploadProgress.put(vo.id, FAILED);
                }
            }
        }
    }

    /**
     * Hands the report's photos to {@link UploadService}.
     */
    private void startUpload(ReportVo vo) {
        UploadParam param = new UploadParam();
        // The store folder also serves as the report's identity: findReport matches broadcasts
        // back to rows by it.
        param.uploadPath = uploadPath(vo);
        param.filePaths = buildPhotoPaths(vo);
        // The entry is set before the service starts, so a second startUploads does not start the
        // same report twice.
        uploadProgress.put(vo.id, 0f);
        Intent intent = new Intent(this, UploadService.class);
        intent.putExtra(UploadCmd.UPLOAD_TOKEN, uploadToken);
        intent.putExtra(UploadCmd.UPLOAD_URI, param);
        startService(intent);
    }

    /**
     * The retry control: sends again when the photos are up, else uploads them again (with a new
     * token when there is none).
     */
    void retry(ReportVo vo) {
        // Three cases. If keys are already stored, only the send failed, so sendNext is asked to
        // send again. If there is no token, a new one is requested and its reply restarts this
        // report. Otherwise the photos are uploaded again with the current token.
        if (uploadedKeys.containsKey(vo.id)) {
            // Setting 1 makes sendNext accept the report again, since it skips FAILED entries.
            uploadProgress.put(vo.id, 1f);
            sendNext();
        } else if (uploadToken == null) {
            // Removing the entry lets startUploads restart this report once the token arrives.
            uploadProgress.remove(vo.id);
            requestToken();
        } else {
            startUpload(vo);
        }
        adapter.notifyDataSetChanged();
    }

    /** The store folder of a report's photos. */
    private static String uploadPath(ReportVo vo) {
        // For example, id 42 gives "report/42/".
        return "report/" + vo.id + "/";
    }

    /**
     * Returns null for a missing param, for no list yet, or for a report no longer listed, such as
     * one already sent and removed.
     */
    private ReportVo findReport(UploadParam param) {
        if (param != null && reports != null) {
            for (ReportVo vo : reports) {
                if (uploadPath(vo).equals(param.uploadPath)) {
                    return vo;
                }
            }
        }
        return null;
    }

    /**
     * Sends the next report whose photos are up, one at a time ({@link #reportId} is the one being sent).
     */
    private void sendNext() {
        // Only one send runs at a time: while reportId is set, the reply in onResult clears it and
        // calls this again.
        if (reportId != null || reports == null) {
            return;
        }
        for (ReportVo vo : reports) {
            ArrayList<String> keys = uploadedKeys.get(vo.id);
            Float progress = uploadProgress.get(vo.id);
            // A report qualifies once its keys are stored and its entry is not FAILED. The first
            // such report in list order, so the newest, is sent.
            if (keys != null && progress != null && progress != FAILED) {
                reportId = vo.id;
                TimeoutProcessVo process = new TimeoutProcessVo();
                process.parkingNo = vo.parkingNo;
                process.carNo = vo.carNo;
                process.ticketImages = new ArrayList<TimeoutProcessVo.TicketImage>();
                for (int i = 0; i < keys.size(); i++) {
                    TimeoutProcessVo.TicketImage image = new TimeoutProcessVo.TicketImage();
                    // The i-th key gets the i-th photo type, and any key past the third also gets
                    // the last type. For example, keys [a, b, c] get types 1, 2, 3, and a fourth
                    // key would get 3.
                    image.type = PHOTO_TYPES[Math.min(i, PHOTO_TYPES.length - 1)];
                    image.imgUrl = keys.get(i);
                    process.ticketImages.add(image);
                }
                // The reply arrives in onResult under REQUEST_PROCESS.
                OperatorReq.getInstance().processTimeout(this, REQUEST_PROCESS, process);
                return;
            }
        }
    }

    /**
     * Shows a photo file scaled down to about the size of its view.
     */
    private static void loadPhoto(ImageView view, String path) {
        Bitmap bitmap = null;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass reads only the size and allocates no pixels.
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // The sample doubles while both sides would stay at least 200 after the next halving.
            // For example, a 1600x1200 file gives 800x600 (sample 2), then 400x300 (4), then
            // 200x150, which fails on height. So the sample is 4 and the bitmap is 400x300.
            while (options.outWidth / (sample * 2) >= 200 && options.outHeight / (sample * 2) >= 200) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // A missing path or a failed decode shows the placeholder, so a reused row never keeps
            // another report's photo.
            view.setImageResource(R.drawable.emerg_photo_placeholder);
        }
    }

    /**
     * Click on a row's retry control (its tag is the row's report).
     */
    private class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // onBindViewHolder sets the tag to the row's ReportVo, so one listener serves every
            // row.
            retry((ReportVo) v.getTag());
        }
    }

    /**
     * Views of one report row, bound by its ViewBinder in the constructor.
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
            ButterKnife.bind(this, itemView);
        }
    }

    private class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ReportVo> reports=new ArrayList<>();
        private Context context;

        static {
            fixHelper.fixfunc(new int[]{6771, 6772, 6773, 6774, 6775});
        }

        public ReportAdapter(Context context) {
            this.context = context;
        }

        private final RetryClickListener retryListener = new RetryClickListener();
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        public ReportVo getItem(int position) {
            return reports.get(position);
        }

        public void setReports(List<ReportVo> reports) {
            // The adapter keeps its own copy, so changes to the activity's list show only after
            // the next setReports.
            this.reports = new ArrayList<ReportVo>(reports);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return reports.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReportHolder h = (ReportHolder) holder;
            ReportVo vo = getItem(position);
            // reportTime is read as milliseconds since the epoch and shown as year-month-day
            // hour:minute in the default locale.
            h.tvReportTime.setText(timeFormat.format(new Date(vo.reportTime)));
            h.tvBerthNo.setText(vo.parkingNo);
            h.tvLicensePlate.setText(vo.carNo);
            // Each bind decodes the three files again.
            loadPhoto(h.ivPlatePhotos, vo.platePic);
            loadPhoto(h.ivWindowPhotos, vo.windowPic);
            loadPhoto(h.ivBerthPhotos, vo.berthPic);
            Float progress = uploadProgress.get(vo.id);
            // A report with no entry counts as not failed, and its bar shows at 0.
            boolean failed = progress != null && progress == FAILED;
            h.pbUpload.setVisibility(failed ? View.GONE : View.VISIBLE);
            // For example, an entry of 0.5 shows the bar half full, while FAILED hides the bar and
            // shows the retry layout.
            h.pbUpload.setProgress(progress == null || failed ? 0f : progress);
            h.llUploadAgain.setVisibility(failed ? View.VISIBLE : View.GONE);
            h.btnUploadAgain.setTag(vo);
            h.btnUploadAgain.setOnClickListener(retryListener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_emergency_report, parent, false);
            return new ReportHolder(view);
        }
    }

    /**
     * Always three paths in plate, window, berth order, null paths included. sendNext gives the
     * i-th returned key the i-th entry of PHOTO_TYPES, which lists the same order.
     */
    private ArrayList<String> buildPhotoPaths(ReportVo vo) {
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(vo.platePic);
        paths.add(vo.windowPic);
        paths.add(vo.berthPic);
        return paths;
    }

    @Override
    public void onResult(int id, Result result, Response<? extends BaseResp> response) {
        if (id == REQUEST_TOKEN) {
            // A missing response, body or data counts the same as a failed result.
            Object data = response != null && response.body() != null ? response.body().data : null;
            if (result == Result.SUCCESS && data != null) {
                uploadToken = data.toString();
            } else {
                // no token: every report that waits for one can be retried
                tokenFailed = true;
            }
            // Runs on both outcomes: with a token it starts the waiting reports, and after a
            // failure it marks them FAILED.
            startUploads();
        } else if (id == REQUEST_PROCESS && reportId != null) {
            String sent = reportId;
            // Cleared first, so sendNext below can start the next report.
            reportId = null;
            if (result == Result.SUCCESS) {
                // Deleted from the table so the next read does not list it again; its state
                // entries are dropped as well.
                ReportModel.getLiteOrm(this).delete(WhereBuilder.create(ReportModel.class).equals("reportId", sent));
                uploadedKeys.remove(sent);
                uploadProgress.remove(sent);
                for (int i = 0; reports != null && i < reports.size(); i++) {
                    if (sent.equals(reports.get(i).id)) {
                        // Removed from the activity's list, so refreshList shows it gone without
                        // reading the table again.
                        reports.remove(i);
                        break;
                    }
                }
                refreshList();
            } else {
                // The report keeps its keys, so retry only sends it again.
                uploadProgress.put(sent, FAILED);
            }
            // Runs on both outcomes, so one failed send does not stop the queue.
            sendNext();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
        super.onDestroy();
    }

   private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
       static {
           fixHelper.fixfunc(new int[]{8174, 1});
       }

       @Override
       public void onReceive(Context context, Intent intent) {
           // Broadcasts are matched to a row by the UploadParam in the intent; those for unlisted
           // reports are dropped.
           ReportVo vo = findReport(intent.getParcelableExtra(UploadCmd.UPLOAD_URI));
           if (vo == null) {
               return;
           }
           if (UploadCmd.ACTION_UPLOAD_PROGRESS.equals(intent.getAction())) {
               // Progress falls back to 0 when the extra is missing.
               uploadProgress.put(vo.id, intent.getFloatExtra(UploadCmd.EXTRA_PROGRESS, 0f));
           } else if (UploadCmd.ACTION_UPLOAD_SUCCESS.equals(intent.getAction())) {
               uploadProgress.put(vo.id, 1f);
               // The keys are stored before sendNext, which needs them to pick this report.
               uploadedKeys.put(vo.id, intent.getStringArrayListExtra(UploadCmd.EXTRA_KEYS));
               sendNext();
           } else if (UploadCmd.ACTION_UPLOAD_FAILED.equals(intent.getAction())) {
               uploadProgress.put(vo.id, FAILED);
           }
           runOnUi(new EmergencyReportActivity$4(EmergencyReportActivity.this));
       }
   };
}
