/*
 * A lazily created singleton collects host URLs, interceptors, a token interceptor and an
 * authenticator through chained setters, and initialize() builds an OkHttp client and a Retrofit
 * instance from them. Setters must be called before initialize(), and changes made afterwards only
 * take effect on the next initialize(). initialize() must run before getRetrofit() or
 * creatServer() return anything usable. Retrofit here converts bodies as scalars (strings and
 * primitives) and can return RxJava2 types. Calls registered through getCall() are kept so
 * cancleCall() can cancel them together.
 */
package com.ixririo.libs.httpclient;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * http 网络请求客户端
 */

public class HttpStringClient {

    private static final Object lock = new Object();
    /**
     * Declared volatile so the double-checked locking in getInstance() never hands another thread
     * a partly constructed instance.
     */
    private static volatile HttpStringClient httpClient;
    private ArrayList<Interceptor> interceptors = new ArrayList<>();
    private Retrofit retrofit;
    private TokenInterceptors tokenInterceptor;
    private Authenticator authenticator;

    // 开启日志拦截器,默认关闭
    public boolean isOpenLOG = false;

    public String eTag;
    private ArrayList<Call> calls = new ArrayList<>();

    private HttpStringClient() {}

    /**
     * Drops the singleton, so the next getInstance() starts with no hosts, interceptors, token
     * interceptor or Retrofit.
     */
    public static void init() {
        httpClient = null;
    }

    public static HttpStringClient getInstance() {
        if (httpClient == null) {
            synchronized (lock) {
                if (httpClient == null) {
                    httpClient = new HttpStringClient();
                }
            }
        }
        return httpClient;
    }

    public String host_api;

    public String host_web;

    public String host_image;

    public HttpStringClient setHostUrl(String api) {
        return setHostUrl(api, null, null);
    }

    /**
     * web and image are only stored here; initialize() uses host_api alone as the Retrofit base
     * URL.
     */
    public HttpStringClient setHostUrl(String api, String web, String image) {
        this.host_api = api;
        this.host_web = web;
        this.host_image = image;
        return httpClient;
    }

    public HttpStringClient setTokenInterceptor(TokenInterceptors tokenInterceptor) {
        this.tokenInterceptor = tokenInterceptor;
        return httpClient;
    }

    /**
     * This is silently ignored until setTokenInterceptor() has been called, so set the interceptor
     * first.
     */
    public HttpStringClient setToken(String token) {
        if (tokenInterceptor != null)
            tokenInterceptor.setToken(token);
        return httpClient;
    }

    public HttpStringClient setUid(String uid) {
        if (tokenInterceptor != null)
            tokenInterceptor.setUid(uid);
        return httpClient;
    }

    public HttpStringClient seteTag(String eTag) {
        this.eTag = eTag;
        return httpClient;
    }

    public HttpStringClient setAuthenticator(Authenticator authenticator) {
        this.authenticator = authenticator;
        return httpClient;
    }

    /**
     * Interceptors accumulate, and adding the same one twice registers it twice. The list is only
     * replaced when init() discards the instance.
     */
    public HttpStringClient addInterceptors(Interceptor interceptor) {
        interceptors.add(interceptor);
        return httpClient;
    }

    /**
     * Throws before building anything when host_api is null or empty.
     */
    public void initialize() {
        if (TextUtils.isEmpty(host_api)) {
            throw new RuntimeException("HttpClient Host Api is empty.");
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so these see each request before the
        // token interceptor added after them does.
        if (interceptors != null && interceptors.size() > 0) {
            for (Interceptor i : interceptors) {
                client.addInterceptor(i);
            }
        }
        if (authenticator != null)
            client.authenticator(authenticator);
        if (this.tokenInterceptor != null)
            client.addInterceptor(this.tokenInterceptor);

        // As a network interceptor, the logger sees the request as actually sent, including
        // headers added by the application interceptors. BODY level prints full bodies through
        // Log.i under tag HTTP.
        if (isOpenLOG) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i("HTTP", message);
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client.addNetworkInterceptor(loggingInterceptor);
        }

        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        client.connectTimeout(10, TimeUnit.SECONDS);

        // A single-entry protocol list containing only HTTP/1.1 stops OkHttp from negotiating
        // HTTP/2.
        client.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        OkHttpClient okHttpClient = client.build();

        // baseUrl throws if host_api is not a valid HTTP URL, and Retrofit also rejects a base URL
        // whose path does not end in a slash.
        retrofit = new Retrofit.Builder()
                   .baseUrl(host_api)
                   .addConverterFactory(ScalarsConverterFactory.create())
                   .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                   .client(okHttpClient)
                   .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * retrofit stays null until initialize() has run, so calling this first throws a
     * NullPointerException.
     */
    public <T> T creatServer(Class<T> server) {
        return retrofit.create(server);
    }

    /**
     * Returns the same call so it can be wrapped inline. Tracked calls stay in the list until
     * cancleCall(), even after they complete.
     */
    public Call getCall(Call call) {
        calls.add(call);
        return call;
    }

    /**
     * Cancels every tracked call, including finished ones where cancel() has no effect, then
     * empties the list.
     */
    public void cancleCall() {
        for (Call c : calls) {
            c.cancel();
        }
        calls.clear();
    }

}
