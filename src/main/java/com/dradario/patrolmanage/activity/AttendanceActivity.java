package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.AttendanceVo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AttendanceActivity extends BaseToolbarActivity {
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_report_ratio)
    TextView tvReportRatio;
    @Bind(R.id.tv_handle_time)
    TextView tvHandleTime;
    @Bind(R.id.tv_response_time)
    TextView tvResponseTime;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.tv_report_records)
    TextView tvReportRecords;
    @Bind(R.id.tv_timeout_records)
    TextView tvTimeoutRecords;
    @Bind(R.id.rv_punch_card)
    RecyclerView rvPunchCard;

    @Bind(R.id.tv_toggle_work)
    TextView tvToggleWork;
    @Bind(R.id.fl_toggle_work)
    FrameLayout flToggleWork;
    private DutyAdapter dutyAdapter;

    static {
        fixHelper.fixfunc(new int[]{6035, 6036, 6037, 6038, 6039, 6040, 6041, 6042, 6043, 6044, 6045, 6046, 6047, 6048,
                6049, 6050, 6051, 6052, 6053});
    }

    public AttendanceActivity() {
    }

    /**
     * Opens the screen with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AttendanceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected native Integer getTitleRes();

    private AttendanceVo attendance;

    @Override
    protected native void initData();

    @Override
    protected native void initListeners();

    @Override
    public native void onResult(int id, Result result, Response<? extends BaseResp> origin);

    private native void setupViews();

    private native void setupRecyclerView();

    /**
     * 上下班切换
     */
    private native void setupToggle();

    /**
     * 加载考勤数据
     */
    private native void loadAttendance();


    /**
     * Punch status starts at 0 for every new activity instance.
     */
    private int punchStatus = 0;

    /**
     * The holder is static, so it keeps no reference to the activity. Its views are bound from the
     * item view in the constructor.
     */
    static class Holder extends RecyclerView.ViewHolder {

        @Bind(R.id.top_line)
        View topLine;
        @Bind(R.id.bottom_line)
        View bottomLine;
        @Bind(R.id.tv_work_info)
        TextView tvWorkInfo;
        @Bind(R.id.item_space)
        View itemSpace;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The duty list starts empty rather than null, before any duties are set.
     */
    private class DutyAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<AttendanceVo.Duty> duties;

        static {
            fixHelper.fixfunc(new int[]{4589, 4590, 4591, 4592, 4593, 4594});
        }

        public DutyAdapter(Context context) {
            this.context = context;

            this.duties = new ArrayList<>();
        }

        public native Holder createHolder(ViewGroup parent, int viewType);

        public native void bindHolder(Holder holder, int position);

        public native void setDuties(List<AttendanceVo.Duty> duties);

        // Override methods -----------
        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public native int getItemCount();
    }

    /**
     * Both start as null, so code that uses them must allow for them not having been created yet.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Both coordinates stay at 0.0 until a location is stored.
     */
    private double latitude;//纬度
    private double longitude;//经度

    /**
     * 开始获取定位
     */
    private native void startLocationUpdate();

    private native void startLocation();

    private native void stopLocation();

    private native void updateToggleButton();

    private native void updateDutyList();

    private native void refreshPunchStatus();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onDestroy();

    /**
     * 将经纬度转为String
     */
    private native String formatCoordinate(double d);

    private native boolean canPunch();

    public native void showToast(String content);
}
