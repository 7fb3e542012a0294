/*
 * Toggles one vendor bit in the window's layout params by reflection. The bit comes from the
 * static field MEIZU_FLAG_DARK_STATUS_BAR_ICON and is set or cleared in the instance field
 * meizuFlags. It returns true only when every reflective step succeeds; a null window, or any
 * thrown exception such as the fields not existing on the device, gives false.
 */
package com.syravan.ai.industry.utils.StatusBarFont.impl;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.syravan.ai.industry.utils.StatusBarFont.IStatusBarFontHelper;

import java.lang.reflect.Field;

public class FlymeHelper implements IStatusBarFontHelper {


    @Override
    public boolean setStatusBarLightMode(Activity activity, boolean isLightMode) {
        Window window = activity.getWindow();
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isLightMode) {
                    value |= bit;
                } else {
                    // Clearing through the complement keeps every other meizuFlags bit as it was.
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Writing the params back is what makes the window apply the changed flags.
                window.setAttributes(lp);
                result = true;
            } catch (Exception exp) {
                return false;
            }
        }
        return result;
    }
}
