package com.syravan.ai.industry;

import android.app.Application;

import com.ixririo.libs.httpclient.HttpClient;
import com.ixririo.libs.httpclient.HttpStringClient;
import com.ixririo.libs.httpclient.ProtocolException;
import com.ixririo.libs.httpclient.TokenInterceptors;
import com.ixririo.mapclient.MapClient;

/**
 * Sets up both HTTP clients and the map client before any screen builds a model, and keeps the
 * one-shot "session lost" flag that HandleFailureUtils sets and HomeActivity clears.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private ProtocolException tokenException;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // init drops any earlier client, so each start builds them afresh from Constants.
        HttpClient.init();
        HttpClient.getInstance().setHostUrl(Constants.hostApi, Constants.hostWeb, Constants.hostImage)
                .setTokenInterceptor(new TokenInterceptors())
                .initialize();
        HttpStringClient.init();
        HttpStringClient.getInstance().setHostUrl(Constants.hostApi, Constants.hostWeb, Constants.hostImage)
                .setTokenInterceptor(new TokenInterceptors())
                .initialize();
        MapClient.init(this, MapClient.MapType.ALI_MAP, "YOUR_AMAP_KEY");
    }

    public boolean isHasTokenException() {
        return tokenException != null;
    }

    public void addTokenException(ProtocolException exception) {
        tokenException = exception;
    }

    public void clearAllException() {
        tokenException = null;
    }
}
