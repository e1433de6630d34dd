/*
 * A Retrofit Callback for a BaseResp<String> reply, holding the fragment in owner. Retrofit calls
 * onResponse for any HTTP reply, error status codes included, and onFailure when the call ends
 * with an exception. Both methods are native.
 */
package com.dradario.patrolmanage.frament;

import com.ali.fixHelper;
import com.dradario.patrolmanage.response.base.BaseResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadResponseCallback implements Callback<BaseResp<String>> {

    ImageUploadFragment owner;

    static {
        fixHelper.fixfunc(new int[]{5586, 5587, 5588});
    }

    UploadResponseCallback(ImageUploadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public native void onResponse(Call<BaseResp<String>> call, Response<BaseResp<String>> response);

    @Override
    public native void onFailure(Call<BaseResp<String>> call, Throwable t);

}
