/*
 * User and session calls, reached through one lazily created instance. Login, auth code, update
 * check and upload token are asynchronous and report to a ViewCallback under requestCode through
 * BaseReq. registerPush blocks instead and returns a boolean, so the push receiver can call it
 * from its own worker thread. All calls share BaseReq's ApiService.
 */
package com.dradario.patrolmanage.request;

import com.ali.fixHelper;
import com.dradario.patrolmanage.ViewCallback;
import com.dradario.patrolmanage.request.base.BaseReq;
import com.dradario.patrolmanage.request.body.LoginBody;
import com.dradario.patrolmanage.request.body.PushBody;
import com.dradario.patrolmanage.response.LoginResp;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.UpdateInfo;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserReq extends BaseReq {

    static {
        fixHelper.fixfunc(new int[]{8170, 8171, 8172, 8173, 8174});
    }

    public static UserReq getInstance() {
        return SingletonHolder.sInstance;
    }

    private UserReq() {
        super();
    }

    /**
     * Posts phone and authCode as a LoginBody. On a reply the callback gets the LoginResp, whose
     * data holds user id, name, mobile and token.
     */
    public void login(final ViewCallback callback, final int requestCode, String phone, String authCode) {

        getApiService().login(new LoginBody(phone, authCode)).enqueue(new Callback<LoginResp>() {
            @Override
            public void onResponse(final Call<LoginResp> call, final Response<LoginResp> response) {
                processSuccess(callback, requestCode, response);
            }

            @Override
            public void onFailure(final Call<LoginResp> call, final Throwable t) {
                processFailedWithToast(callback, requestCode, t);
            }
        });
    }

    /**
     * Asks the server for an auth code for phone; the reply is a plain BaseResp, judged by
     * ResponseUtils.
     */
    public void getAuthCode(final ViewCallback callback, final int requestCode, String phone) {

        getApiService().getAuthCode(phone).enqueue(new Callback<BaseResp>() {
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
     * The response's data is an UpdateInfo; it is SUCCESS or FAILED by ResponseUtils.
     */
    public void checkUpdate(final ViewCallback callback, final int requestCode) {
        getApiService().checkUpdate().enqueue(new Callback<BaseResp<UpdateInfo>>() {
            @Override
            public void onResponse(final Call<BaseResp<UpdateInfo>> call, final Response<BaseResp<UpdateInfo>> response) {
                processSuccess(callback, requestCode, response);
            }

            @Override
            public void onFailure(final Call<BaseResp<UpdateInfo>> call, final Throwable t) {
                processFailedWithToast(callback, requestCode, t);
            }
        });
    }

    /**
     * A token for the upload store; the response's data is the token string.
     */
    public void getUploadToken(ViewCallback callback, int requestCode) {
        enqueue(getApiService().getUploadToken(), callback, requestCode);
    }

    /**
     * Registers (PushBody.PUSH_ON) or drops (PUSH_OFF) the push client id for the signed-in user.
     * Synchronous, for the push service's thread; true when the server took it.
     */
    public boolean registerPush(String clientId, int status) {
        try {
            // Blocks the calling thread; Retrofit leaves body null for a non-2xx reply.
            Response<BaseResp> response = getApiService().registerPush(new PushBody(clientId, status)).execute();
            BaseResp body = response.body();
            // Only code "0" counts as accepted; a missing body or any other code, such as "1",
            // gives false.
            return body != null && "0".equals(body.code);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Created once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static UserReq sInstance = new UserReq();
    }
}
