package com.dradario.patrolmanage.net;

import com.ali.fixHelper;

import java.io.IOException;

import okhttp3.Interceptor;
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
    public  native  Response intercept(Chain chain) throws IOException;

}
