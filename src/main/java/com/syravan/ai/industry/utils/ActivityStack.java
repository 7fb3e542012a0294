package com.syravan.ai.industry.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are open, oldest first. BaseActivity adds and removes each one; HomeActivity
 * starts a fresh stack.
 */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();

    public static void init() {
        activities.clear();
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
