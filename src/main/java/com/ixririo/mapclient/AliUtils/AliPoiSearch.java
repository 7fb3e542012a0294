/*
 * Runs AMap POI searches, either by keyword with a city or around a point, and reports the hits
 * through the shared OnSearchPoiListener. Each method builds a Query with the same fixed list of
 * POI type names, asks for the first page of up to 20 items, creates an AMap PoiSearch, attaches
 * an anonymous callback and starts the search in the background. The callback converts the
 * returned PoiItem list with AliDataAdapter and passes it on with the result code, where success
 * becomes 0 and a failure yields a null list.
 */
package com.ixririo.mapclient.AliUtils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.ixririo.mapclient.Adapter.AliDataAdapter;
import com.ixririo.mapclient.base.PoiSearch;
import com.ixririo.mapclient.bean.Location;

import java.util.ArrayList;

public class AliPoiSearch extends PoiSearch{

    @Override
    public void searchPoiByKeyWord(Context context, String keyword, String city, final OnSearchPoiListener listener) {
        // The same type list is repeated in both branches of searchPoiByLocation, so a change to
        // the searched categories has to be made in all three places.
        com.amap.api.services.poisearch.PoiSearch.Query search = new com.amap.api.services.poisearch.PoiSearch.Query(keyword,
                "\u5546\u52a1\u4f4f\u5b85|\u4f4f\u5bbf\u670d\u52a1|\u751f\u6d3b\u670d\u52a1|\u9910\u996e\u670d\u52a1|\u4fdd\u9669\u516c\u53f8|\u94f6\u884c|\u4ea4\u901a\u8bbe\u65bd\u670d\u52a1|\u79d1\u6559\u6587\u5316\u670d\u52a1|\u653f\u5e9c\u673a\u6784\u53ca\u793e\u4f1a\u56e2\u4f53|\u98ce\u666f\u540d\u80dc|\u533b\u7597\u4fdd\u5065\u670d\u52a1|\u4f53\u80b2\u4f11\u95f2\u670d\u52a1|\u8d2d\u7269\u670d\u52a1|\u6c7d\u8f66\u670d\u52a1|\u6c7d\u8f66\u9500\u552e|\u6c7d\u8f66\u7ef4\u4fee", city);//keyword表示搜索字符串，第二个参数表示POI搜索类型
        search.setPageNum(0);//设置查询第几页，第一页是0
        search.setPageSize(20);//设置每页最多返回多少条poiitem
        // With the city limit off, the city only guides the search and places outside it may still
        // be returned.
        search.setCityLimit(false);
        com.amap.api.services.poisearch.PoiSearch poiSearch = new com.amap.api.services.poisearch.PoiSearch(context, search);
        poiSearch.setOnPoiSearchListener(new com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Stays null unless the code is success and the result carries a POI list, so
                // listeners must accept a null list.
                ArrayList poiList = null;
                if(rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getPois() != null){
                    poiList = AliDataAdapter.transferPoiResult(poiResult.getPois());
                }
                if(listener != null){
                    listener.onPoiResultByKeyWord(AMapException.CODE_AMAP_SUCCESS == rCode ? 0 : rCode, poiList);
                }
            }

            // Single-item lookups are never started here, so this callback is empty.
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        // Returns at once; onPoiSearched runs later with the outcome.
        poiSearch.searchPOIAsyn();
    }
    @Override
    public void searchPoiByLocation(Context context, Location location, int radius,int count, final OnSearchPoiListener listener) {
        com.amap.api.services.poisearch.PoiSearch.Query search;
        // Without a city the query is built with no city argument at all.
        if(TextUtils.isEmpty(location.city)){
            // The keyword is empty in both branches, so only the type list, the optional city and
            // the circular bound decide what matches.
            search = new com.amap.api.services.poisearch.PoiSearch.Query("",
                    "\u5546\u52a1\u4f4f\u5b85|\u4f4f\u5bbf\u670d\u52a1|\u751f\u6d3b\u670d\u52a1|\u9910\u996e\u670d\u52a1|\u4fdd\u9669\u516c\u53f8|\u94f6\u884c|\u4ea4\u901a\u8bbe\u65bd\u670d\u52a1|\u79d1\u6559\u6587\u5316\u670d\u52a1|\u653f\u5e9c\u673a\u6784\u53ca\u793e\u4f1a\u56e2\u4f53|\u98ce\u666f\u540d\u80dc|\u533b\u7597\u4fdd\u5065\u670d\u52a1|\u4f53\u80b2\u4f11\u95f2\u670d\u52a1|\u8d2d\u7269\u670d\u52a1|\u6c7d\u8f66\u670d\u52a1|\u6c7d\u8f66\u9500\u552e|\u6c7d\u8f66\u7ef4\u4fee");//keyword表示搜索字符串，
        }else{
            search = new com.amap.api.services.poisearch.PoiSearch.Query("",
                    "\u5546\u52a1\u4f4f\u5b85|\u4f4f\u5bbf\u670d\u52a1|\u751f\u6d3b\u670d\u52a1|\u9910\u996e\u670d\u52a1|\u4fdd\u9669\u516c\u53f8|\u94f6\u884c|\u4ea4\u901a\u8bbe\u65bd\u670d\u52a1|\u79d1\u6559\u6587\u5316\u670d\u52a1|\u653f\u5e9c\u673a\u6784\u53ca\u793e\u4f1a\u56e2\u4f53|\u98ce\u666f\u540d\u80dc|\u533b\u7597\u4fdd\u5065\u670d\u52a1|\u4f53\u80b2\u4f11\u95f2\u670d\u52a1|\u8d2d\u7269\u670d\u52a1|\u6c7d\u8f66\u670d\u52a1|\u6c7d\u8f66\u9500\u552e|\u6c7d\u8f66\u7ef4\u4fee", location.city);//keyword表示搜索字符串，第二个参数表示POI搜索类型
        }

        search.setPageNum(0);//设置查询第几页，第一页是0
        search.setPageSize(20);//设置每页最多返回多少条poiitem
        search.setCityLimit(false);
        com.amap.api.services.poisearch.PoiSearch poiSearch = new com.amap.api.services.poisearch.PoiSearch(context, search);
        poiSearch.setOnPoiSearchListener(new com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                ArrayList poiList = null;
                if(rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getPois() != null){
                    poiList = AliDataAdapter.transferPoiResult(poiResult.getPois());
                }
                if(listener != null){
                    // Location results are reported through the same onPoiResultByKeyWord callback
                    // as keyword search.
                    listener.onPoiResultByKeyWord(AMapException.CODE_AMAP_SUCCESS == rCode ? 0 : rCode, poiList);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        if(location != null){
            // radius is in metres around the given point, and the bound must be set before
            // searchPOIAsyn.
            poiSearch.setBound(new com.amap.api.services.poisearch.PoiSearch.SearchBound(new LatLonPoint(location.latitude,location.longitude),radius));
        }
        poiSearch.searchPOIAsyn();
    }
}
