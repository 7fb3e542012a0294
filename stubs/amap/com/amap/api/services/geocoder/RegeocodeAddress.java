package com.amap.api.services.geocoder;

import com.amap.api.services.core.Place;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/** Stand-in for the AMap search SDK's RegeocodeAddress: the area of the nearest place, no building, and the POIs near the point. */
public final class RegeocodeAddress extends GeocodeAddress {
    private final List<PoiItem> pois;

    RegeocodeAddress(Place place, List<PoiItem> pois) {
        super(place);
        this.pois = pois;
    }

    @Override
    public String getBuilding() {
        return "";
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
