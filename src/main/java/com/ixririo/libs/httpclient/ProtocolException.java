/*
 * Carries the server's protocol code alongside the error message it sent.
 */
package com.ixririo.libs.httpclient;

/**
 * 协议错误：服务器返回的协议码与信息
 */

public class ProtocolException extends Exception {

    public final int code;

    public ProtocolException(int code, String message) {
        super(message);
        this.code = code;
    }

}
