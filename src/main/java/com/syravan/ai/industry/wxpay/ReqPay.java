package com.syravan.ai.industry.wxpay;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay order the server signs, under WeChat's own parameter names.
 */
public class ReqPay {
    @SerializedName("appid")
    public String appId;
    @SerializedName("partnerid")
    public String partnerId;
    @SerializedName("prepayid")
    public String prepayId;
    @SerializedName("package")
    public String packageValue;
    @SerializedName("noncestr")
    public String nonceStr;
    @SerializedName("timestamp")
    public String timeStamp;
    @SerializedName("sign")
    public String sign;
}
