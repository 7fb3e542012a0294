/*
 * Callback contract through which model requests deliver data, or an error code with a message.
 */
package com.syravan.ai.industry.model;

public interface onBaseResultListener<T> {

    void onSuccess(T data);

    void onError(int code, String msg);

}
