package com.syravan.ai.industry.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts. The code of the three-argument form comes with the message from a failed request;
 * only the message is shown.
 */
public class ToastMaster {

    public static void show(Activity activity, String msg) {
        // A fragment's getActivity() is null once it is detached; an empty message shows nothing.
        if (activity == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Activity activity, int code, String msg) {
        show(activity, msg);
    }
}
