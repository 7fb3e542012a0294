/*
 * Switches an activity's status bar icon style, returning whether the change was applied.
 */
package com.syravan.ai.industry.utils.StatusBarFont;

import android.app.Activity;

public interface IStatusBarFontHelper {
    boolean setStatusBarLightMode(Activity activity, boolean lightMode);
}
