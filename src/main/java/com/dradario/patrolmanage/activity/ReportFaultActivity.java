/*
 * Form for reporting a fault. The user picks a road and a fault type from lists shown as
 * fragments, types a berth number and an optional description, and adds one photo through the
 * upload hooks of BaseUploadActivity. Picker choices come back through onActivityResult under
 * EXTRA_CHOICE. photoCount records whether the current photo is up: it is reset when a new upload
 * is prepared and set when a result arrives. submitReport checks the fields in order and sends the
 * report with the upload key, and the reply in onResult closes the screen on success.
 */
package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.frament.ErrorTypeFragment;
import com.dradario.patrolmanage.frament.RoadFragment;
import com.dradario.patrolmanage.request.OperatorReq;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.ErrorTypeVo;
import com.dradario.patrolmanage.vo.RoadVo;

import retrofit2.Response;

/**
 * 故障上报
 */
public class ReportFaultActivity extends BaseUploadActivity {
    @Bind(R.id.tv_road)
    TextView tvRoad;
    @Bind(R.id.tv_fault_type)
    TextView tvFaultType;
    @Bind(R.id.et_berth_number)
    EditText etBerthNumber;
    @Bind(R.id.et_fault_description)
    EditText etFaultDescription;
    @Bind(R.id.tv_words_count)
    TextView tvWordsCount;
    @Bind(R.id.iv_take_photos)
    ImageView ivTakePhotos;
    @Bind(R.id.btn_confirm_report)
    TextView btnConfirmReport;
    /**
     * Name of the chosen road; null means none chosen, which submitReport rejects.
     */
    private String roadName;
    /**
     * Id of the chosen fault type; 0 means none chosen, and submitReport requires a value above 0.
     */
    private int faultTypeId;
    /**
     * 1 once an upload result has arrived for the current photo, 0 while none counts.
     */
    private int photoCount = 0;
    /**
     * Meaningful only while roadName is set.
     */
    private int roadId;

    /** Request codes of the road and fault type pickers and of the report itself. */
    public static final int REQUEST_ROAD = 0x61;
    public static final int REQUEST_FAULT_TYPE = 0x62;
    static final int REQUEST_REPORT = 0x63;
    /** Extras the pickers hand the chosen RoadVo / ErrorTypeVo back in. */
    public static final String EXTRA_CHOICE = "choice";
    /** Longest fault description, in characters. */
    static final int MAX_WORDS = 200;

    static {
        fixHelper.fixfunc(new int[]{1366, 1367, 1368, 1369, 1370, 1371, 1372, 1373, 1374, 1375, 1376, 1377, 1378, 1379});
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReportFaultActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected Integer getTitleRes() {
        return R.string.fault_title;
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        showBackButton();
    }

    @Override
    protected void initView() {
        super.initView();
        // The confirm button gets its listener here rather than from the binder.
        btnConfirmReport.setOnClickListener(new ReportFaultActivity$1(this));
        // The watcher enforces MAX_WORDS and keeps the counter current.
        etFaultDescription.addTextChangedListener(new ReportFaultActivity$2(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // After a restart the photo uploaded before still counts.
        photoCount = key == null ? 0 : 1;
    }

    @Override
    protected void initViews() {
        // The counter starts as for an empty description.
        updateWordsCount(0);
    }

    @OnClick(R.id.tv_road)
    void onRoadClick() {
        // roadName, not roadId, tells whether a road was chosen, since roadId is 0 when unset.
        startFragment(RoadFragment.class, roadName == null ? null : roadId);
    }

    @OnClick(R.id.tv_fault_type)
    void onFaultTypeClick() {
        // 0 stands for no type, so null is passed in that case.
        startFragment(ErrorTypeFragment.class, faultTypeId == 0 ? null : faultTypeId);
    }

    @OnClick(R.id.iv_take_photos)
    void onTakePhotosClick() {
        showPickDialog();
    }

    /**
     * Upload hooks inherited from BaseUploadActivity. Both result callbacks receive a key and a
     * path.
     */
    @Override
    protected void onPrepareUpload() {
        // A new photo replaces the old one, which no longer counts until the new one is up.
        photoCount = 0;
    }

    @Override
    protected void onUploadSuccess(String key, String path) {
        // The file is decoded at full size for the preview; a null decode leaves the previous
        // image.
        Bitmap preview = BitmapFactory.decodeFile(path);
        if (preview != null) {
            ivTakePhotos.setImageBitmap(preview);
        }
        showToast(R.string.fault_upload_done);
    }

    @Override
    public void onResult(int id, Result result, Response<? extends BaseResp> response) {
        // Other request codes go to the base class.
        if (id != REQUEST_REPORT) {
            super.onResult(id, result, response);
            return;
        }
        // The loading shown by submitReport ends on either outcome.
        hideLoading();
        BaseResp body = response == null ? null : response.body();
        String msg = body == null ? null : body.msg;
        if (result == Result.SUCCESS) {
            // The server's message is shown when present, otherwise the local done text.
            showToast(TextUtils.isEmpty(msg) ? getString(R.string.fault_report_done) : msg);
            finish();
        } else if (TextUtils.isEmpty(msg)) {
            // ResponseUtils has shown the server's own message.
            showToast(getString(R.string.fault_report_failed));
        }
    }

    @Override
    protected void onUploadResult(String key, String path) {
        // Marks the photo as counted for submitReport.
        photoCount = 1;
    }

    /**
     * Besides the camera and the gallery, the pickers hand their choice back here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ROAD || requestCode == REQUEST_FAULT_TYPE) {
            // A cancelled picker or one without data gives null, which changes nothing but still
            // closes the list.
            Object choice = resultCode == RESULT_OK && data != null ? data.getSerializableExtra(EXTRA_CHOICE) : null;
            if (choice instanceof RoadVo) {
                RoadVo road = (RoadVo) choice;
                roadId = road.roadId;
                roadName = road.roadName;
                tvRoad.setText(roadName);
            } else if (choice instanceof ErrorTypeVo) {
                ErrorTypeVo type = (ErrorTypeVo) choice;
                faultTypeId = type.errorId;
                tvFaultType.setText(type.errorName);
            }
            // The picker fragment is removed whatever came back.
            closePicker();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void submitReport() {
        String berth = etBerthNumber.getText().toString().trim();
        // Checks stop at the first missing field, in the order road, type, berth, photo, and show
        // that field's message.
        if (TextUtils.isEmpty(roadName)) {
            showToast(R.string.fault_need_road);
        } else if (faultTypeId <= 0) {
            showToast(R.string.fault_need_type);
        } else if (berth.length() == 0) {
            showToast(R.string.fault_need_berth);
        } else if (photoCount == 0 || key == null) {
            showToast(R.string.fault_need_photo);
        } else {
            showLoading();
            // The description is trimmed and may be empty; the reply arrives in onResult under
            // REQUEST_REPORT.
            OperatorReq.getInstance().reportFault(this, REQUEST_REPORT, roadId, berth, faultTypeId,
                    etFaultDescription.getText().toString().trim(), key);
        }
    }

    /**
     * Takes the road or fault type list off the form, if one is shown.
     */
    boolean closePicker() {
        if (currentFragment == null || !currentFragment.isAdded()) {
            // No list is shown, so onBackPressed falls through to closing the screen.
            return false;
        }
        // commitAllowingStateLoss lets this run even after the activity has saved its state, as
        // can happen when onActivityResult arrives.
        getSupportFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
        // Executed at once, so the fragment is gone before currentFragment is cleared and before a
        // following back press checks it.
        getSupportFragmentManager().executePendingTransactions();
        currentFragment = null;
        return true;
    }

    /**
     * Back closes a shown list first, then the screen.
     */
    @Override
    public void onBackPressed() {
        if (!closePicker()) {
            super.onBackPressed();
        }
    }

    /** Bridge for ReportFaultActivity$1, the confirm button's listener. */
    static void submitReport(ReportFaultActivity activity) {
        // The private submitReport is not reachable from the separate listener class, so this
        // static method passes the call on.
        activity.submitReport();
    }

    /** Shows how many characters the description has, out of {@link #MAX_WORDS}. */
    void updateWordsCount(int count) {
        // For example, a count of 12 fills the format with 12 and 200.
        tvWordsCount.setText(getString(R.string.fault_words_count, count, MAX_WORDS));
    }
}
