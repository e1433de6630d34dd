package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;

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
     * Form state for the report. photoCount starts at zero, so a new form begins with no photos
     * counted.
     */
    private String roadName;
    private int faultTypeId;
    private int photoCount = 0;

    static {
        fixHelper.fixfunc(new int[]{1366, 1367, 1368, 1369, 1370, 1371, 1372, 1373, 1374, 1375, 1376, 1377, 1378, 1379});
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReportFaultActivity.class);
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

    /**
     * Wired through ButterKnife's debouncing listeners, so a second tap arriving in quick
     * succession is dropped.
     */
    @OnClick(R.id.tv_road)
    native void onRoadClick();

    @OnClick(R.id.tv_fault_type)
    native void onFaultTypeClick();

    @OnClick(R.id.iv_take_photos)
    native void onTakePhotosClick();

    /**
     * Upload hooks inherited from BaseUploadActivity. Both result callbacks receive a key and a
     * value.
     */
    @Override
    protected native void onPrepareUpload();

    @Override
    protected native void onUploadSuccess(String key, String value);

    @Override
    public native void onRequestResult(int id, Result result, Response<? extends BaseResp> response);

    @Override
    protected native void onUploadResult(String key, String value);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Private. It is reached only from inside this activity.
     */
    private native void submitReport();
}
