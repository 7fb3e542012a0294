/*
 * Gson-mapped link between a record id and a nested Shop, with created and updated Dates,
 * Serializable along with that Shop.
 */
package com.syravan.ai.industry.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class ShopReceive implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("shop")
    public Shop shop;

    @SerializedName("created_at")
    public Date createdAt;

    @SerializedName("updated_at")
    public Date updatedAt;
}
