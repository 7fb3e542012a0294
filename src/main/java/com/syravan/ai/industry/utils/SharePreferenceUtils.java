/*
 * Keeps one eagerly built instance whose setJpushId writes the push id under "jpush_id" in the
 * private "settings" preferences file; apply() saves it in the background and reports no result.
 */
package com.syravan.ai.industry.utils;

import android.content.Context;

import com.syravan.ai.industry.MyApplication;

/**
 * App settings kept in SharedPreferences.
 */
public class SharePreferenceUtils {

    private static final SharePreferenceUtils instance = new SharePreferenceUtils();

    public static SharePreferenceUtils getInstance() {
        return instance;
    }

    public void setJpushId(String jpushId) {
        MyApplication.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putString("jpush_id", jpushId).apply();
    }
}
