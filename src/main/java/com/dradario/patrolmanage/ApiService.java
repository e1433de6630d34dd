package com.dradario.patrolmanage;

import com.dradario.patrolmanage.request.body.DeviceErrorBody;
import com.dradario.patrolmanage.request.body.DutyBody;
import com.dradario.patrolmanage.request.body.LoginBody;
import com.dradario.patrolmanage.request.body.PushBody;
import com.dradario.patrolmanage.response.LoginResp;
import com.dradario.patrolmanage.response.WorkbenchResp;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.ArrearsVo;
import com.dradario.patrolmanage.vo.AttendanceVo;
import com.dradario.patrolmanage.vo.BerthStatusVo;
import com.dradario.patrolmanage.vo.BonusVo;
import com.dradario.patrolmanage.vo.DeviceExceptionVo;
import com.dradario.patrolmanage.vo.ParkTicketVo;
import com.dradario.patrolmanage.vo.RoadVo;
import com.dradario.patrolmanage.vo.TimeoutProcessVo;
import com.dradario.patrolmanage.vo.UpdateInfo;
import com.dradario.patrolmanage.vo.WorkAreaVo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's HTTP API, built by BaseReq from the server address in AppSettings. Every reply is
 * a BaseResp: code "0" is success, "10" means the session ended, any other code carries msg.
 * The signed-in user's token travels in the "token" header (RequestInterceptor).
 */
public interface ApiService {

    /** Sends a sign-in code by SMS to the mobile. */
    @GET("user/authCode")
    Call<BaseResp> getAuthCode(@Query("phone") String phone);

    /** Signs in with the mobile and the code sent to it; data holds the user and its token. */
    @POST("user/login")
    Call<LoginResp> login(@Body LoginBody body);

    /** The newest app package. */
    @GET("app/update")
    Call<BaseResp<UpdateInfo>> checkUpdate();

    /** Reports a faulty device of a berth. */
    @POST("device/fault")
    Call<BaseResp> reportFault(@Body DeviceErrorBody body);

    /** Handles an over-time berth: a park ticket is written for it. */
    @POST("berth/timeout")
    Call<BaseResp> processTimeout(@Body TimeoutProcessVo vo);

    /** Roads of the workbench with their berth counts, a page at a time (pageIndex from 1). */
    @GET("workbench/roads")
    Call<WorkbenchResp> getWorkbenchData(@Query("filter") int filter, @Query("pageIndex") int pageIndex);

    /** Berths of a road; exception 1 keeps only the over-time ones. */
    @GET("berth/status")
    Call<BaseResp<List<BerthStatusVo>>> getBerthStatus(@Query("roadId") int roadId,
            @Query("exception") int exception, @Query("pageIndex") int pageIndex);

    /** Every road the user patrols. */
    @GET("roads")
    Call<BaseResp<List<RoadVo>>> getRoads();

    /** Reported device faults, a page at a time; status 0 means all. */
    @GET("device/exceptions")
    Call<BaseResp<List<DeviceExceptionVo>>> getDeviceException(@Query("pageIndex") int pageIndex,
            @Query("status") int status);

    /** Park tickets written by the user, a page at a time; status 0 means all. */
    @GET("park/tickets")
    Call<BaseResp<List<ParkTicketVo>>> getParkTicket(@Query("pageIndex") int pageIndex, @Query("status") int status);

    /** Figures and duty entries of a day (yyyy-MM-dd). */
    @GET("attendance")
    Call<BaseResp<AttendanceVo>> getAttendance(@Query("date") String date);

    /** Work areas the user may go on or off duty in. */
    @GET("work/areas")
    Call<BaseResp<List<WorkAreaVo>>> getWorkAreas(@Query("type") int type);

    /** Goes on duty (certType 1) or off duty (certType 2) in a work area at a location. */
    @POST("work/duty")
    Call<BaseResp> duty(@Body DutyBody body);

    /** The bonus of a month (yyyy-MM). */
    @GET("bonus")
    Call<BaseResp<BonusVo>> getBonus(@Query("month") String month);

    /** Unpaid parking of a plate. */
    @GET("arrears")
    Call<BaseResp<List<ArrearsVo>>> getArrears(@Query("carNo") String carNo);

    /** A token for the upload store; data is the token. */
    @GET("upload/token")
    Call<BaseResp<String>> getUploadToken();

    /** Registers (PUSH_ON) or drops (PUSH_OFF) the device's push client id. */
    @POST("push/register")
    Call<BaseResp> registerPush(@Body PushBody body);
}
