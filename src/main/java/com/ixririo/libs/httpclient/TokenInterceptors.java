/*
 * Adds the currently set token to every outgoing request as its Authorization header, using the
 * value exactly as stored; with no token the request goes out unchanged.
 */
package com.ixririo.libs.httpclient;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为请求加上登录令牌：Authorization: <type> <token>
 */

public class TokenInterceptors implements Interceptor {

    private volatile String token;
    private volatile String uid;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read once, so the check and the header use the same token.
        String value = token;
        if (TextUtils.isEmpty(value)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Authorization", value).build());
    }

}
