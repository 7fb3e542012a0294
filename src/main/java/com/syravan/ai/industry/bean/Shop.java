/*
 * Gson-mapped shop profile: name, logo and description, coordinates, area and address text, admin
 * contact, several document image strings, the user_id, an image list and counters. It is embedded
 * in User, RepairOrder and ShopReceive, and its nested Image list and Date fields keep it
 * Serializable as a whole.
 */
package com.syravan.ai.industry.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Shop implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("logo")
    public String logo;

    @SerializedName("description")
    public String description;

    /**
     * Primitive coordinates default to 0.0 when the key is absent.
     */
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    /**
     * The hits and orders counters arrive as Strings, not numbers, so parse them before doing
     * arithmetic.
     */
    @SerializedName("hits")
    public String clicks;

    @SerializedName("orders")
    public String orders;

    @SerializedName("admin_name")
    public String adminName;

    @SerializedName("admin_mobile")
    public String adminMobile;

    @SerializedName("area")
    public String area;

    @SerializedName("address")
    public String address;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    @SerializedName("idcard_bg")
    public String idcardBg;

    @SerializedName("idcard_pg")
    public String idcardPg;

    @SerializedName("wcard_pg")
    public String hangongCard;

    @SerializedName("ecard_pg")
    public String elecCard;

    @SerializedName("user_id")
    public int userID;

    @SerializedName("images")
    public List<Image> images;

    /*评价数量*/
    @SerializedName("evaluates")
    public int evaluates;

    @SerializedName("created_at")
    public Date createdAt;

    @SerializedName("updated_at")
    public Date updatedAt;
}
