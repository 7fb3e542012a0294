/*
 * Wraps the repair-order endpoints of RepairOrderServer for callers that pass an
 * onBaseResultListener. Each request method builds its parameters, records its Call in calls under
 * a per-kind id, and enqueues it. Every callback first drops that Call from calls and returns
 * early when the listener is null. Otherwise it reports the unwrapped data when an HTTP 2xx reply
 * carries a protocol code that passes ProtocolStatus.isSuccess, the body's code and message when
 * that code fails, the HTTP status and the ErrorUtils-parsed message for a non-2xx reply, or the
 * HandleFailureUtils code and message on transport failure. onDestroy cancels whatever is still
 * recorded; one addRepairOrder overload blocks and throws instead, and getMyReleaseOrderList
 * answers from locally built orders without a request.
 */
package com.syravan.ai.industry.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.syravan.ai.industry.bean.Order;
import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.bean.ShopReceive;
import com.syravan.ai.industry.bean.Tag;
import com.syravan.ai.industry.net.RepairOrderServer;
import com.syravan.ai.industry.utils.EventUtils;
import com.ixririo.libs.httpclient.ErrorUtils;
import com.ixririo.libs.httpclient.HttpClient;
import com.ixririo.libs.httpclient.ProtocolException;
import com.ixririo.libs.httpclient.data.BaseData;
import com.ixririo.libs.httpclient.data.BaseListData;
import com.ixririo.libs.httpclient.data.BaseListPageData;
import com.ixririo.libs.httpclient.data.Result;
import com.ixririo.libs.httpclient.data.net.ProtocolStatus;
import com.ixririo.mapclient.bean.Location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no data of its own beyond the recorded calls; calls is a plain SparseArray with no
 * locking, so the methods that fill it and the callbacks that empty it share it unguarded.
 */
public class RepairOrderModelImpl implements BaseModel{
    /**
     * Each id is taken from EventUtils.generateId() when the instance is built and serves only as
     * the key of its request kind in calls; the keys must differ from one another, or two kinds of
     * request would overwrite each other's entry.
     */
    public final int GET_ORDER_LIST = EventUtils.generateId();
    public final int ADD_ORDER = EventUtils.generateId();
    public final int COLLECT_ORDER = EventUtils.generateId();
    public final int GET_ORDER = EventUtils.generateId();
    public final int ROB_ORDER = EventUtils.generateId();
    public final int GET_ROB_SHOPS = EventUtils.generateId();
    public final int SELECT_SHOPS = EventUtils.generateId();
    public final int CHANGE_ORDER_STATUS = EventUtils.generateId();
    public final int CANCEL_ORDER = EventUtils.generateId();
    public final int COMMENT_ORDER = EventUtils.generateId();

    /**
     * Keeps at most one Call per request kind; putting a second call under the same id replaces
     * the first, and the replaced call is then no longer reached by onDestroy.
     */
    private SparseArray<Call> calls = new SparseArray<>();

    private RepairOrderServer server;
    public RepairOrderModelImpl(){
        // The server proxy is created once per instance and reused by every request method below.
        server = HttpClient.getInstance().creatServer(RepairOrderServer.class);
    }

    @Override
    public void onDestroy() {
        // Walks the recorded calls by index with valueAt, since SparseArray has no iterator over
        // its values.
        int size = calls.size();
        Call call;
        for (int i = 0; i < size; i++) {
            call = calls.valueAt(i);
            // Calls already cancelled are skipped; with Retrofit, cancelling an enqueued call
            // makes it finish through onFailure, so the listener can still receive onError
            // afterwards.
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        // Clearing leaves nothing for later callbacks to remove, and the instance can record new
        // calls again if used after this.
        calls.clear();
    }

    /**
     * Requests one page of repair orders and hands the listener the plain list taken out of the
     * paged wrapper.
     */
    public void getRepairOrderList(int page, final onBaseResultListener<List<RepairOrder>> callback){
        Map<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));
        // Page size is fixed at 15 and sent as the string "15", like the page number.
        maps.put("limits", String.valueOf(15));
        Call<BaseData<BaseListPageData<RepairOrder>>> call = server.getRepairOrders(maps);
        // GET_ORDER_LIST is shared by all three list methods, so starting any of them replaces
        // whichever list call is currently recorded.
        calls.put(GET_ORDER_LIST, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<RepairOrder>>>() {
            @Override
            public void onResponse(Call<BaseData<BaseListPageData<RepairOrder>>> call, Response<BaseData<BaseListPageData<RepairOrder>>> response) {
                // The identity check keeps a late reply to an older list call from removing the
                // entry of a newer list call recorded under the same key.
                if (calls.get(GET_ORDER_LIST) == call) calls.remove(GET_ORDER_LIST);
                // With a null listener the request still runs; only its result is dropped.
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    BaseData<BaseListPageData<RepairOrder>> baseData = response.body();
                    // HTTP success alone is not enough: the protocol code inside the body decides
                    // between onSuccess and onError.
                    if (ProtocolStatus.isSuccess(baseData.code)) {
                        // Unwraps two levels, page wrapper then list; a reply without a page
                        // wrapper is reported as onSuccess(null), not as an error.
                        callback.onSuccess(baseData.data == null ? null : baseData.data.data);
                    } else {
                        // The server's message is passed on when present; an empty or null message
                        // is replaced by the fixed fallback text used throughout this class.
                        callback.onError(baseData.code, TextUtils.isEmpty(baseData.message) ? "操作失败" : baseData.message);
                    }
                }else {
                    // For non-2xx replies the reported code is the HTTP status, for example 404 or
                    // 500, and the message comes from the parsed error body when it has one.
                    Result errorInfo = ErrorUtils.parseError(response);
                    callback.onError(response.code(), errorInfo != null && !TextUtils.isEmpty(errorInfo.message) ?
                            errorInfo.message : "操作失败");
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<RepairOrder>>> call, Throwable t) {
                if (calls.get(GET_ORDER_LIST) == call) calls.remove(GET_ORDER_LIST);
                if(callback != null){
                    // Transport errors and cancellations are turned into a code and message by
                    // HandleFailureUtils rather than by the protocol code.
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Same endpoint and page size as getRepairOrderList with an extra keyword parameter, which is
     * put into the map exactly as given.
     */
    public void getRepairOrderListByKeyword(int page, String keyword, final onBaseResultListener<List<RepairOrder>> callback){
        Map<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));
        maps.put("keyword", keyword);
        maps.put("limits", String.valueOf(15));
        Call<BaseData<BaseListPageData<RepairOrder>>> call = server.getRepairOrders(maps);
        // Recorded under the shared list key, so a keyword search replaces any plain list call
        // still in flight, and vice versa.
        calls.put(GET_ORDER_LIST, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<RepairOrder>>>() {
            @Override
            public void onResponse(Call<BaseData<BaseListPageData<RepairOrder>>> call, Response<BaseData<BaseListPageData<RepairOrder>>> response) {
                // Same identity check as the plain list, for the same reason: the key is shared
                // among list requests.
                if (calls.get(GET_ORDER_LIST) == call) calls.remove(GET_ORDER_LIST);
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    BaseData<BaseListPageData<RepairOrder>> baseData = response.body();
                    if (ProtocolStatus.isSuccess(baseData.code)) {
                        callback.onSuccess(baseData.data == null ? null : baseData.data.data);
                    } else {
                        callback.onError(baseData.code, TextUtils.isEmpty(baseData.message) ? "操作失败" : baseData.message);
                    }
                }else {
                    Result errorInfo = ErrorUtils.parseError(response);
                    callback.onError(response.code(), errorInfo != null && !TextUtils.isEmpty(errorInfo.message) ?
                            errorInfo.message : "操作失败");
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<RepairOrder>>> call, Throwable t) {
                if (calls.get(GET_ORDER_LIST) == call) calls.remove(GET_ORDER_LIST);
                if(callback != null){
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }


    /**
     * Fetches a page of the user's collected orders from getCollectOrderList; the reply shape and
     * unwrapping match the other list methods.
     */
    public void getCollectOrderList(int page, final onBaseResultListener<List<RepairOrder>> callback){
        Map<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));
        maps.put("limits", String.valueOf(15));
        Call<BaseData<BaseListPageData<RepairOrder>>> call = server.getCollectOrderList(maps);
        // Shares GET_ORDER_LIST with the other list methods, so only the latest of them is
        // recorded for cancellation.
        calls.put(GET_ORDER_LIST, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<RepairOrder>>>() {
            @Override
            public void onResponse(Call<BaseData<BaseListPageData<RepairOrder>>> call, Response<BaseData<BaseListPageData<RepairOrder>>> response) {
                // Only removes the entry when it still holds this exact call.
                if (calls.get(GET_ORDER_LIST) == call) calls.remove(GET_ORDER_LIST);
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    BaseData<BaseListPageData<RepairOrder>> baseData = response.body();
                    if (ProtocolStatus.isSuccess(baseData.code)) {
                        callback.onSuccess(baseData.data == null ? null : baseData.data.data);
                    } else {
                        callback.onError(baseData.code, TextUtils.isEmpty(baseData.message) ? "操作失败" : baseData.message);
                    }
                }else {
                    Result errorInfo = ErrorUtils.parseError(response);
                    callback.onError(response.code(), errorInfo != null && !TextUtils.isEmpty(errorInfo.message) ?
                            errorInfo.message : "操作失败");
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<RepairOrder>>> call, Throwable t) {
                if (calls.get(GET_ORDER_LIST) == call) calls.remove(GET_ORDER_LIST);
                if(callback != null){
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }


    /**
     * Builds its result locally instead of calling the server: tag is not read, page only appears
     * in each title, and the listener is invoked without a null check, so it must be non-null.
     */
    public void getMyReleaseOrderList(int page, Tag tag, final onBaseResultListener<List<Order>> callback){

        List<Order> datas = new ArrayList<>();

        // Always produces exactly ten orders per call, whatever page is asked for.
        for (int i = 0; i < 10; i++) {
            Order orderBean = new Order();
            orderBean.cover = "http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg";
            // Titles are prefixed with the page and index, for example page 2, item 3 gives a
            // title starting with "page=2-3".
            orderBean.title = "page="+String.valueOf(page)+"-"+String.valueOf(i)+"我们一起学猫叫我们一起学猫叫我们一起学猫叫我们一起学猫叫我们一起学猫叫我们一起学猫叫我们一起学猫叫我们一起学猫叫我们一起学猫叫我们一起学猫叫我们一起学猫叫";
            orderBean.mils = "50km";
            orderBean.content = "明天一起抢银行，需要人放哨明天一起抢银行，需要人放哨明天一起抢银行，需要人放哨明天一起抢银行，需要人放哨明天一起抢银行，需要人放哨";
            // urgentStatus cycles through 0, 1, 2: items 0 to 9 get 0,1,2,0,1,2,0,1,2,0.
            orderBean.urgentStatus = (i % 3);
            orderBean.createTime = "2019-01-01 15:54";
            orderBean.cancelTime = "2019-02-01 15:54";
            orderBean.receivedTime = "2019-03-01 15:54";
            orderBean.finishedTime = "2019-04-01 15:54";
            orderBean.orderNum = "5464316835";
            orderBean.reads = "2546";

            // Each order gets a fresh list holding thirteen copies of the same image address.
            orderBean.pic = new ArrayList<>();
            orderBean.pic.add("http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg");
            orderBean.pic.add("http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg");
            orderBean.pic.add("http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg");
            orderBean.pic.add("http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg");
            orderBean.pic.add("http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg");
            orderBean.pic.add("http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg");
            orderBean.pic.add("http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg");
            orderBean.pic.add("http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg");
            orderBean.pic.add("http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg");
            orderBean.pic.add("http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg");
            orderBean.pic.add("http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg");
            orderBean.pic.add("http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg");
            orderBean.pic.add("http://imgnews.gmw.cn/attachement/jpg/site2/20190125/f44d30758a4d1db462b90c.jpg");
            datas.add(orderBean);
        }
        // onSuccess runs synchronously on the caller's thread before this method returns, unlike
        // the network-backed methods.
        callback.onSuccess(datas);
    }

     /**
      * location must be non-null because its fields are read directly.
      */
     public void addRepairOrder(String title, String mobile, String contacts, Location location, String urgent, String description, List<String> pics, final onBaseResultListener<RepairOrder> callback){
        // The map is typed Object so that images can be nested as a JSON array while the other
        // values stay strings.
        Map<String, Object> maps = new HashMap<>();
        maps.put("title", title);
        maps.put("mobile", mobile);
        maps.put("contacts", contacts);
        // Coordinates are converted with String.valueOf, so they are sent as JSON strings rather
        // than JSON numbers.
        maps.put("longitude", String.valueOf(location.longitude));
        maps.put("latitude", String.valueOf(location.latitude));
        maps.put("address", location.address);
        maps.put("urgent", urgent);
        maps.put("description", description);
        // The images key is left out entirely when pics is null; an empty list is still sent as an
        // empty array.
        if(pics != null){
            maps.put("images", pics);
        }
        // The map is serialized with a new Gson instance and sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(maps));
        Call<BaseData<RepairOrder>> call = server.addRepairOrder(body);
        // ADD_ORDER is shared with the blocking overload below, so whichever add started last is
        // the one recorded.
        calls.put(ADD_ORDER, call);
        call.enqueue(new Callback<BaseData<RepairOrder>>() {
            @Override
            public void onResponse(Call<BaseData<RepairOrder>> call, Response<BaseData<RepairOrder>> response) {
                // Removes whatever is recorded under ADD_ORDER, without the identity check the
                // list methods use.
                calls.remove(ADD_ORDER);
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    BaseData<RepairOrder> baseData = response.body();
                    if (ProtocolStatus.isSuccess(baseData.code)) {
                        // The created order is passed through as returned; a successful code with
                        // no data yields onSuccess(null).
                        callback.onSuccess(baseData.data);
                    } else {
                        callback.onError(baseData.code, TextUtils.isEmpty(baseData.message) ? "操作失败" : baseData.message);
                    }
                }else {
                    Result errorInfo = ErrorUtils.parseError(response);
                    callback.onError(response.code(), errorInfo != null && !TextUtils.isEmpty(errorInfo.message) ?
                            errorInfo.message : "操作失败");
                }
            }

            @Override
            public void onFailure(Call<BaseData<RepairOrder>> call, Throwable t) {
                calls.remove(ADD_ORDER);
                if(callback != null){
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });

    }

    /**
     * Blocking variant of the add request with the same JSON body; it returns the created order or
     * throws, and because execute waits for the network it cannot run on the Android main thread.
     */
    public RepairOrder addRepairOrder(String title, String mobile, String contacts, Location location, String urgent, String description, List<String> pics) throws IOException, ProtocolException {
        Map<String, Object> maps = new HashMap<>();
        maps.put("title", title);
        maps.put("mobile", mobile);
        maps.put("contacts", contacts);
        maps.put("longitude", String.valueOf(location.longitude));
        maps.put("latitude", String.valueOf(location.latitude));
        maps.put("address", location.address);
        maps.put("urgent", urgent);
        maps.put("description", description);
        if(pics != null){
            maps.put("images", pics);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(maps));
        Call<BaseData<RepairOrder>> call = server.addRepairOrder(body);
        // The call is recorded so onDestroy can cancel it while it blocks; this method does not
        // remove the entry afterwards.
        calls.put(ADD_ORDER, call);
        // execute throws IOException on transport failure or cancellation, which propagates to the
        // caller unchanged.
        Response<BaseData<RepairOrder>> response = call.execute();
        // A non-2xx reply, an empty body or a failing protocol code is thrown with the server's code
        // and message; otherwise the body's data is returned.
        if(response != null && response.isSuccessful() && response.body() != null && ProtocolStatus.isSuccess(response.body().code)){
            return response.body().data;
        }
        // A 2xx reply reuses its own body as the error source, since BaseData is assignable to
        // Result; for example HTTP 200 with a failing body code throws that body code, HTTP 200
        // with no body throws 200 with the fallback text, and HTTP 500 throws 500 with the parsed
        // message.
        Result errorInfo = response.isSuccessful() ? response.body() : ErrorUtils.parseError(response);
        throw new ProtocolException(response.isSuccessful() && errorInfo != null ? errorInfo.code : response.code(),
                errorInfo != null && !TextUtils.isEmpty(errorInfo.message) ? errorInfo.message : "操作失败");
    }



    /**
     * Marks the order as collected using its id converted with String.valueOf, so order must be
     * non-null.
     */
    public void collectRepairOrder(RepairOrder order, final onBaseResultListener<Boolean> callback){
        Call<Result> call = server.collectRepairOrder(String.valueOf(order.id));
        // Removal in both callbacks is unconditional, so a second collect started before the first
        // replies shares this single entry.
        calls.put(COLLECT_ORDER, call);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(COLLECT_ORDER);
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    Result baseData = response.body();
                    if (ProtocolStatus.isSuccess(baseData.code)) {
                        // Success is only ever reported as true; every failure goes to onError,
                        // never to onSuccess(false).
                        callback.onSuccess(true);
                    } else {
                        callback.onError(baseData.code, TextUtils.isEmpty(baseData.message) ? "操作失败" : baseData.message);
                    }
                }else {
                    Result errorInfo = ErrorUtils.parseError(response);
                    callback.onError(response.code(), errorInfo != null && !TextUtils.isEmpty(errorInfo.message) ?
                            errorInfo.message : "操作失败");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(COLLECT_ORDER);
                if(callback != null){
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Fetches a single order by the id string as given and passes its data to the listener.
     */
    public void getRepairOrder(String orderId, final onBaseResultListener<RepairOrder> callback){
        Call<BaseData<RepairOrder>> call = server.getRepairOrder(orderId);
        calls.put(GET_ORDER, call);
        call.enqueue(new Callback<BaseData<RepairOrder>>() {
            @Override
            public void onResponse(Call<BaseData<RepairOrder>> call, Response<BaseData<RepairOrder>> response) {
                // Removed before the listener check so the entry is cleared even when nobody
                // listens.
                calls.remove(GET_ORDER);
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    BaseData<RepairOrder> baseData = response.body();
                    if (ProtocolStatus.isSuccess(baseData.code)) {
                        // A successful code with no order data is reported as onSuccess(null).
                        callback.onSuccess(baseData.data);
                    } else {
                        callback.onError(baseData.code, TextUtils.isEmpty(baseData.message) ? "操作失败" : baseData.message);
                    }
                }else {
                    Result errorInfo = ErrorUtils.parseError(response);
                    callback.onError(response.code(), errorInfo != null && !TextUtils.isEmpty(errorInfo.message) ?
                            errorInfo.message : "操作失败");
                }
            }

            @Override
            public void onFailure(Call<BaseData<RepairOrder>> call, Throwable t) {
                calls.remove(GET_ORDER);
                if(callback != null){
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Sends the rob request for the given order; the reply carries only a code and message, so the
     * outcome is reduced to true or onError.
     */
    public void robRepairOrder(String orderId, final onBaseResultListener<Boolean> callback){
        Call<Result> call = server.robRepairOrder(orderId);
        calls.put(ROB_ORDER, call);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Same unconditional removal as the other single-call requests.
                calls.remove(ROB_ORDER);
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    Result baseData = response.body();
                    if (ProtocolStatus.isSuccess(baseData.code)) {
                        callback.onSuccess(true);
                    } else {
                        callback.onError(baseData.code, TextUtils.isEmpty(baseData.message) ? "操作失败" : baseData.message);
                    }
                }else {
                    Result errorInfo = ErrorUtils.parseError(response);
                    callback.onError(response.code(), errorInfo != null && !TextUtils.isEmpty(errorInfo.message) ?
                            errorInfo.message : "操作失败");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(ROB_ORDER);
                if(callback != null){
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Lists the shop receipts for an order; the reply is a non-paged list wrapper, unwrapped one
     * level to its list.
     */
    public void getReceiveShopByOwner(String orderId, final onBaseResultListener<List<ShopReceive>> callback){
        Call<BaseData<BaseListData<ShopReceive>>> call = server.getRobRepairOrderShopsByOwner(orderId);
        calls.put(GET_ROB_SHOPS, call);
        call.enqueue(new Callback<BaseData<BaseListData<ShopReceive>>>() {
            @Override
            public void onResponse(Call<BaseData<BaseListData<ShopReceive>>> call, Response<BaseData<BaseListData<ShopReceive>>> response) {
                calls.remove(GET_ROB_SHOPS);
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    BaseData<BaseListData<ShopReceive>> baseData = response.body();
                    if (ProtocolStatus.isSuccess(baseData.code)) {
                        // A reply without a list wrapper is reported as onSuccess(null) rather
                        // than an error.
                        callback.onSuccess(baseData.data == null ? null : baseData.data.data);
                    } else {
                        callback.onError(baseData.code, TextUtils.isEmpty(baseData.message) ? "操作失败" : baseData.message);
                    }
                }else {
                    Result errorInfo = ErrorUtils.parseError(response);
                    callback.onError(response.code(), errorInfo != null && !TextUtils.isEmpty(errorInfo.message) ?
                            errorInfo.message : "操作失败");
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListData<ShopReceive>>> call, Throwable t) {
                calls.remove(GET_ROB_SHOPS);
                if(callback != null){
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Chooses one of the shops returned by getReceiveShopByOwner for the order, by its receipt id.
     */
    public void selectShopByOwner(String orderId, String receiptId, final onBaseResultListener<Boolean> callback){
        // Both ids are passed to the server unchanged; the reply is reduced to true or onError
        // like the other status-only calls.
        Call<Result> call = server.selectShopsByOwner(orderId, receiptId);
        calls.put(SELECT_SHOPS, call);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(SELECT_SHOPS);
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    Result baseData = response.body();
                    if (ProtocolStatus.isSuccess(baseData.code)) {
                        callback.onSuccess(true);
                    } else {
                        callback.onError(baseData.code, TextUtils.isEmpty(baseData.message) ? "操作失败" : baseData.message);
                    }
                }else {
                    Result errorInfo = ErrorUtils.parseError(response);
                    callback.onError(response.code(), errorInfo != null && !TextUtils.isEmpty(errorInfo.message) ?
                            errorInfo.message : "操作失败");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(SELECT_SHOPS);
                if(callback != null){
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Sends the new status string exactly as given; no values are checked here, so any validation
     * happens on the server.
     */
    public void changeRepairStatusByOwner(String orderId, String status, final onBaseResultListener<Boolean> callback){
        Call<Result> call = server.changeRepairStatusByOwner(orderId, status);
        calls.put(CHANGE_ORDER_STATUS, call);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Cleared on every outcome so onDestroy only sees calls still in flight.
                calls.remove(CHANGE_ORDER_STATUS);
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    Result baseData = response.body();
                    if (ProtocolStatus.isSuccess(baseData.code)) {
                        callback.onSuccess(true);
                    } else {
                        callback.onError(baseData.code, TextUtils.isEmpty(baseData.message) ? "操作失败" : baseData.message);
                    }
                }else {
                    Result errorInfo = ErrorUtils.parseError(response);
                    callback.onError(response.code(), errorInfo != null && !TextUtils.isEmpty(errorInfo.message) ?
                            errorInfo.message : "操作失败");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(CHANGE_ORDER_STATUS);
                if(callback != null){
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Cancels the order on the server; a protocol failure such as an order that can no longer be
     * cancelled arrives as onError with the server's code.
     */
    public void cancelOrderByOwner(String orderId, final onBaseResultListener<Boolean> callback){
        Call<Result> call = server.cancelOrderByOwner(orderId);
        calls.put(CANCEL_ORDER, call);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Entry removal comes first, before any listener work, on both reply and failure
                // paths.
                calls.remove(CANCEL_ORDER);
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    Result baseData = response.body();
                    if (ProtocolStatus.isSuccess(baseData.code)) {
                        callback.onSuccess(true);
                    } else {
                        callback.onError(baseData.code, TextUtils.isEmpty(baseData.message) ? "操作失败" : baseData.message);
                    }
                }else {
                    Result errorInfo = ErrorUtils.parseError(response);
                    callback.onError(response.code(), errorInfo != null && !TextUtils.isEmpty(errorInfo.message) ?
                            errorInfo.message : "操作失败");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(CANCEL_ORDER);
                if(callback != null){
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Submits the owner's rating value for the order as the given string; like the other
     * status-only calls it reports true or onError.
     */
    public void commitRepairOrderStarByOwner(String orderId, String value, final onBaseResultListener<Boolean> callback){
        Call<Result> call = server.commitRepairOrderStarByOwner(orderId, value);
        calls.put(COMMENT_ORDER, call);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Removes the COMMENT_ORDER entry whichever way the reply turns out.
                calls.remove(COMMENT_ORDER);
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    Result baseData = response.body();
                    if (ProtocolStatus.isSuccess(baseData.code)) {
                        // Only a passing protocol code reaches here; the boolean is always true.
                        callback.onSuccess(true);
                    } else {
                        callback.onError(baseData.code, TextUtils.isEmpty(baseData.message) ? "操作失败" : baseData.message);
                    }
                }else {
                    Result errorInfo = ErrorUtils.parseError(response);
                    callback.onError(response.code(), errorInfo != null && !TextUtils.isEmpty(errorInfo.message) ?
                            errorInfo.message : "操作失败");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(COMMENT_ORDER);
                if(callback != null){
                    // Transport failures, including cancellation by onDestroy, end here with the
                    // HandleFailureUtils code and message.
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }
}
