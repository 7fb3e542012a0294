/*
 * Serializable order holder in which only id carries a SerializedName, so the other fields,
 * including the time strings and the pic list of image strings, take their JSON keys from Gson's
 * naming policy.
 */
package com.syravan.ai.industry.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Order implements Serializable{
    @SerializedName("id")
    public int id;
    public String mils;
    public int userId;

    public String title;         //标题
    public String cover;        //封面
    public String content;

    public String orderNum;      //订单号
    public String reads;         //阅读量
    public String createTime;   //交单时间
    public String receivedTime; //接单时间
    public String finishedTime; //完成时间
    public String cancelTime;    //撤单时间
    public int urgentStatus; //是否  加急
    public ArrayList<String> pic; //订单 图片
}
