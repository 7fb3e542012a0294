package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for AndroidAutoSize's AutoSizeConfig (the library is not served here): holds the design
 * width that the application's manifest gives as the meta-data design_width_in_dp.
 */
public class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int designWidthInDp;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public synchronized int getDesignWidthInDp() {
        if (designWidthInDp <= 0) {
            Application application = currentApplication();
            try {
                ApplicationInfo info = application.getPackageManager()
                        .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                designWidthInDp = metaData == null ? 0 : metaData.getInt("design_width_in_dp");
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if (designWidthInDp <= 0) {
                throw new IllegalArgumentException("you must set design_width_in_dp in your AndroidManifest file");
            }
        }
        return designWidthInDp;
    }

    /** Nothing hands the application in, so it is asked of the process's ActivityThread. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
