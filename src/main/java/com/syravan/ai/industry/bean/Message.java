/*
 * Gson-mapped message with id, type, title and content, a model string with its model_id, and a
 * created_at Date; PushMessage carries the same id, model_id and model fields.
 */
package com.syravan.ai.industry.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Message implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("type")
    public String type;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("model")
    public String model;
    @SerializedName("model_id")
    public int modelId;
    @SerializedName("created_at")
    public Date createdAt;
}
