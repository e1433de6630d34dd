package com.dradario.patrolmanage;

import android.support.annotation.StringRes;

import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;

import retrofit2.Response;

/**
 * What a request needs from the screen that made it: a loading state, messages and the result.
 */
public interface ViewCallback {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showToast(@StringRes int resId);

    void onResult(int requestCode, Result result, Response<? extends BaseResp> response);
}
