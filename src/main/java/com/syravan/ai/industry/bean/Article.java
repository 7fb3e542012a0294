package com.syravan.ai.industry.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Article implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    /**
     * The web page that shows the article.
     */
    @SerializedName("url")
    public String url;
    /**
     * Shown as sent.
     */
    @SerializedName("created_at")
    public String createTime;
}
