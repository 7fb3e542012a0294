package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the AMap SDK's TextureMapView: the stand-in MapView under the other name. */
public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
