/*
 * Wraps the shop endpoints of ShopServer: each public method builds request parameters, starts an
 * asynchronous Retrofit call and reports the outcome to an onBaseResultListener as either data or
 * an error code with a message. Each in-flight call is stored in calls under its operation's id
 * field, so onDestroy can cancel whatever is still pending, and the callbacks drop that entry when
 * the call finishes. Responses are judged in three layers: transport failure, non-2xx HTTP status,
 * and a protocol code inside the body checked with ProtocolStatus.isSuccess. A null listener still
 * lets the request run; the result is simply not delivered.
 */
package com.syravan.ai.industry.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.syravan.ai.industry.bean.Shop;
import com.syravan.ai.industry.net.ShopServer;
import com.syravan.ai.industry.utils.EventUtils;
import com.ixririo.libs.httpclient.ErrorUtils;
import com.ixririo.libs.httpclient.HttpClient;
import com.ixririo.libs.httpclient.data.BaseData;
import com.ixririo.libs.httpclient.data.BaseListPageData;
import com.ixririo.libs.httpclient.data.Result;
import com.ixririo.libs.httpclient.data.net.ProtocolStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopModelImpl implements BaseModel {

    /**
     * 获取商铺列表
     **/
    public final int GET_SHOP_LIST = EventUtils.generateId();

    /**
     * 获取我收藏的商铺列表
     **/
    public final int GET_COLLECT_SHOP_LIST = EventUtils.generateId();

    /**
     * 编辑商铺
     **/
    public final int EDIT_SHOP = EventUtils.generateId();

    /**
     *  获取商铺详情
     **/
    public final int GET_SHOP_DETAIL = EventUtils.generateId();


    /**
     * 商铺收藏
     **/
    public final int COLLECT_SHOP = EventUtils.generateId();

    /**
     * Maps operation id to its pending call; putting a new call under an occupied key replaces the
     * stored reference without cancelling the earlier call, which keeps running and still reports
     * to its own listener.
     */
    private SparseArray<Call> calls = new SparseArray<>();

    private ShopServer server;


    public ShopModelImpl() {
        // The server proxy is created once per model from the HttpClient instance and reused by
        // every request method.
        server = HttpClient.getInstance().creatServer(ShopServer.class);
    }

    @Override
    public void onDestroy() {
        // The size is read once; the loop only reads entries, so indices stay valid until clear()
        // runs after it.
        int size = this.calls.size();
        for (int i = 0; i < size; i++) {
            int key = calls.keyAt(i);
            Call call = calls.get(key);
            if (call != null) {
                // Calls already cancelled are skipped; calls that completed have normally removed
                // themselves in their callbacks.
                if (!call.isCanceled()) call.cancel();
            }
        }
        // Dropping all references means a second onDestroy finds nothing to cancel.
        calls.clear();
    }

    /**
     * Requests one page of shops, 15 per page; for example page 3 sends page="3" and limits="15".
     * The listener receives the list from the page payload, or null when the body has no page data
     * or the page has no list.
     */
    public void getShopList(int page, onBaseResultListener<List<Shop>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limits", String.valueOf(15));
        Call<BaseData<BaseListPageData<Shop>>> call = server.getShops(params);
        // Shares the GET_SHOP_LIST slot with getShopListByKeyWord, so only the most recent of the
        // two is reachable from onDestroy.
        this.calls.put(GET_SHOP_LIST, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<Shop>>>() {
            @Override
            public void onResponse(Call<BaseData<BaseListPageData<Shop>>> call, Response<BaseData<BaseListPageData<Shop>>> response) {
                // Identity check: if a newer list request has replaced this one in the slot,
                // finishing this older call must not untrack the newer one.
                if (calls.get(GET_SHOP_LIST) == call) calls.remove(GET_SHOP_LIST);
                if (listener != null) {
                    // Fallback message, used when neither the body nor the parsed error body
                    // provides a non-empty message.
                    String msg = "操作失败";
                    if (response.isSuccessful()) {
                        BaseData<BaseListPageData<Shop>> data = response.body();
                        // An HTTP 2xx alone is not success; the body's own code must also pass
                        // ProtocolStatus.isSuccess, otherwise the body's code and message go to
                        // onError.
                        if (ProtocolStatus.isSuccess(data.code)) {
                            // Null stays the result unless both the page wrapper and its inner
                            // list exist, so listeners must accept a null list.
                            List<Shop> list = null;
                            if (data.data != null) {
                                if (data.data.data != null) {
                                    list = data.data.data;
                                }
                            }
                            listener.onSuccess(list);
                        } else {
                            msg = !TextUtils.isEmpty(data.message) ? data.message : msg;
                            listener.onError(data.code, msg);
                        }
                    } else {
                        // For a non-2xx status, the error body is parsed only for its message; the
                        // code reported is the HTTP status, not any code inside the error body.
                        Result error = ErrorUtils.parseError(response);
                        msg = error != null && !TextUtils.isEmpty(error.message) ? error.message : msg;
                        listener.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<Shop>>> call, Throwable t) {
                if (calls.get(GET_SHOP_LIST) == call) calls.remove(GET_SHOP_LIST);
                if (listener != null) {
                    // Transport failures such as a network error or a cancelled call come here;
                    // both the code and the message are derived from the throwable by
                    // HandleFailureUtils.
                    listener.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Same endpoint and page size as getShopList plus a keyword parameter; the keyword is put as
     * given, with no empty check, unlike the fields in editMyShop.
     */
    public void getShopListByKeyWord(int page, String keyword, onBaseResultListener<List<Shop>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("keyword", keyword);
        params.put("limits", String.valueOf(15));
        Call<BaseData<BaseListPageData<Shop>>> call = server.getShops(params);
        this.calls.put(GET_SHOP_LIST, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<Shop>>>() {
            @Override
            public void onResponse(Call<BaseData<BaseListPageData<Shop>>> call, Response<BaseData<BaseListPageData<Shop>>> response) {
                // Same identity check as in getShopList, needed because both methods write the
                // GET_SHOP_LIST slot.
                if (calls.get(GET_SHOP_LIST) == call) calls.remove(GET_SHOP_LIST);
                if (listener != null) {
                    String msg = "操作失败";
                    if (response.isSuccessful()) {
                        BaseData<BaseListPageData<Shop>> data = response.body();
                        if (ProtocolStatus.isSuccess(data.code)) {
                            List<Shop> list = null;
                            if (data.data != null) {
                                if (data.data.data != null) {
                                    list = data.data.data;
                                }
                            }
                            listener.onSuccess(list);
                        } else {
                            msg = !TextUtils.isEmpty(data.message) ? data.message : msg;
                            listener.onError(data.code, msg);
                        }
                    } else {
                        Result error = ErrorUtils.parseError(response);
                        msg = error != null && !TextUtils.isEmpty(error.message) ? error.message : msg;
                        listener.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<Shop>>> call, Throwable t) {
                if (calls.get(GET_SHOP_LIST) == call) calls.remove(GET_SHOP_LIST);
                if (listener != null) {
                    listener.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Lists the shops the user has collected, 15 per page, through getCollectShops; its own slot
     * keeps it independent of the two shop-list requests.
     */
    public void getCollectShopList(int page, onBaseResultListener<List<Shop>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limits", String.valueOf(15));
        Call<BaseData<BaseListPageData<Shop>>> call = server.getCollectShops(params);
        this.calls.put(GET_COLLECT_SHOP_LIST, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<Shop>>>() {
            @Override
            public void onResponse(Call<BaseData<BaseListPageData<Shop>>> call, Response<BaseData<BaseListPageData<Shop>>> response) {
                if (calls.get(GET_COLLECT_SHOP_LIST) == call) calls.remove(GET_COLLECT_SHOP_LIST);
                if (listener != null) {
                    String msg = "操作失败";
                    if (response.isSuccessful()) {
                        BaseData<BaseListPageData<Shop>> data = response.body();
                        if (ProtocolStatus.isSuccess(data.code)) {
                            List<Shop> list = null;
                            if (data.data != null) {
                                if (data.data.data != null) {
                                    list = data.data.data;
                                }
                            }
                            listener.onSuccess(list);
                        } else {
                            msg = !TextUtils.isEmpty(data.message) ? data.message : msg;
                            listener.onError(data.code, msg);
                        }
                    } else {
                        Result error = ErrorUtils.parseError(response);
                        msg = error != null && !TextUtils.isEmpty(error.message) ? error.message : msg;
                        listener.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<Shop>>> call, Throwable t) {
                if (calls.get(GET_COLLECT_SHOP_LIST) == call) calls.remove(GET_COLLECT_SHOP_LIST);
                if (listener != null) {
                    listener.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Builds a JSON object holding only the non-empty string fields, so any field passed as null
     * or "" is left out of the request rather than sent as blank; the listener receives true when
     * the protocol code passes.
     */
    public void editMyShop(String name, String logo, String adminName, String adminMobile, String province, String city, String area, String address,
                                        double longitude, double latitude, String idcard_pg, String idcard_bg, String ecard_pg, String wcard_pg, String description,
                                        List<String> images, onBaseResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(logo)) {
            params.put("logo", logo);
        }
        if (!TextUtils.isEmpty(adminName)) {
            params.put("admin_name", adminName);
        }
        if (!TextUtils.isEmpty(adminMobile)) {
            params.put("admin_mobile", adminMobile);
        }
        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(area)) {
            params.put("area", area);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        if (!TextUtils.isEmpty(idcard_pg)) {
            params.put("idcard_pg", idcard_pg);
        }
        if (!TextUtils.isEmpty(idcard_bg)) {
            params.put("idcard_bg", idcard_bg);
        }
        if (!TextUtils.isEmpty(ecard_pg)) {
            params.put("ecard_pg", ecard_pg);
        }
        if (!TextUtils.isEmpty(wcard_pg)) {
            params.put("wcard_pg", wcard_pg);
        }
        // Only positive coordinates are included, and as strings; for example 116.4 becomes
        // "116.4", while 0 or any negative value is left out.
        if (longitude > 0) {
            params.put("longitude", String.valueOf(longitude));
        }
        if (latitude > 0) {
            params.put("latitude", String.valueOf(latitude));
        }
        if (!TextUtils.isEmpty(description)) {
            params.put("description", description);
        }
        // The images key is always present: a null or empty list becomes an empty JSON array,
        // while a non-empty list is sent as given.
        if(images != null && images.size() > 0){
            params.put("images", images);
        }else{
            params.put("images", new ArrayList<>());
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Gson writes the map as one JSON object using each value's runtime type; for example only
        // name "A" with no images gives an object with name "A" and images [].
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Call<Result> call = server.editMyShop(body);
        this.calls.put(EDIT_SHOP, call);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Clears the slot unconditionally, without the identity check used by the list
                // requests.
                calls.remove(EDIT_SHOP);
                if (listener != null) {
                    String msg = "操作失败";
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            // The success path carries no payload; true only signals that the body
                            // code passed.
                            listener.onSuccess(true);
                        } else {
                            msg = !TextUtils.isEmpty(result.message) ? result.message : msg;
                            listener.onError(result.code, msg);
                        }
                    } else {
                        Result error = ErrorUtils.parseError(response);
                        msg = error != null && !TextUtils.isEmpty(error.message) ? error.message : msg;
                        listener.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(EDIT_SHOP);
                if (listener != null) {
                    listener.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Fetches one shop by id, sent as a string, for example 42 becomes "42"; the listener receives
     * the body's data field, which is passed on without a null check.
     */
    public void getShopDetail(int shopId, onBaseResultListener<Shop> listener) {
        Call<BaseData<Shop>> call = server.getShopDetailById(String.valueOf(shopId));
        this.calls.put(GET_SHOP_DETAIL, call);
        call.enqueue(new Callback<BaseData<Shop>>() {
            @Override
            public void onResponse(Call<BaseData<Shop>> call, Response<BaseData<Shop>> response) {
                // The slot is cleared unconditionally here, as in editMyShop.
                calls.remove(GET_SHOP_DETAIL);
                if (listener != null) {
                    String msg = "操作失败";
                    if (response.isSuccessful()) {
                        BaseData<Shop> data = response.body();
                        if (ProtocolStatus.isSuccess(data.code)) {
                            listener.onSuccess(data.data);
                        } else {
                            msg = !TextUtils.isEmpty(data.message) ? data.message : msg;
                            listener.onError(data.code, msg);
                        }
                    } else {
                        Result error = ErrorUtils.parseError(response);
                        msg = error != null && !TextUtils.isEmpty(error.message) ? error.message : msg;
                        listener.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<Shop>> call, Throwable t) {
                calls.remove(GET_SHOP_DETAIL);
                if (listener != null) {
                    listener.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Sends the collect request for shopId; the response is handled like editMyShop, with true on
     * protocol success and the same three error paths otherwise.
     */
    public void collectShop(int shopId, onBaseResultListener<Boolean> listener) {
        Call<Result> call = server.collectShop(String.valueOf(shopId));
        this.calls.put(COLLECT_SHOP, call);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(COLLECT_SHOP);
                if (listener != null) {
                    String msg = "操作失败";
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            listener.onSuccess(true);
                        } else {
                            msg = !TextUtils.isEmpty(result.message) ? result.message : msg;
                            listener.onError(result.code, msg);
                        }
                    } else {
                        Result error = ErrorUtils.parseError(response);
                        msg = error != null && !TextUtils.isEmpty(error.message) ? error.message : msg;
                        listener.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(COLLECT_SHOP);
                if (listener != null) {
                    listener.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

}
