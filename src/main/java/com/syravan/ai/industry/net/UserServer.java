/*
 * Declares Retrofit calls for account and user-side features: registration, login by password or
 * WeChat code, tokens, profile, password reset, wallet logs and withdrawal, payment orders, file
 * upload, slides, own repair and receipt lists, push id, sign-in, reporting and system info.
 * Methods marked @FormUrlEncoded send their @Field values as an application/x-www-form-urlencoded
 * body, while list calls take query maps. Nothing is sent until a returned Call is executed or
 * enqueued, and each Call instance can run only once.
 */
package com.syravan.ai.industry.net;

import com.syravan.ai.industry.bean.Advertise;
import com.syravan.ai.industry.bean.AmountRecord;
import com.syravan.ai.industry.bean.DrawRecord;
import com.syravan.ai.industry.bean.FactoryInfo;
import com.syravan.ai.industry.bean.Grade;
import com.syravan.ai.industry.bean.Message;
import com.syravan.ai.industry.bean.MyReceivedOrder;
import com.syravan.ai.industry.bean.Phone;
import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.bean.Token;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.bean.response.FileResp;
import com.syravan.ai.industry.wxpay.ReqPay;
import com.ixririo.libs.httpclient.data.BaseData;
import com.ixririo.libs.httpclient.data.BaseListData;
import com.ixririo.libs.httpclient.data.BaseListPageData;
import com.ixririo.libs.httpclient.data.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface UserServer {

    @GET("sys/diyvip")
    Call<BaseData<FactoryInfo>> getFactoryInfo();

    @FormUrlEncoded
    @POST("replay/store/{id}")
    Call<Result> commentArticle(@Path("id") String articleId, @Field("content") String content);

    @FormUrlEncoded
    @PUT("user/invite")
    Call<Result> getRewardByInvite(@Field("invite_code") String inviteCode);

    /**
     * The parameter is declared as HashMap rather than Map, so callers must pass a HashMap, while
     * getAmountRecordList accepts any Map.
     */
    @GET("push/logs")
    Call<BaseData<BaseListPageData<Message>>> getMessageList(@QueryMap HashMap<String, String> params);

    @GET("moneys/logs")
    Call<BaseData<BaseListPageData<AmountRecord>>> getAmountRecordList(@QueryMap Map<String, String> params);

    @GET("moneys/withdrawal/logs")
    Call<BaseData<BaseListPageData<DrawRecord>>> getDrawRecordList(@QueryMap HashMap<String, String> params);

    /**
     * The withdrawal way is a path segment, while amount, account and name are form fields. The
     * amount travels as text, such as "12.50", so the caller does the formatting.
     */
    @FormUrlEncoded
    @POST("moneys/withdrawal/{way}")
    Call<Result> drawMoney(@Path("way") String way, @Field("money") String money, @Field("pay_account") String payAccount, @Field("pay_name") String payName);

    @FormUrlEncoded
    @POST("sms/code/{type}")
    Call<Result> sendMsgCode(@Path("type") String type, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/reg")
    Call<BaseData<User>> register(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);

    @FormUrlEncoded
    @POST("tokens")
    Call<BaseData<User>> login(@Field("mobile") String mobile, @Field("password") String password);


    @FormUrlEncoded
    @POST("socials/weixin/tokens")
    Call<BaseData<User>> loginByWxCode(@Field("code") String code);

    @DELETE("tokens/delete")
    Call<Result> logout();

    @GET("user")
    Call<BaseData<User>> getUserInfo();

    @FormUrlEncoded
    @POST("user/password/code")
    Call<Result> resetPasswordCheckByCode(@Field("mobile") String mobile, @Field("code") String code);

    @GET("grades/infos")
    Call<BaseData<Grade>> getGradeInfo();

    @FormUrlEncoded
    @PUT("user/password/reset")
    Call<Result> resetPassword(@Field("mobile") String mobile, @Field("password") String password, @Field("password_confirmation") String password_confirmation);

    /**
     * PATCH with four form fields, where Retrofit leaves out any field whose value is null.
     * Passing null for sex, for example, leaves only name, mobile and avatar in the body.
     */
    @FormUrlEncoded
    @PATCH("user/update")
    Call<BaseData<User>> modifyUserInfo(@Field("name") String name, @Field("mobile") String mobile, @Field("avatar") String avatar, @Field("sex") String sex);

    /**
     * payOrder and payWXOrder post to the same grades/order/{pay_way} URL and differ only in how
     * the response is converted: a raw String here and a ReqPay in payWXOrder. Retrofit needs a
     * converter for each of these types, or it fails when building the call.
     */
    @POST("grades/order/{pay_way}")
    Call<String> payOrder(@Path("pay_way") String pay_way);

    @POST("grades/order/{pay_way}")
    Call<ReqPay> payWXOrder(@Path("pay_way") String payWay);

    @FormUrlEncoded
    @POST("factory/store")
    Call<Result> sendFactory(@Field("name") String name,
                             @Field("address") String address,
                             @Field("contact") String contact,
                             @Field("mobile") String mobile);

    /**
     * The caller's RequestBody, such as a multipart body, is sent unchanged, so the caller builds
     * its parts and content type.
     */
    @POST("upload")
    Call<BaseData<FileResp>> uploadFile(@Body RequestBody file);

    /**
     * The two slide lists differ only in the fixed trailing id: 2 here and 1 for
     * getStartAdvertise.
     */
    @GET("slides/lists/2")
    Call<BaseData<BaseListData<Advertise>>> getHomeAdvertise();

    @GET("slides/lists/1")
    Call<BaseData<BaseListData<Advertise>>> getStartAdvertise();

    /**
     * Overloaded: the no-argument form requests repairs/me, and the other appends the int status
     * as a path segment, so status 2 gives repairs/me/2 plus the query map.
     */
    @GET("repairs/me")
    Call<BaseData<BaseListPageData<RepairOrder>>> getMyRepairOrderList();

    @GET("repairs/me/{status}")
    Call<BaseData<BaseListPageData<RepairOrder>>> getMyRepairOrderList(@Path("status") int status, @QueryMap Map<String, String> params);

    /**
     * Follows the same overload pattern as getMyRepairOrderList, under receipts/me.
     */
    @GET("receipts/me")
    Call<BaseData<BaseListPageData<MyReceivedOrder>>> getMyReceivedOrderList();

    @GET("receipts/me/{status}")
    Call<BaseData<BaseListPageData<MyReceivedOrder>>> getMyReceivedOrderList(@Path("status") int status, @QueryMap Map<String, String> params);

    @PUT("tokens/refresh")
    Call<BaseData<Token>> refreshToken();

    @FormUrlEncoded
    @PATCH("user/jpush")
    Call<Result> updateJpushId(@Field("jpush_id") String jpush_id);

    @POST("sign/store")
    Call<Result> toSign();

    /**
     * The form key is sent exactly as spelled, reson, so changing the annotation string changes
     * what the server receives.
     */
    @FormUrlEncoded
    @POST("report/store/{id}")
    Call<Result> reportOrder(@Path("id") String id, @Field("reson") String reson);

    @GET("sys/phone")
    Call<BaseData<Phone>> getSystemPhone();
}
