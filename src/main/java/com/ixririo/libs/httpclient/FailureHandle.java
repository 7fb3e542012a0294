/*
 * Shows a short Toast for a failed request. If the error body is JSON with a non-empty message
 * field, the Toast shows the server's text; otherwise it shows a generic retry prompt. A response
 * with an error body takes precedence over the Throwable. A Throwable on its own only triggers the
 * generic prompt, and when both are absent nothing is shown.
 */
package com.ixririo.libs.httpclient;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Response;

/**
 * 网络请求返回错误则 Toast
 */

public class FailureHandle {

    public static void onFailure(Context context, Response response, Throwable t) {
        if (response != null && response.errorBody() != null) {
            try {
                // string() reads the whole body and closes it, so the same error body cannot be
                // read again after this call.
                String error = response.errorBody().string();
                if (!TextUtils.isEmpty(error)) {
                    Gson gson = new Gson();
                    ErrorMessage errorMessage = null;
                    try {
                        errorMessage = gson.fromJson(error, ErrorMessage.class);
                    } catch (JsonSyntaxException e) {
                        Toast.makeText(context, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // For example, {"status_code":401,"message":"expired"} shows "expired", while
                    // {"status_code":401} or a blank message falls through to the generic text
                    // below.
                    if (errorMessage != null && !TextUtils.isEmpty(errorMessage.message)) {
                        Toast.makeText(context, errorMessage.message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(context, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(context, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (IOException e) {
                Toast.makeText(context, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }

        } else if (t != null){
            Toast.makeText(context, "请求失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
