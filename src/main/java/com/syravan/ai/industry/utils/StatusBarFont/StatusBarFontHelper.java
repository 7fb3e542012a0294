/*
 * Switches the status bar icon colour through a vendor helper chosen by type, with a built-in
 * fallback that toggles the platform light-status-bar flag.
 */
package com.syravan.ai.industry.utils.StatusBarFont;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.syravan.ai.industry.utils.StatusBarFont.impl.FlymeHelper;
import com.syravan.ai.industry.utils.StatusBarFont.impl.MIUIHelper;

/**
 * Dark (light mode) or light (dark mode) status bar icons; type 1 is MIUI, 2 Flyme, 3 stock
 * Android from M on.
 */
public class StatusBarFontHelper {

    public static boolean setLightMode(Activity activity, int type) {
        return helper(type).setStatusBarLightMode(activity, true);
    }

    public static boolean setDarkMode(Activity activity, int type) {
        return helper(type).setStatusBarLightMode(activity, false);
    }

    /**
     * A new helper is built on each call, and any type other than 1 or 2, not only 3, gets the
     * stock fallback.
     */
    private static IStatusBarFontHelper helper(int type) {
        if (type == 1) return new MIUIHelper();
        if (type == 2) return new FlymeHelper();
        return new IStatusBarFontHelper() {
            @Override
            public boolean setStatusBarLightMode(Activity activity, boolean lightMode) {
                // The light-status-bar flag exists only from API 23, so older systems report false
                // and nothing changes.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
                View decor = activity.getWindow().getDecorView();
                int flags = decor.getSystemUiVisibility();
                // Only that one bit is set or cleared, so the window's other system UI flags stay
                // as they were.
                decor.setSystemUiVisibility(lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return true;
            }
        };
    }
}
