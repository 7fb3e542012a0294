package com.amap.api.services.core;

/** Stand-in for the AMap search SDK's ServiceSettings: the stand-in needs no key. */
public class ServiceSettings {
    private static final ServiceSettings INSTANCE = new ServiceSettings();

    public static ServiceSettings getInstance() {
        return INSTANCE;
    }

    public void setApiKey(String key) {
    }
}
