package com.stx.xhb.xbanner;

import android.content.Context;

/**
 * Stand-in for XBanner's XBannerUtils (the library is not served here).
 */
public final class XBannerUtils {

    private XBannerUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
