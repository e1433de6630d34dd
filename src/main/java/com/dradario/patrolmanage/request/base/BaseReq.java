package com.dradario.patrolmanage.request.base;

import android.support.annotation.StringRes;

import com.ali.fixHelper;
import com.dradario.patrolmanage.ApiService;
import com.dradario.patrolmanage.ViewCallback;
import com.dradario.patrolmanage.response.base.BaseResp;

import retrofit2.Response;

/**
 * Base for the request singletons. Each call routes its Retrofit result through processSuccess or
 * processFailedWithToast with the caller's requestCode.
 */
public class BaseReq {

    static {
        fixHelper.fixfunc(new int[]{6099, 6100, 6101, 6102, 6103, 6104});
    }

    public BaseReq() {
    }

    /**
     * The wildcard accepts every BaseResp subtype and parameterization.
     */
    protected void processSuccess(ViewCallback callback, int requestCode, Response<? extends BaseResp> response) {

    }

    protected void processFailed(ViewCallback callback, int requestCode, Throwable t) {

    }

    protected void processFailedWithToast(ViewCallback callback, int requestCode, Throwable t) {

    }

    protected ApiService getApiService() {

        return null;
    }

    protected String getString(ViewCallback callback, @StringRes int resId) {
        return "";
    }
}
