/*
 * Declares Retrofit calls for listing shops, showing one by id, collecting one, listing collected
 * shops and updating the caller's own shop. The list calls turn each query-map entry into a URL
 * parameter, and the shop id goes in as a String path segment.
 */
package com.syravan.ai.industry.net;

import com.syravan.ai.industry.bean.Shop;
import com.ixririo.libs.httpclient.data.BaseData;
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

public interface ShopServer {
    @GET("shops/lists")
    Call<BaseData<BaseListPageData<Shop>>> getShops(@QueryMap Map<String, String> options);

    @GET("shops/show/{id}")
    Call<BaseData<Shop>> getShopDetailById(@Path("id") String id);

    @POST("collect/store/shop/{id}")
    Call<Result> collectShop(@Path("id") String shopId);

    @GET("collect/lists/shop")
    Call<BaseData<BaseListPageData<Shop>>> getCollectShops(@QueryMap Map<String, String> params);

    /**
     * PUT with a caller-built RequestBody sent unchanged; no id is passed, because the path is
     * fixed at shops/me/store.
     */
    @PUT("shops/me/store")
    Call<Result> editMyShop(@Body RequestBody body);
}
