package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Place;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's PoiSearch, on the gazetteer: the places whose name contains the
 * keyword (any, if empty), within the bound's radius (nearest first) if one is set, else in the city if
 * the query is limited to it; one page (from 0) of them, on the main looper. The type filter is not kept.
 */
public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<Place> found = bound == null ? Place.named(query.keyword, query.cityLimit ? query.city : "")
                : Place.around(bound.center.getLatitude(), bound.center.getLongitude(), bound.radius);
        ArrayList<PoiItem> page = new ArrayList<>();
        for (Place place : found) {
            if (place.name.contains(query.keyword)) page.add(new PoiItem(place));
        }
        int from = Math.min(page.size(), query.pageNum * query.pageSize);
        final PoiResult result = new PoiResult(new ArrayList<>(page.subList(from, Math.min(page.size(), from + query.pageSize))));
        main.post(() -> {
            if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword, city;
        private int pageNum, pageSize = 20;
        private boolean cityLimit;

        public Query(String keyword, String type) {
            this(keyword, type, "");
        }

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
