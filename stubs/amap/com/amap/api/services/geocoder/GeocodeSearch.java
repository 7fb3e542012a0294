package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Place;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch, on the gazetteer; answers come on the main looper.
 * Reverse: the nearest place's area (empty past Place.RANGE) with the places within the radius as POIs.
 * Forward: the places whose name contains the text, in the city if one is given
 * (no name or none found: an empty list).
 */
public final class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        double lat = query.point.getLatitude(), lng = query.point.getLongitude();
        List<PoiItem> pois = new ArrayList<>();
        for (Place place : Place.around(lat, lng, query.radius)) pois.add(new PoiItem(place));
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(Place.at(lat, lng), pois));
        main.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> addresses = new ArrayList<>();
        if (!TextUtils.isEmpty(query.locationName)) {
            for (Place place : Place.named(query.locationName, query.city)) addresses.add(new GeocodeAddress(place));
        }
        final GeocodeResult result = new GeocodeResult(addresses);
        main.post(() -> {
            if (listener != null) listener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
