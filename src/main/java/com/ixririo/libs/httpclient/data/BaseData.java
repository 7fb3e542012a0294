/*
 * Result plus a typed payload, filled from the response's data field.
 */
package com.ixririo.libs.httpclient.data;

/**
 * 带数据的接口返回结果
 */

public class BaseData<T> extends Result {

    public T data;

}
