/*
 * Fetches paged article lists and search results, and sends collect actions, through Retrofit,
 * delivering each outcome asynchronously to an onBaseResultListener. Each request method builds
 * its query, stores its Call in a SparseArray under that method's key and enqueues it. The
 * callback drops that entry, then maps the response to onSuccess or onError. onDestroy cancels
 * whatever calls are still tracked, so the owner should call it when it goes away; transport
 * failures are turned into codes and messages by HandleFailureUtils.
 */
package com.syravan.ai.industry.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.syravan.ai.industry.bean.Article;
import com.syravan.ai.industry.net.ArticleServer;
import com.syravan.ai.industry.utils.EventUtils;
import com.ixririo.libs.httpclient.ErrorUtils;
import com.ixririo.libs.httpclient.HttpClient;
import com.ixririo.libs.httpclient.data.BaseData;
import com.ixririo.libs.httpclient.data.BaseListPageData;
import com.ixririo.libs.httpclient.data.Result;
import com.ixririo.libs.httpclient.data.net.ProtocolStatus;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleModelImpl implements BaseModel {
    /**
     * Per-instance keys from EventUtils.generateId, used only as slots in calls; each request
     * method has its own key, so different requests can be in flight together, while repeated
     * calls to one method share a slot.
     */
    public final int GET_SCHOOL_LIST = EventUtils.generateId();
    public final int GET_COLLECT_LIST = EventUtils.generateId();
    public final int GET_SEARCH_LIST = EventUtils.generateId();
    public final int COLLECT_ARTICLE = EventUtils.generateId();
    private ArticleServer server;
    /**
     * Holds the most recent Call per key; put replaces the stored reference, so an earlier request
     * still running under that key is no longer tracked and onDestroy cannot cancel it.
     */
    private SparseArray<Call> calls = new SparseArray<>();

    public ArticleModelImpl() {
        server = HttpClient.getInstance().creatServer(ArticleServer.class);
    }

    @Override
    public void onDestroy() {
        // Cancels every tracked call not already cancelled, then empties the map; a callback
        // arriving later finds its key absent and leaves the map alone.
        for (int i = 0, len = calls.size(); i < len; i++) {
            Call call = calls.valueAt(i);
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
    }

    /**
     * Requests one page of the article list at 15 items per page. Example: page 2 sends page=2 and
     * limits=15, and on success the listener receives that page's inner data list.
     */
    public void getArticlesList(int page, final onBaseResultListener<List<Article>> resultListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("limits", String.valueOf(15));
        Call<BaseData<BaseListPageData<Article>>> call = server.getArticle(map);
        // Registered before enqueue so onDestroy can cancel it while it is pending.
        calls.put(GET_SCHOOL_LIST, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<Article>>>() {
            @Override
            public void onResponse(Call<BaseData<BaseListPageData<Article>>> call, Response<BaseData<BaseListPageData<Article>>> response) {
                // Removes the entry only if it still holds this call, so a newer request stored
                // under the same key stays tracked.
                if (calls.get(GET_SCHOOL_LIST) == call) calls.remove(GET_SCHOOL_LIST);
                if (resultListener != null) {
                    // isSuccessful covers HTTP 2xx; the business outcome is then decided by the
                    // code field in the body.
                    if (response.isSuccessful()) {
                        BaseData<BaseListPageData<Article>> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            // A missing data block yields null rather than an empty list, so
                            // listeners must handle null.
                            resultListener.onSuccess(result.data == null ? null : result.data.data);
                        } else {
                            // Passes the protocol code through, with a fixed fallback message when
                            // the server sent none.
                            resultListener.onError(result.code, TextUtils.isEmpty(result.message) ? "操作失败" : result.message);
                        }
                    } else {
                        // Non-2xx status: the error body is parsed only for its message, while the
                        // reported code is the HTTP status itself, e.g. 500.
                        Result result = ErrorUtils.parseError(response);
                        resultListener.onError(response.code(), result == null || TextUtils.isEmpty(result.message) ? "操作失败" : result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<Article>>> call, Throwable t) {
                if (calls.get(GET_SCHOOL_LIST) == call) calls.remove(GET_SCHOOL_LIST);
                if (resultListener != null) {
                    // No usable response; for example a SocketTimeoutException is reported with
                    // code -2.
                    resultListener.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Same flow as getArticlesList against server.getCollectArticle, tracked under
     * GET_COLLECT_LIST.
     */
    public void getCollectArticlesList(int page, final onBaseResultListener<List<Article>> resultListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("limits", String.valueOf(15));
        Call<BaseData<BaseListPageData<Article>>> call = server.getCollectArticle(map);
        calls.put(GET_COLLECT_LIST, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<Article>>>() {
            @Override
            public void onResponse(Call<BaseData<BaseListPageData<Article>>> call, Response<BaseData<BaseListPageData<Article>>> response) {
                if (calls.get(GET_COLLECT_LIST) == call) calls.remove(GET_COLLECT_LIST);
                if (resultListener != null) {
                    if (response.isSuccessful()) {
                        BaseData<BaseListPageData<Article>> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            resultListener.onSuccess(result.data == null ? null : result.data.data);
                        } else {
                            resultListener.onError(result.code, TextUtils.isEmpty(result.message) ? "操作失败" : result.message);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        resultListener.onError(response.code(), result == null || TextUtils.isEmpty(result.message) ? "操作失败" : result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<Article>>> call, Throwable t) {
                if (calls.get(GET_COLLECT_LIST) == call) calls.remove(GET_COLLECT_LIST);
                if (resultListener != null) {
                    resultListener.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * The id is sent as a string; the listener only ever gets true, since every other outcome goes
     * through onError.
     */
    public void collectArticle(int id, final onBaseResultListener<Boolean> resultListener) {
        Call<Result> call = server.collectArticle(String.valueOf(id));
        calls.put(COLLECT_ARTICLE, call);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(COLLECT_ARTICLE);
                if (resultListener != null) {
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            resultListener.onSuccess(true);
                        } else {
                            resultListener.onError(result.code, TextUtils.isEmpty(result.message) ? "操作失败" : result.message);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        resultListener.onError(response.code(), result == null || TextUtils.isEmpty(result.message) ? "操作失败" : result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(COLLECT_ARTICLE);
                if (resultListener != null) {
                    resultListener.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }
    
    /**
     * Uses the same server.getArticle endpoint as getArticlesList plus a keyword parameter;
     * tracked under GET_SEARCH_LIST, so a search does not displace a plain list request.
     */
    public void getArticlesListBySearch(int page, String keyword, final onBaseResultListener<List<Article>> resultListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        map.put("limits", String.valueOf(15));
        Call<BaseData<BaseListPageData<Article>>> call = server.getArticle(map);
        calls.put(GET_SEARCH_LIST, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<Article>>>() {
            @Override
            public void onResponse(Call<BaseData<BaseListPageData<Article>>> call, Response<BaseData<BaseListPageData<Article>>> response) {
                if (calls.get(GET_SEARCH_LIST) == call) calls.remove(GET_SEARCH_LIST);
                if (resultListener != null) {
                    if (response.isSuccessful()) {
                        BaseData<BaseListPageData<Article>> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            resultListener.onSuccess(result.data == null ? null : result.data.data);
                        } else {
                            resultListener.onError(result.code, TextUtils.isEmpty(result.message) ? "操作失败" : result.message);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        resultListener.onError(response.code(), result == null || TextUtils.isEmpty(result.message) ? "操作失败" : result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<Article>>> call, Throwable t) {
                if (calls.get(GET_SEARCH_LIST) == call) calls.remove(GET_SEARCH_LIST);
                if (resultListener != null) {
                    resultListener.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }
}
