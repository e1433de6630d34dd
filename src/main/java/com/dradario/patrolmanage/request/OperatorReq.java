/*
 * Operator-side server calls, reached through one lazily created instance. Two call styles share
 * BaseReq's ApiService, which is rebuilt when the server address changes. Fault reports, timeout
 * handling, bonus, attendance and duty are sent asynchronously, and each reply reaches a
 * ViewCallback under the caller's requestCode. The list fetches block the calling thread and
 * return rows directly, with an empty list on any failure. A caller therefore picks the style by
 * thread: callbacks from UI code, list methods from a worker thread.
 */
package com.dradario.patrolmanage.request;

import android.app.Activity;

import com.ali.fixHelper;
import com.dradario.patrolmanage.ViewCallback;
import com.dradario.patrolmanage.request.base.BaseReq;
import com.dradario.patrolmanage.manage.AppSettings;
import com.dradario.patrolmanage.request.body.DeviceErrorBody;
import com.dradario.patrolmanage.request.body.DutyBody;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.ArrearsVo;
import com.dradario.patrolmanage.vo.BerthStatusVo;
import com.dradario.patrolmanage.vo.DeviceExceptionVo;
import com.dradario.patrolmanage.vo.ParkTicketVo;
import com.dradario.patrolmanage.vo.RoadVo;
import com.dradario.patrolmanage.vo.TimeoutProcessVo;
import com.dradario.patrolmanage.vo.WorkAreaVo;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OperatorReq extends BaseReq {

    static {
        fixHelper.fixfunc(new int[]{1792, 1793, 1794, 1795, 1796, 1797, 1798, 1799, 1800});
    }


    /**
     * Private, so the holder's instance is the only one.
     */
    private OperatorReq() {
        super();
    }

    public static OperatorReq getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Loaded on the first getInstance call; JVM class initialisation creates the instance once,
     * even with concurrent callers.
     */
    private static class SingletonHolder {
        private static OperatorReq sInstance = new OperatorReq();
    }

    /**
     * Builds a DeviceErrorBody from the arguments and posts it. A reply goes through
     * processSuccess, which gives SUCCESS or FAILED by ResponseUtils. A network failure shows the
     * network-error toast and then delivers FAILED with a null response.
     */
    public void reportFault(final ViewCallback callback, final int requestCode, int roadId, String parkingNo,
            int exceptionType, String remark, String image) {

        DeviceErrorBody body = new DeviceErrorBody();
        body.roadId = roadId;
        body.parkingNo = parkingNo;
        body.exceptionType = exceptionType;
        body.remark = remark;
        // The body carries exactly one image as an immutable one-element list; a null image gives
        // a list holding null, not an empty list.
        body.images = Collections.singletonList(image);
        getApiService().reportFault(body).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(final Call<BaseResp> call, final Response<BaseResp> response) {
                processSuccess(callback, requestCode, response);
            }

            @Override
            public void onFailure(final Call<BaseResp> call, final Throwable t) {
                processFailedWithToast(callback, requestCode, t);
            }
        });
    }

    /**
     * Sends vo itself as the request body; the reply is handled the same way as reportFault's.
     */
    public void processTimeout(final ViewCallback callback, final int requestCode, TimeoutProcessVo vo) {
        getApiService().processTimeout(vo).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(final Call<BaseResp> call, final Response<BaseResp> response) {
                processSuccess(callback, requestCode, response);
            }

            @Override
            public void onFailure(final Call<BaseResp> call, final Throwable t) {
                processFailedWithToast(callback, requestCode, t);
            }
        });
    }

    /**
     * Blocks until the reply arrives, so it must run off the main thread. filter and pageIndex go
     * to the server unchanged.
     */
    public List<RoadVo> getWorkbenchData(Activity activity, int filter, int pageIndex) {
        return executeList(activity, getApiService().getWorkbenchData(filter, pageIndex));
    }

    /**
     * Rows of one road's berths, filtered by exception and paged by pageIndex; an empty list means
     * either no rows or a failure.
     */
    public List<BerthStatusVo> getBerthStatus(Activity activity, int roadId, int exception, int pageIndex) {
        return executeList(activity, getApiService().getBerthStatus(roadId, exception, pageIndex));
    }

    public List<RoadVo> getRoads(Activity activity) {
        return executeList(activity, getApiService().getRoads());
    }

    /**
     * Paged by pageIndex and filtered by status; a failure shows the network-error message on
     * activity if it is still open.
     */
    public List<DeviceExceptionVo> getDeviceException(Activity activity, int pageIndex, int status) {
        return executeList(activity, getApiService().getDeviceException(pageIndex, status));
    }

    public List<ParkTicketVo> getParkTicket(Activity activity, int pageIndex, int status) {
        return executeList(activity, getApiService().getParkTicket(pageIndex, status));
    }

    /**
     * Work areas to go on or off duty in (type as WorkActivity was started with). Synchronous.
     */
    public List<WorkAreaVo> getWorkAreas(Activity activity, int type) {
        return executeList(activity, getApiService().getWorkAreas(type));
    }

    /**
     * Unpaid parking records of a plate. Synchronous.
     */
    public List<ArrearsVo> getArrears(Activity activity, String carNo) {
        return executeList(activity, getApiService().getArrears(carNo));
    }

    /**
     * The bonus of a month ("yyyy-MM"); the response's data is a BonusVo.
     */
    public void getBonus(ViewCallback callback, int requestCode, String month) {
        enqueue(getApiService().getBonus(month), callback, requestCode);
    }

    /**
     * Figures and duty entries of a day ("yyyy-MM-dd"); the response's data is an AttendanceVo.
     */
    public void getAttendance(ViewCallback callback, int requestCode, String date) {
        enqueue(getApiService().getAttendance(date), callback, requestCode);
    }

    /**
     * Goes on duty (body.certType DUTY_ON) or off duty (DUTY_OFF) in body.workspaceId at body's
     * location. A body without a token gets the signed-in user's.
     */
    public void duty(ViewCallback callback, int requestCode, DutyBody body) {
        // Only a null token is filled in; a token already set on the body, even an empty one, is
        // sent as it is.
        if (body.token == null) {
            body.token = AppSettings.getInstance().getToken();
        }
        enqueue(getApiService().duty(body), callback, requestCode);
    }

    /** DutyBody.certType and AttendanceVo.Duty.actionType of going on duty. */
    public static final int DUTY_ON = 1;
    /** DutyBody.certType and AttendanceVo.Duty.actionType of going off duty. */
    public static final int DUTY_OFF = 2;
}
