/*
 * Gson maps the path and url keys onto these two strings.
 */
package com.syravan.ai.industry.bean.response;

import com.google.gson.annotations.SerializedName;

public class FileResp {

    @SerializedName("path")
    public String path;

    @SerializedName("url")
    public String url;
}
