package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

/** Stand-in for the AMap SDK's MapsInitializer: the stand-in needs neither set-up nor key. */
public final class MapsInitializer {
    public static void initialize(Context context) throws RemoteException {
    }

    public static void setApiKey(String key) {
    }
}
