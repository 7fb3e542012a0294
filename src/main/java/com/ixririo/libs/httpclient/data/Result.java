/*
 * Protocol code and message; BaseData extends it with a payload.
 */
package com.ixririo.libs.httpclient.data;

/**
 * 接口返回结果：协议码与提示信息
 */

public class Result {

    public int code;
    public String message;

}
