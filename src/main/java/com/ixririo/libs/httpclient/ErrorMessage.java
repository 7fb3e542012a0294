/*
 * Gson target for an HTTP error body's status code and message.
 */
package com.ixririo.libs.httpclient;

/**
 * 网络返回错误信息
 */

public class ErrorMessage {

    public int status_code;
    public String message;

}
