/*
 * Stores the listeners for IMap's event hooks. The setters only keep them, and a subclass reads
 * the protected fields when its map reports an event. infoWindowListeners maps a marker id to the
 * callback that builds that marker's info window.
 */
package com.ixririo.mapclient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ixririo.mapclient.IMap;

import java.util.HashMap;

public abstract class MapBaseFragment extends Fragment implements IMap {
    protected IMap.OnMapChangeListener onMapChangeListener;
    protected IMap.OnMapLoadedListener onMapLoadedListener;
    protected IMap.OnMarkerClickListener onMarkerClickListener;
    protected IMap.onMarkerInfoWindowClickListener onMarkerInfoWindowClickListener;
    protected IMap.OnMapTouchListener onMapTouchListener;
    /**
     * Keyed by marker id. It is null until onCreate runs, so subclasses can add entries from
     * onCreateView onward.
     */
    protected HashMap<String, IMap.onInfoWindowListener> infoWindowListeners;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, and so before any onCreateView in which subclasses add
        // markers.
        infoWindowListeners = new HashMap<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cleared together with the view, whose markers are gone; the map is kept for the view
        // created again when the fragment returns from the back stack, which does not rerun onCreate.
        if (null != infoWindowListeners) {
            infoWindowListeners.clear();
        }
        super.onDestroyView();
    }

    /**
     * 添加地图手势变化
     *
     * @param onMapTouchListener
     */
    @Override
    public void setMapTouchListener(IMap.OnMapTouchListener onMapTouchListener) {
        // Each setter replaces the earlier listener. A null listener stops forwarding, because
        // subclasses check for null before calling it.
        this.onMapTouchListener = onMapTouchListener;
    }

    @Override
    public void setMapChangeListener(IMap.OnMapChangeListener onMapChangeListener) {
        this.onMapChangeListener = onMapChangeListener;
    }

    @Override
    public void setMapLoadedListener(IMap.OnMapLoadedListener onMapLoadedListener) {
        this.onMapLoadedListener = onMapLoadedListener;
    }

    @Override
    public void setMarkerClickListener(IMap.OnMarkerClickListener markerClickListener) {
        this.onMarkerClickListener = markerClickListener;
    }

    @Override
    public void setMarkerInfoWindowClickListener(IMap.onMarkerInfoWindowClickListener markerInfoWindowClickListener) {
        this.onMarkerInfoWindowClickListener = markerInfoWindowClickListener;
    }


}
