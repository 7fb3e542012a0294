/*
 * Picks a status bar icon routine from the system name that SystemCheck.getSystem() returns and
 * from the API level. It then calls StatusBarFontHelper.setLightMode when isdark is true, or
 * setDarkMode when it is false, passing an integer code chosen per system. A system or version
 * that matches no branch leaves the status bar untouched.
 */
package com.syravan.ai.industry.utils.StatusBarFont;

import android.app.Activity;
import android.os.Build;

public class StatusBarUtils {


    /**
     * 设置字体样式为暗色调
     */
    public static void changeStatusBarFont(Activity activity, boolean isdark) {
        // MIUI is gated by SystemCheck.isMIUI6_UP() rather than by API level. Stock Android and
        // EMUI both need API 23 and share code 3, while Flyme needs only API 21 and uses code 2.
        String os = SystemCheck.getSystem();
        //MIUI设置状态栏字体为暗色调
        if (os.equals("sys_miui") && SystemCheck.isMIUI6_UP()) {
            if (isdark) {
                StatusBarFontHelper.setLightMode(activity, 1);
            } else {
                StatusBarFontHelper.setDarkMode(activity, 1);
            }
        } else if (os.equals("sys_android") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isdark) {
                StatusBarFontHelper.setLightMode(activity, 3);
            } else {
                StatusBarFontHelper.setDarkMode(activity, 3);
            }
        } else if (os.equals("sys_flyme") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isdark) {
                StatusBarFontHelper.setLightMode(activity, 2);
            } else {
                StatusBarFontHelper.setDarkMode(activity, 2);
            }
        } else if (os.equals("sys_emui") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isdark) {
                StatusBarFontHelper.setLightMode(activity, 3);
            } else {
                StatusBarFontHelper.setDarkMode(activity, 3);
            }
        }
    }

    /**
     * 设置字体样式为暗色调
     */
    public static void changeFLYMEStatusBarFont(Activity activity, boolean isdark) {
        // Only the Flyme branch of changeStatusBarFont; on any other system, or below API 21,
        // nothing happens.
        String os = SystemCheck.getSystem();
        //flyme设置状态栏字体为暗色调
        if (os.equals("sys_flyme") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isdark) {
                StatusBarFontHelper.setLightMode(activity, 2);
            } else {
                StatusBarFontHelper.setDarkMode(activity, 2);
            }
        }
    }

}
