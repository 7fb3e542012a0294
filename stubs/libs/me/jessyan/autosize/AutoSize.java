package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Stand-in for AndroidAutoSize's AutoSize (the library is not served here): scales the density of
 * an activity and of its application's resources so that the screen's width is the design width
 * in dp, and puts the system density back on cancelAdapt.
 */
public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityBaseOnWidth(Activity activity, float designWidthInDp) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = activity.getResources().getDisplayMetrics().widthPixels / designWidthInDp;
        setDensity(activity, density, density * system.scaledDensity / system.density,
                Math.round(density * DisplayMetrics.DENSITY_DEFAULT));
    }

    public static void cancelAdapt(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        setDensity(activity, system.density, system.scaledDensity, system.densityDpi);
    }

    private static void setDensity(Activity activity, float density, float scaledDensity, int densityDpi) {
        DisplayMetrics[] all = {activity.getResources().getDisplayMetrics(),
                activity.getApplication().getResources().getDisplayMetrics()};
        for (DisplayMetrics metrics : all) {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = densityDpi;
        }
    }
}
