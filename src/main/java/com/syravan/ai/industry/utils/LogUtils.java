/*
 * Writes info-level logcat lines under tag "xxx", prefixed with "---->", only while
 * Constants.isDebug is true.
 */
package com.syravan.ai.industry.utils;

import android.util.Log;

import com.syravan.ai.industry.Constants;

public class LogUtils {
    public static final String TAG = "xxx";

    public static void show(String msg) {
        if (Constants.isDebug) {
            Log.i(TAG, "---->" + msg);
        }
    }
}
