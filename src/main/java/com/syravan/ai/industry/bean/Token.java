/*
 * Gson-mapped token holding access_token, token_type and expires_in; getToken returns type, a
 * space, then token, so Bearer and abc give Bearer abc.
 */
package com.syravan.ai.industry.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Token implements Serializable {

    @SerializedName("access_token")
    public String token;

    @SerializedName("token_type")
    public String type;

    @SerializedName("expires_in")
    public long expires;

    public String getToken() {
        return type + " " + token;
    }
}
