package com.dradario.patrolmanage.net;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.AppSettings;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor. intercept must either pass the request on through chain.proceed or return
 * its own Response. It may throw IOException.
 */
public class RequestInterceptor implements Interceptor {

    // the native method bodies are registered through fixHelper
    static {
        fixHelper.fixfunc(new int[]{1584, 1585});
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = AppSettings.instance == null ? null : AppSettings.instance.getToken();
        // Signed-in calls carry the user's token; sign-in itself goes without one.
        if (token != null && request.header("token") == null) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }

}
