/*
 * Gson-mapped record whose money and mark keys land in the change and explain strings, alongside
 * an int id and a created_at Date.
 */
package com.syravan.ai.industry.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class AmountRecord implements Serializable{
    @SerializedName("id")
    public int id;

    @SerializedName("money")
    public String change;

    @SerializedName("mark")
    public String explain;

    @SerializedName("created_at")
    public Date createTime;
}
