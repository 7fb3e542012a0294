/*
 * Protocol code 0 marks success; any other code counts as a failure.
 */
package com.ixririo.libs.httpclient.data.net;

/**
 * 协议状态码
 */

public class ProtocolStatus {

    public static final int SUCCESS = 0;

    public static boolean isSuccess(int code) {
        return code == SUCCESS;
    }

}
