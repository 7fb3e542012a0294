/*
 * On systems that SystemCheck.isMIUI6_UP() accepts, it uses the platform light-status-bar flag on
 * the decor view. Otherwise it reflects into android.view.MiuiWindowManager$LayoutParams for
 * EXTRA_FLAG_STATUS_BAR_DARK_MODE and calls the window's setExtraFlags. The result is always true
 * in the first branch, and true in the second only when every reflective call succeeds.
 */
package com.syravan.ai.industry.utils.StatusBarFont.impl;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syravan.ai.industry.utils.StatusBarFont.IStatusBarFontHelper;
import com.syravan.ai.industry.utils.StatusBarFont.SystemCheck;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MIUIHelper implements IStatusBarFontHelper {

    @Override
    public boolean setStatusBarLightMode(Activity activity, boolean lightmode) {
        Window window = activity.getWindow();
        boolean result = false;
        if (SystemCheck.isMIUI6_UP()) {
            if (lightmode) {
                // The platform honours the light status bar flag only when the window draws its
                // own system bar backgrounds.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // This replaces all other system UI visibility flags with the single light flag,
                // whereas the clear branch below removes just that bit.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                int oldvisibe = window.getDecorView().getSystemUiVisibility();
                int newvisibe = oldvisibe & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(newvisibe);
            }
            result = true;
        } else {
            if (window != null) {
                Class clazz = window.getClass();
                try {
                    int darkModeFlag = 0;
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    darkModeFlag = field.getInt(layoutParams);
                    Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                    if (lightmode) {
                        // Both calls pass the flag as the second argument; the first argument is
                        // the flag to set it, or 0 to clear it.
                        setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
                    } else {
                        setExtraFlags.invoke(window, 0, darkModeFlag);//清除黑色字体
                    }
                    result = true;
                } catch (Exception e) {
                    // older MIUI without the extra flag API: leave result false
                }
            }
        }
        return result;
    }
}
