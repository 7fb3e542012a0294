/*
 * Gson-mapped repair request combining contact and location details, a nested User and a receipt
 * Shop, a list of Image entries, and status, hit and timestamp fields. Java serialization of it
 * carries the whole graph, which works because User, Shop, Image and User's Token all implement
 * Serializable.
 */
package com.syravan.ai.industry.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RepairOrder implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("contacts")
    public String contacts;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("address")
    public String address;

    /**
     * Primitive doubles read 0.0 when the key is absent, so a 0,0 position cannot be told apart
     * from a missing one.
     */
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("evaluate")
    public String evaluate;

    @SerializedName("description")
    public String description;

    @SerializedName("urgent")
    public String urgent;

    @SerializedName("user")
    public User user;

    @SerializedName("receipt_shop")
    public Shop receiptShop;

    @SerializedName("images")
    public List<Image> images;

    /**
     * status is an int here while repair_status is held as a String, so the two codes are compared
     * differently.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("status_name")
    public String status_name;

    @SerializedName("repair_status")
    public String repair_status;

    @SerializedName("repair_status_name")
    public String repair_status_name;

    @SerializedName("shop_error")
    public int shop_error;

    @SerializedName("hits")
    public int hits;

    @SerializedName("created_at")
    public Date createdAt;

    @SerializedName("updated_at")
    public Date updatedAt;

    /**
     * Boxed Booleans stay null when the key is missing, so check for null before unboxing.
     */
    @SerializedName("can_receipt")
    public Boolean canReceipt;

    @SerializedName("can_collect")
    public Boolean canCollect;
}
