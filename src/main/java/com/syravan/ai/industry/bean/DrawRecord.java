/*
 * Gson-mapped record with an id, a money amount and a status kept as Strings, payway, pay_account
 * and pay_name details, and a created_at Date; being Serializable, it can be written out or passed
 * whole.
 */
package com.syravan.ai.industry.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class DrawRecord implements Serializable{
    @SerializedName("id")
    public int id;

    @SerializedName("money")
    public String money;

    @SerializedName("status")
    public String status;

    @SerializedName("payway")
    public String payway;

    @SerializedName("pay_account")
    public String payAccount;

    @SerializedName("pay_name")
    public String payName;

    @SerializedName("created_at")
    public Date createTime;
}
