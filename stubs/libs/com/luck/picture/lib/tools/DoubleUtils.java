package com.luck.picture.lib.tools;

/**
 * Stand-in for PictureSelector's DoubleUtils (no served version is on the support library).
 */
public final class DoubleUtils {

    private static final long INTERVAL_MS = 800;
    private static long lastClickTime;

    private DoubleUtils() {
    }

    /** True when the previous call was less than INTERVAL_MS ago. */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
