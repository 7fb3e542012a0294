package com.syravan.ai.industry.bean;

import com.google.gson.annotations.SerializedName;

public class Advertise {
    @SerializedName("image")
    public String image;
    /**
     * "web" opens link with title; any other type opens the object that mode and modeId name.
     */
    @SerializedName("type")
    public String type;
    @SerializedName("link")
    public String link;
    @SerializedName("title")
    public String title;
    @SerializedName("model")
    public String mode;
    @SerializedName("model_id")
    public String modeId;
}
