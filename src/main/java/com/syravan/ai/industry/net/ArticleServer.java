/*
 * Declares Retrofit calls for the article list, collecting one article and the collected-article
 * list. Each returns a Call that sends nothing until executed or enqueued, and each path is
 * relative to the Retrofit base URL.
 */
package com.syravan.ai.industry.net;

import com.syravan.ai.industry.bean.Article;
import com.ixririo.libs.httpclient.data.BaseData;
import com.ixririo.libs.httpclient.data.BaseListPageData;
import com.ixririo.libs.httpclient.data.Result;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ArticleServer {
    @GET("articles")
    Call<BaseData<BaseListPageData<Article>>> getArticle(@QueryMap Map<String, String> params);

    @POST("collect/store/article/{id}")
    Call<Result> collectArticle(@Path("id") String id);

    @GET("collect/lists/article")
    Call<BaseData<BaseListPageData<Article>>> getCollectArticle(@QueryMap Map<String, String> params);
}
