/*
 * Declares Retrofit calls that act on repair orders: creating one, listing and showing them,
 * closing, scoring, collecting, storing a receipt against one, sending one to a chosen receipt,
 * setting its status and listing its receipts. Ids and scores go in as String path segments. List
 * calls turn each entry of the caller's query map into a URL parameter.
 */
package com.syravan.ai.industry.net;

import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.bean.ShopReceive;
import com.ixririo.libs.httpclient.data.BaseData;
import com.ixririo.libs.httpclient.data.BaseListData;
import com.ixririo.libs.httpclient.data.BaseListPageData;
import com.ixririo.libs.httpclient.data.Result;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RepairOrderServer {
    /**
     * Retrofit sends the caller-built RequestBody unchanged, so its content type and encoding are
     * whatever the caller chose.
     */
    @POST("repairs/store")
    Call<BaseData<RepairOrder>> addRepairOrder(@Body RequestBody body);

    @POST("repairs/close/{id}")
    Call<Result> cancelOrderByOwner(@Path("id") String id);

    @GET("repairs/lists")
    Call<BaseData<BaseListPageData<RepairOrder>>> getRepairOrders(@QueryMap Map<String, String> params);

    @GET("repairs/show/{id}")
    Call<BaseData<RepairOrder>> getRepairOrder(@Path("id") String id);

    /**
     * Both the order id and the score travel in the path, so repair "7" scored "5" posts to
     * evaluates/store/7/5 with an empty body.
     */
    @POST("evaluates/store/{repair_id}/{score}")
    Call<Result> commitRepairOrderStarByOwner(@Path("repair_id") String repairId,
                                              @Path("score") String score);

    @GET("collect/lists/repair")
    Call<BaseData<BaseListPageData<RepairOrder>>> getCollectOrderList(@QueryMap Map<String, String> params);

    @POST("collect/store/repair/{id}")
    Call<Result> collectRepairOrder(@Path("id") String id);

    @POST("receipts/store/{repair_id}")
    Call<Result> robRepairOrder(@Path("repair_id") String orderId);

    /**
     * The repair id fills the first segment and the receipt id the second, so swapping the
     * arguments addresses a different resource.
     */
    @POST("repairs/{repair_id}/send/{receipt_id}")
    Call<Result> selectShopsByOwner(@Path("repair_id") String repair_id, @Path("receipt_id") String receiptId);

    /**
     * Status is a String here, so an int such as ServerConfig.RepairOrderStatus.FINISHED (3) must
     * be turned into text, giving repairs/status/{id}/3.
     */
    @PUT("repairs/status/{id}/{status}")
    Call<Result> changeRepairStatusByOwner(@Path("id") String repair_id, @Path("status") String status);

    @GET("repairs/receipts/{id}")
    Call<BaseData<BaseListData<ShopReceive>>> getRobRepairOrderShopsByOwner(@Path("id") String repair_id);

}
