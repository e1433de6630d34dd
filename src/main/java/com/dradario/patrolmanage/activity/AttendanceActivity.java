/*
 * A daily attendance screen for punching on and off duty. On start it loads today's figures and
 * duty entries through OperatorReq, and starts a location client that updates latitude and
 * longitude every ten seconds. A toggle tap, once there is a location fix, opens WorkActivity to
 * choose a work area. Its result sends a duty punch carrying the fix and the area, and a
 * successful punch flips the toggle and reloads the day. Server replies all arrive in onResult,
 * told apart by request code, and the last duty entry of the day sets the toggle's state.
 */
package com.dradario.patrolmanage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;
import com.dradario.patrolmanage.manage.ToggleManager;
import com.dradario.patrolmanage.request.OperatorReq;
import com.dradario.patrolmanage.request.body.DutyBody;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.AttendanceVo;
import com.dradario.patrolmanage.vo.WorkAreaVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class AttendanceActivity extends BaseToolbarActivity {
    /**
     * These fields are left non-private because AttendanceActivity$$ViewBinder assigns and clears
     * them directly.
     */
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
    /**
     * Shows the day's duty entries; its list is replaced on every attendance load.
     */
    private DutyAdapter dutyAdapter;

    static {
        fixHelper.fixfunc(new int[]{6035, 6036, 6037, 6038, 6039, 6040, 6041, 6042, 6043, 6044, 6045, 6046, 6047, 6048,
                6049, 6050, 6051, 6052, 6053});
    }

    public AttendanceActivity() {
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AttendanceActivity.class);
        activity.startActivity(intent);
    }

    /** Request codes: the day's attendance, a punch; the work area chosen in WorkActivity. */
    private static final int REQUEST_ATTENDANCE = 1;
    private static final int REQUEST_DUTY = 2;
    /**
     * Package-visible: WorkActivity.start receives it, and the chosen area comes back to
     * onActivityResult under it.
     */
    static final int REQUEST_WORK_AREA = 3;
    /**
     * Used both to ask for the permission and to match the answer in onRequestPermissionsResult.
     */
    static final int REQUEST_LOCATION_PERMISSION = 4;

    /** On duty or not, as the toggle shows it. */
    private ToggleManager toggleManager;
    /** The work area and kind (on or off duty) of the punch being sent. */
    private WorkAreaVo workArea;
    /**
     * Holds the kind of punch that was sent, so a successful reply can set punchStatus to it.
     */
    private int dutyType;

    @Override
    protected Integer getTitleRes() {
        return R.string.attend_title;
    }

    /**
     * Null until a load succeeds. Until then setupViews shows dashes and the duty list stays
     * empty.
     */
    private AttendanceVo attendance;

    @Override
    protected void initData() {
        super.initData();
        // The adapter and the toggle must exist before setupViews runs and before loadAttendance
        // can bring a reply, because onResult uses both.
        setupRecyclerView();
        setupToggle();
        setupViews();
        loadAttendance();
        // Locating starts last, and may first ask for the location permission.
        startLocationUpdate();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Two of these listeners, on the empty text and on the date, both reload today's
        // attendance.
        flToggleWork.setOnClickListener(new AttendanceActivity$1(this));
        tvEmpty.setOnClickListener(new AttendanceActivity$3(this));
        tvDate.setOnClickListener(new AttendanceActivity$4(this));
    }

    @Override
    public void onResult(int id, Result result, Response<? extends BaseResp> origin) {
        // A reply that arrives while the screen is closing is dropped, so no view is touched.
        if (isFinishing()) {
            return;
        }
        // On a failed or empty reply to the attendance load, the list is still refreshed, which
        // shows the empty text as a tap-to-retry target. A failed punch reply is ignored here.
        if (result != Result.SUCCESS || origin == null || origin.body() == null) {
            if (id == REQUEST_ATTENDANCE) {
                updateDutyList();
            }
            return;
        }
        if (id == REQUEST_ATTENDANCE) {
            attendance = (AttendanceVo) origin.body().data;
            setupViews();
            updateDutyList();
            refreshPunchStatus();
        } else if (id == REQUEST_DUTY) {
            // The server accepted the punch, so the state becomes what was sent without waiting
            // for the reload.
            punchStatus = dutyType;
            toggleManager.setChecked(punchStatus == OperatorReq.DUTY_ON);
            // workArea, latitude and longitude are the values the punch was sent with.
            showToast(getString(R.string.attend_punch_ok, workArea.workspaceName,
                    formatCoordinate(latitude), formatCoordinate(longitude)));
            // The reload is posted to the handler, so it runs after this reply has been handled.
            handler.post(new AttendanceActivity$6(this));
        }
    }

    /**
     * Shows the date and the day's figures (dashes until they are loaded).
     */
    private void setupViews() {
        // The shown date uses the device's locale and includes the weekday name.
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.getDefault()).format(new Date()));
        if (attendance == null) {
            tvReportRatio.setText(getString(R.string.attend_report_ratio, "--"));
            tvHandleTime.setText(getString(R.string.attend_handle_time, "--"));
            tvResponseTime.setText(getString(R.string.attend_response_time, "--"));
            // With no data the two counts show 0 and the other figures show dashes.
            tvReportRecords.setText(getString(R.string.attend_report_records, 0));
            tvTimeoutRecords.setText(getString(R.string.attend_timeout_records, 0));
            return;
        }
        // The overdue share as a whole percentage, rounded down. For example, 3 overdue of 8
        // tickets gives 300 / 8 = 37, shown as "37%". With no tickets it shows "--" instead of
        // dividing by zero.
        tvReportRatio.setText(getString(R.string.attend_report_ratio, attendance.ticketCount == 0 ? "--"
                : (attendance.overdueCount * 100 / attendance.ticketCount) + "%"));
        tvHandleTime.setText(getString(R.string.attend_handle_time, formatSeconds(attendance.ticketSeconds)));
        tvResponseTime.setText(getString(R.string.attend_response_time, formatSeconds(attendance.respondSeconds)));
        tvReportRecords.setText(getString(R.string.attend_report_records, attendance.ticketCount));
        tvTimeoutRecords.setText(getString(R.string.attend_timeout_records, attendance.overdueCount));
    }

    /**
     * Splits seconds into whole minutes and the remainder: 125 gives 2 and 5.
     */
    private String formatSeconds(int seconds) {
        return getString(R.string.attend_minutes_seconds, seconds / 60, seconds % 60);
    }

    private void setupRecyclerView() {
        dutyAdapter = new DutyAdapter(this);
        rvPunchCard.setLayoutManager(new LinearLayoutManager(this));
        rvPunchCard.setAdapter(dutyAdapter);
    }

    /**
     * 上下班切换
     */
    private void setupToggle() {
        // Starts unchecked (off duty); refreshPunchStatus corrects it once the day's entries
        // arrive.
        toggleManager = new ToggleManager(false, new AttendanceActivity$2(this));
        updateToggleButton();
    }

    /**
     * 加载考勤数据
     */
    void loadAttendance() {
        // Locale.US keeps the request's date digits and format the same on every device.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        OperatorReq.getInstance().getAttendance(this, REQUEST_ATTENDANCE, today);
    }

    /**
     * A tap on the toggle: with a location, the work area of the punch is chosen in WorkActivity
     * (on duty when off, off duty when on); without one the punch is refused.
     */
    void onToggleClick() {
        // Without a fix, canPunch shows a toast and restarts locating.
        if (!canPunch()) {
            return;
        }
        // The punch asked for is the opposite of the current state; the chosen area comes back
        // under REQUEST_WORK_AREA.
        int type = toggleManager.isChecked() ? OperatorReq.DUTY_OFF : OperatorReq.DUTY_ON;
        WorkActivity.start(this, type, REQUEST_WORK_AREA);
    }

    /**
     * A fix from the location client; a failed one keeps the last good fix.
     */
    void onLocation(AMapLocation location) {
        // Only a successful fix replaces the stored coordinates. A null or failed fix keeps the
        // last good one, or 0,0 if there has been none yet.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }


    /**
     * The kind of the day's last entry, 0 when there is none. Both uses compare it with DUTY_ON to
     * set the toggle.
     */
    private int punchStatus = 0;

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
     * A raw RecyclerView.Adapter: the typed createHolder and bindHolder do the work, and the
     * overrides below cast to Holder.
     */
    private static class DutyAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<AttendanceVo.Duty> duties;

        static {
            fixHelper.fixfunc(new int[]{4589, 4590, 4591, 4592, 4593, 4594});
        }

        public DutyAdapter(Context context) {
            this.context = context;

            this.duties = new ArrayList<>();
        }

        public Holder createHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_attend_duty, parent, false));
        }

        /**
         * One entry: time, on or off duty and work area; the line runs between entries only.
         */
        public void bindHolder(Holder holder, int position) {
            AttendanceVo.Duty duty = duties.get(position);
            // With three entries, row 0 hides its top line, and row 2 hides its bottom line and
            // drops its trailing space. A single entry hides both lines. INVISIBLE keeps a line's
            // space so rows line up, while GONE removes the space.
            boolean last = position == duties.size() - 1;
            holder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.bottomLine.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
            holder.itemSpace.setVisibility(last ? View.GONE : View.VISIBLE);
            // Any action type other than DUTY_OFF is shown as on duty.
            int format = duty.actionType == OperatorReq.DUTY_OFF ? R.string.attend_duty_off_info
                    : R.string.attend_duty_on_info;
            // A null area name shows as empty text instead of the word "null".
            holder.tvWorkInfo.setText(context.getString(format, duty.actionTime,
                    duty.workspaceName == null ? "" : duty.workspaceName));
        }

        public void setDuties(List<AttendanceVo.Duty> duties) {
            // Null becomes an empty list, so getItemCount and bindHolder never see null.
            this.duties = duties != null ? duties : new ArrayList<AttendanceVo.Duty>();
            notifyDataSetChanged();
        }

        // Override methods -----------
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((Holder) holder, position);
        }

        @Override
        public int getItemCount() {
            return duties.size();
        }
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private double latitude;//纬度
    private double longitude;//经度

    /**
     * 开始获取定位
     */
    private void startLocationUpdate() {
        locationOption = new AMapLocationClientOption();
        // Continuous locating, with one fix every 10000 ms.
        locationOption.setOnceLocation(false);
        locationOption.setInterval(10000);
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(new AttendanceActivity$5(this));
        startLocation();
    }

    /**
     * Locating needs the location permission: without it, it is asked for and locating starts
     * once granted.
     */
    private void startLocation() {
        // Without the fine location permission, locating is put off. The request goes out, and
        // onRequestPermissionsResult calls back here once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
            return;
        }
        // locationClient is null once onDestroy has run.
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only one permission is asked for. A denial
        // leaves locating off until canPunch asks again.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * On duty: the toggle offers going off duty; otherwise going on duty.
     */
    void updateToggleButton() {
        boolean onDuty = toggleManager.isChecked();
        tvToggleWork.setText(onDuty ? R.string.attend_off_duty : R.string.attend_on_duty);
        flToggleWork.setBackgroundResource(onDuty ? R.drawable.bg_attend_off_duty : R.drawable.bg_attend_on_duty);
    }

    private void updateDutyList() {
        List<AttendanceVo.Duty> duties = attendance == null ? null : attendance.dutyInfoList;
        dutyAdapter.setDuties(duties);
        // The empty text shows whenever the list ends up empty, including after a failed load.
        tvEmpty.setVisibility(dutyAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The last entry of the day tells whether the user is on duty.
     */
    private void refreshPunchStatus() {
        List<AttendanceVo.Duty> duties = attendance == null ? null : attendance.dutyInfoList;
        // For example, entries on, off, on leave punchStatus at DUTY_ON and the toggle checked;
        // with no entries it is 0 and the toggle is unchecked.
        punchStatus = duties == null || duties.isEmpty() ? 0 : duties.get(duties.size() - 1).actionType;
        toggleManager.setChecked(punchStatus == OperatorReq.DUTY_ON);
    }

    /**
     * The work area chosen in WorkActivity: the punch goes out with it and the current location.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_WORK_AREA) {
            return;
        }
        // A cancelled result, or one without data, counts as no area chosen.
        WorkAreaVo area = resultCode == RESULT_OK && data != null
                ? data.getParcelableExtra(WorkActivity.EXTRA_WORK_AREA) : null;
        if (area == null) {
            showToast(getString(R.string.attend_no_work_area));
            return;
        }
        if (!canPunch()) {
            return;
        }
        // Kept for the success toast in onResult.
        workArea = area;
        // The punch kind is read from the toggle now, at send time, and held in dutyType until the
        // reply.
        dutyType = toggleManager.isChecked() ? OperatorReq.DUTY_OFF : OperatorReq.DUTY_ON;
        DutyBody body = new DutyBody(null, latitude, longitude, area.workspaceId);
        body.certType = dutyType;
        OperatorReq.getInstance().duty(this, REQUEST_DUTY, body);
    }

    @Override
    public void onDestroy() {
        // Locating stops, and the client is released and nulled before the base teardown runs.
        stopLocation();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * 将经纬度转为String
     */
    private String formatCoordinate(double d) {
        // Six decimals in Locale.US, so the separator is always a dot: 30.5 gives "30.500000".
        return String.format(Locale.US, "%.6f", d);
    }

    /**
     * A punch needs a location; without one it is refused and locating starts again.
     */
    private boolean canPunch() {
        // 0,0 is the fields' starting value, so here it stands for no successful fix yet.
        if (latitude == 0 && longitude == 0) {
            showToast(getString(R.string.attend_no_location));
            startLocation();
            return false;
        }
        return true;
    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }
}
