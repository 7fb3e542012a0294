/*
 * Gson-mapped entry wrapping a nested RepairOrder under the repair key, with its own int status
 * and repair_status codes, their matching name strings, and created and updated Dates; it is
 * Serializable together with the nested order graph.
 */
package com.syravan.ai.industry.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class MyReceivedOrder implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("status")
    public int status;

    @SerializedName("status_name")
    public String statusName;

    @SerializedName("repair_status")
    public int repairStatus;

    @SerializedName("repair_status_name")
    public String repairStatusName;

    @SerializedName("created_at")
    public Date createdAt;

    @SerializedName("updated_at")
    public Date updatedAt;

    @SerializedName("repair")
    public RepairOrder repair;


}
