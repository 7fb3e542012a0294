/*
 * Turns request failures into codes and messages, and reacts to session-ending response codes.
 * getMessage and getCode classify a Throwable by type independently of each other. intercept
 * checks a code and, on the first session error, records it on the application and shows a logout
 * dialog.
 */
package com.syravan.ai.industry.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.syravan.ai.industry.MyApplication;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.ui.activity.LoginActivity;
import com.ixririo.libs.httpclient.HttpClient;
import com.ixririo.libs.httpclient.HttpStringClient;
import com.ixririo.libs.httpclient.ProtocolException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class HandleFailureUtils {
    /**
     * Checks types in order; UnknownHostException and ConnectException share one message, and
     * anything unmatched gets a generic one.
     */
    public static String getMessage(Throwable t){
        if (t instanceof UnknownHostException) {
            return "网络异常，请检查网络";
        }else if (t instanceof SocketTimeoutException) {
            return "请求超时，请重试";
        }else if (t instanceof JsonSyntaxException) {
            return "数据解析异常，请重试";
        }else if (t instanceof ConnectException) {
            return "网络异常，请检查网络";
        }else {
            return "操作失败，请重试";
        }
    }
    /**
     * Only UnknownHostException and SocketTimeoutException give -2; ConnectException gives -1, so
     * codes and messages do not pair one-to-one.
     */
    public static int getCode(Throwable t){
        if (t instanceof UnknownHostException) {
            return -2;
        }else if (t instanceof SocketTimeoutException) {
            return -2;
        }else {
            return -1;
        }
    }
    public static boolean intercept(final Context mContext, int code) {
        // Any other code returns false with no side effect.
        if(code==-1003 || code==-10031 || code==401){
            // The class lock makes check-and-record atomic, so concurrent callers raise at most
            // one dialog while the application reports a token exception.
            synchronized (HandleFailureUtils.class){
                if(MyApplication.getInstance().isHasTokenException()){
                    return true;
                }else {
                    MyApplication.getInstance().addTokenException(new ProtocolException(401,"token过期,请重新登录"));
                }
                // The button clears both clients' tokens and the user, then opens LoginActivity;
                // NEW_TASK with CLEAR_TASK lets a non-Activity context start it and replaces the
                // task.
                new AlertDialog.Builder(mContext,AlertDialog.THEME_HOLO_LIGHT)
                        .setMessage("账号在其他设备上登录")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try{
                                    HttpClient.getInstance().setToken(null);
                                    HttpStringClient.getInstance().setToken(null);
                                    UserManager.getInstance().setUser(null);
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    mContext.startActivity(intent);

                                }catch (Exception e){

                                }


                            }
                        }).setCancelable(false).create().show();

                return true;
            }
        }


        return false;
    }

    public static boolean isInterrupt(){
        return false;
    }
}
