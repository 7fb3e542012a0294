/*
 * Gson-mapped grade entry with id, level and day as ints, name and description text, and price
 * kept as a String; absent int keys read as zero.
 */
package com.syravan.ai.industry.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Grade implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("description")
    public String description;

    @SerializedName("level")
    public int level;

    @SerializedName("name")
    public String name;

    @SerializedName("price")
    public String price;

    @SerializedName("day")
    public int day;
}
