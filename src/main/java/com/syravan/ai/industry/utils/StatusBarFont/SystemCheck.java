/*
 * Reads vendor build properties through reflection to name the running system and to compare the
 * MIUI version code.
 */
package com.syravan.ai.industry.utils.StatusBarFont;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Tells the vendor system apart by its build properties: "sys_miui", "sys_flyme", "sys_emui" or
 * else "sys_android".
 */
public class SystemCheck {

    public static String getSystem() {
        // The first match wins, so a device reporting both a MIUI and an EMUI property counts as
        // MIUI.
        if (!prop("ro.miui.ui.version.name").isEmpty()) return "sys_miui";
        if (!prop("ro.build.version.emui").isEmpty()) return "sys_emui";
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) return "sys_flyme";
        return "sys_android";
    }

    /**
     * MIUI 6 has the version code 4.
     */
    public static boolean isMIUI6_UP() {
        try {
            // A missing property comes back as an empty string, whose parse throws
            // NumberFormatException and yields false.
            return Integer.parseInt(prop("ro.miui.ui.version.code")) >= 4;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String prop(String key) {
        // Any reflection failure also yields an empty string, so an unreadable property and an
        // absent one look the same.
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
