/*
 * Builds one shared Retrofit instance over OkHttp for JSON APIs. The singleton is first configured
 * through chained setters: hosts, token interceptor, authenticator, extra interceptors and the
 * logging flag. initialize() then assembles the OkHttp client and Retrofit from whatever is set at
 * that moment, so a later setter call changes nothing until initialize() runs again. Services come
 * from creatServer, and calls passed through getCall are remembered so that cancleCall can cancel
 * them together.
 */
package com.ixririo.libs.httpclient;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * http 网络请求客户端（JSON）
 */

public class HttpClient {

    private static final Object lock = new Object();
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile HttpClient httpClient;
    private ArrayList<Interceptor> interceptors = new ArrayList<>();
    private Retrofit retrofit;
    private TokenInterceptors tokenInterceptor;
    private Authenticator authenticator;

    // 开启日志拦截器,默认关闭
    public boolean isOpenLOG = false;

    public String eTag;
    private ArrayList<Call> calls = new ArrayList<>();

    private HttpClient() {}

    /**
     * Drops the current instance; the next getInstance builds a fresh one with no hosts,
     * interceptors or Retrofit, which then needs configuring and another initialize().
     */
    public static void init() {
        httpClient = null;
    }

    public static HttpClient getInstance() {
        if (httpClient == null) {
            synchronized (lock) {
                if (httpClient == null) {
                    httpClient = new HttpClient();
                }
            }
        }
        return httpClient;
    }

    /**
     * Retrofit's base URL; initialize refuses a null or empty value, and Retrofit requires it to
     * end in '/'.
     */
    public String host_api;

    public String host_web;

    public String host_image;

    public HttpClient setHostUrl(String api) {
        return setHostUrl(api, null, null);
    }

    public HttpClient setHostUrl(String api, String web, String image) {
        this.host_api = api;
        this.host_web = web;
        this.host_image = image;
        return httpClient;
    }

    public HttpClient setTokenInterceptor(TokenInterceptors tokenInterceptor) {
        this.tokenInterceptor = tokenInterceptor;
        return httpClient;
    }

    public HttpClient setToken(String token) {
        if (tokenInterceptor != null)
            tokenInterceptor.setToken(token);
        return httpClient;
    }

    public HttpClient setUid(String uid) {
        if (tokenInterceptor != null)
            tokenInterceptor.setUid(uid);
        return httpClient;
    }

    public HttpClient seteTag(String eTag) {
        this.eTag = eTag;
        return httpClient;
    }

    public HttpClient setAuthenticator(Authenticator authenticator) {
        this.authenticator = authenticator;
        return httpClient;
    }

    /**
     * Interceptors keep the order they were added in and go into OkHttp before the token
     * interceptor, so they run first and see the request without its Authorization header.
     */
    public HttpClient addInterceptors(Interceptor interceptor) {
        interceptors.add(interceptor);
        return httpClient;
    }

    public void initialize() {
        // Throws before any client is built when the API host is null or empty.
        if (TextUtils.isEmpty(host_api)) {
            throw new RuntimeException("HttpClient Host Api is empty.");
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (interceptors != null && interceptors.size() > 0) {
            for (Interceptor i : interceptors) {
                client.addInterceptor(i);
            }
        }
        if (authenticator != null)
            client.authenticator(authenticator);
        if (this.tokenInterceptor != null)
            client.addInterceptor(this.tokenInterceptor);

        // Logging is a network interceptor, so it sees the request after the token interceptor has
        // added Authorization; at BODY level it writes headers and full bodies to logcat under the
        // tag HTTP.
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

        client.connectTimeout(10, TimeUnit.SECONDS);

        // Restricts OkHttp to HTTP/1.1, so HTTP/2 is never negotiated.
        client.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        OkHttpClient okHttpClient = client.build();

        // The server's dates read as "yyyy-MM-dd HH:mm:ss". Scalars comes first, since Gson
        // would take every type, String included.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // The call adapter lets service methods return RxJava 2 types such as Observable.
        retrofit = new Retrofit.Builder()
                   .baseUrl(host_api)
                   .addConverterFactory(ScalarsConverterFactory.create())
                   .addConverterFactory(GsonConverterFactory.create(gson))
                   .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                   .client(okHttpClient)
                   .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Needs initialize() first; until then retrofit is null.
     */
    public <T> T creatServer(Class<T> server) {
        return retrofit.create(server);
    }

    public Call getCall(Call call) {
        calls.add(call);
        return call;
    }

    /**
     * Cancels every recorded call, then empties the list so that later calls start a fresh record.
     */
    public void cancleCall() {
        for (Call c : calls) {
            c.cancel();
        }
        calls.clear();
    }

}
