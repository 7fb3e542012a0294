/*
 * Turns a failed Retrofit response's error body into a Result, using the converter registered on
 * the shared HttpClient's Retrofit instance.
 */
package com.ixririo.libs.httpclient;

import com.ixririo.libs.httpclient.data.Result;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ErrorUtils {

    public static Result parseError(Response<?> response) {
        Converter<ResponseBody, Result> converter = HttpClient.getInstance().getRetrofit().responseBodyConverter(Result.class, new Annotation[0]);
        Result result;
        try {
            result = converter.convert(response.errorBody());
        } catch (Exception e) {
            // Any exception from the conversion yields null rather than propagating, so callers
            // must check the result for null.
            return null;
        }
        return result;
    }

}
