/*
 * Base of the request singletons. It keeps one ApiService for the whole app, rebuilt under a class
 * lock whenever the configured server address maps to a different base url. Replies reach screens
 * in one of two ways. enqueue and the process methods hand an asynchronous reply to a ViewCallback
 * with a Result. executeList blocks and returns rows, never null. Strings and the host Activity
 * are resolved from the callback itself, which is expected to be an Activity or a support
 * Fragment.
 */
package com.dradario.patrolmanage.request.base;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.ali.fixHelper;
import com.dradario.patrolmanage.ApiService;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.ViewCallback;
import com.dradario.patrolmanage.interceptor.LoggingInterceptor;
import com.dradario.patrolmanage.manage.AppSettings;
import com.dradario.patrolmanage.net.RequestInterceptor;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.util.ResponseUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseReq {

    static {
        fixHelper.fixfunc(new int[]{6099, 6100, 6101, 6102, 6103, 6104});
    }

    /**
     * The service is shared by every request singleton and rebuilt when the server address
     * changes.
     */
    private static ApiService sApiService;
    /**
     * The url sApiService was built for; it is read and written only under the BaseReq.class lock,
     * together with sApiService.
     */
    private static String sBaseUrl;

    public BaseReq() {
    }

    /**
     * A null callback drops the reply. The response is passed on for both SUCCESS and FAILED, so
     * the caller can read the server's error.
     */
    protected void processSuccess(ViewCallback callback, int requestCode, Response<? extends BaseResp> response) {
        if (callback == null) {
            return;
        }
        boolean ok = ResponseUtils.checkResponse(getActivity(callback), response);
        callback.onResult(requestCode, ok ? Result.SUCCESS : Result.FAILED, response);
    }

    /**
     * t is not passed on: the callback gets FAILED with a null response, so FAILED handlers must
     * allow for a null response.
     */
    protected void processFailed(ViewCallback callback, int requestCode, Throwable t) {
        if (callback != null) {
            callback.onResult(requestCode, Result.FAILED, null);
        }
    }

    /**
     * The toast comes before FAILED. A callback that is neither an Activity nor an attached
     * Fragment gets an empty string.
     */
    protected void processFailedWithToast(ViewCallback callback, int requestCode, Throwable t) {
        if (callback != null) {
            callback.showToast(getString(callback, R.string.txt_network_error));
        }
        processFailed(callback, requestCode, t);
    }

    protected ApiService getApiService() {
        String baseUrl = toBaseUrl(AppSettings.getInstance().getServerAddress());
        synchronized (BaseReq.class) {
            // Example: the address changes from "host-a:8080" to "host-b:8080". toBaseUrl then
            // differs, so a new client and service are built; calls already created keep the old
            // service.
            if (sApiService == null || !baseUrl.equals(sBaseUrl)) {
                // Application interceptors run in the order added, so RequestInterceptor sees each
                // request before the logger does.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(new RequestInterceptor())
                        .addInterceptor(new LoggingInterceptor().setLevel(LoggingInterceptor.Level.BASIC))
                        .build();
                // Retrofit rejects a base url whose path does not end in "/", which is why
                // toBaseUrl appends one.
                sApiService = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(ApiService.class);
                sBaseUrl = baseUrl;
            }
            return sApiService;
        }
    }

    protected String getString(ViewCallback callback, @StringRes int resId) {
        if (callback instanceof Activity) {
            return ((Activity) callback).getString(resId);
        }
        // isAdded guards the lookup, since a detached Fragment throws on getString.
        if (callback instanceof Fragment && ((Fragment) callback).isAdded()) {
            return ((Fragment) callback).getString(resId);
        }
        return "";
    }

    /**
     * The screen behind a callback: an Activity itself, or the Activity a support Fragment is
     * attached to; null otherwise.
     */
    protected static Activity getActivity(ViewCallback callback) {
        if (callback instanceof Activity) {
            return (Activity) callback;
        }
        if (callback instanceof Fragment) {
            // May still be null when the Fragment is not attached.
            return ((Fragment) callback).getActivity();
        }
        return null;
    }

    /**
     * "host:port" or "http://host:port/path" becomes a Retrofit base url ending in "/".
     */
    public static String toBaseUrl(String address) {
        String url = address == null ? "" : address.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Runs a call for rows on the calling thread and returns them: an empty list when it fails or
     * has no rows. Failures are shown through ResponseUtils (a network error as a message).
     */
    protected <T> List<T> executeList(Activity activity, Call<? extends BaseResp<List<T>>> call) {
        try {
            Response<? extends BaseResp<List<T>>> response = call.execute();
            // A reply that fails the check or has null data falls through to the empty list.
            if (ResponseUtils.checkResponse(activity, response) && response.body().data != null) {
                return response.body().data;
            }
        } catch (IOException | RuntimeException e) {
            // The message is skipped once the screen is gone or closing.
            if (activity != null && !activity.isFinishing()) {
                ResponseUtils.showMessage(activity, activity.getString(R.string.txt_network_error));
            }
        }
        // A new mutable list on each failure, so callers may add to it.
        return new ArrayList<T>();
    }

    /**
     * Sends a call and hands its reply to callback under requestCode: processSuccess, or
     * processFailedWithToast when it fails.
     */
    protected <R extends BaseResp> void enqueue(Call<R> call, final ViewCallback callback, final int requestCode) {
        // On Android, Retrofit delivers both callbacks on the main thread, so callbacks may touch
        // views.
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(final Call<R> call, final Response<R> response) {
                processSuccess(callback, requestCode, response);
            }

            @Override
            public void onFailure(final Call<R> call, final Throwable t) {
                processFailedWithToast(callback, requestCode, t);
            }
        });
    }
}
