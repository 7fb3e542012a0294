/*
 * Gson-mapped account profile holding identity and contact details, balances and scores, grade and
 * invite data, an optional owned Shop, and the auth Token delivered under the meta key. It nests
 * another User as the inviter, so the parsed graph can go several levels deep.
 */
package com.syravan.ai.industry.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class User implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String userName;

    /**
     * The meta object is parsed into a Token, whose getToken joins type and token.
     */
    @SerializedName("meta")
    public Token token;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("mobile")
    public String mobile;

    /**
     * money, score, use_money and use_score are doubles, so absent keys read as 0.0.
     */
    @SerializedName("money")
    public double amount;

    @SerializedName("score")
    public double score;

    @SerializedName("use_money")
    public double useMoney;

    @SerializedName("use_score")
    public double useScore;

    @SerializedName("sex")
    public String sex;

    /**
     * Without a SerializedName, Gson's field naming policy picks the key; under the default policy
     * that is isVip.
     */
    public boolean isVip;

    @SerializedName("grade_id")
    public String gradeId;

    @SerializedName("grade_name")
    public String gradeName;

    @SerializedName("invite_code")
    public String inviteCode;

    @SerializedName("invite_user")
    public User inviteUser;

    @SerializedName("invite_link")
    public String inviteLink;

    @SerializedName("shop")
    public Shop myShop;

    @SerializedName("bind_wechat")
    public boolean bindWechat;

    @SerializedName("statusName")
    public String statusName;

    @SerializedName("created_at")
    public Date createdAt;

    @SerializedName("updatedAt")
    public Date updatedAt;
}
