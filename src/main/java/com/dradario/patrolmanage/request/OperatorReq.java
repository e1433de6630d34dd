package com.dradario.patrolmanage.request;

import android.app.Activity;

import com.ali.fixHelper;
import com.dradario.patrolmanage.ViewCallback;
import com.dradario.patrolmanage.request.base.BaseReq;
import com.dradario.patrolmanage.request.body.DeviceErrorBody;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.BerthStatusVo;
import com.dradario.patrolmanage.vo.DeviceExceptionVo;
import com.dradario.patrolmanage.vo.ParkTicketVo;
import com.dradario.patrolmanage.vo.RoadVo;
import com.dradario.patrolmanage.vo.TimeoutProcessVo;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton for patrol-operator requests. Results reach the ViewCallback through the BaseReq
 * helpers.
 */
public class OperatorReq extends BaseReq {

    static {
        fixHelper.fixfunc(new int[]{1792, 1793, 1794, 1795, 1796, 1797, 1798, 1799, 1800});
    }


    private OperatorReq() {
        super();
    }

    public static OperatorReq getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Loaded only on the first getInstance call, so the instance is created lazily. Class
     * initialization ensures one instance even with concurrent callers.
     */
    private static class SingletonHolder {
        private static OperatorReq sInstance = new OperatorReq();
    }

    /**
     * Sends exactly one image. The other fields are copied unchanged into the request body.
     */
    public void reportFault(final ViewCallback callback, final int requestCode, int roadId, String parkingNo,
            int exceptionType, String remark, String image) {

        DeviceErrorBody body = new DeviceErrorBody();
        body.roadId = roadId;
        body.parkingNo = parkingNo;
        body.exceptionType = exceptionType;
        body.remark = remark;
        // Always a one-element list that cannot be modified. A null image becomes [null], not an
        // empty list.
        body.images = Collections.singletonList(image);
        // enqueue returns at once. On Android the callbacks run later on the main thread.
        getApiService().reportFault(body).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(final Call<BaseResp> call, final Response<BaseResp> response) {
                // Passes the caller's requestCode back so a shared ViewCallback can tell which
                // request finished.
                processSuccess(callback, requestCode, response);
            }

            @Override
            public void onFailure(final Call<BaseResp> call, final Throwable t) {
                // Network or conversion errors take the toast path, not plain processFailed.
                processFailedWithToast(callback, requestCode, t);
            }
        });
    }

    public void processTimeout(final ViewCallback callback, final int requestCode, TimeoutProcessVo vo) {
        // The vo is sent as the request body as is.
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

    public List<RoadVo> getWorkbenchData(Activity activity, int filter, int pageIndex) {
        return null;
    }

    public List<BerthStatusVo> getBerthStatus(Activity activity, int roadId, int exception, int pageIndex) {
        return null;
    }

    public List<RoadVo> getRoads(Activity activity) {
        return null;
    }

    public List<DeviceExceptionVo> getDeviceException(Activity activity, int pageIndex, int status) {
        return null;
    }

    public List<ParkTicketVo> getParkTicket(Activity activity, int pageIndex, int status) {
        return null;
    }
}
