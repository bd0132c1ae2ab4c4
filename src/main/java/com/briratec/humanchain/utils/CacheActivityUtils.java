package com.briratec.humanchain.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the player screens opened so far, so that only the newest one stays open.
 */
public class CacheActivityUtils {

    /**
     * Entries stay here until finishActivity2 removes them; finishing an activity elsewhere does
     * not remove it.
     */
    public static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes and forgets every cached activity except the last one added.
     */
    public static void finishActivity2() {
        // The oldest go first. A list of 0 or 1 entries is left as is.
        while (activityList.size() > 1) {
            activityList.remove(0).finish();
        }
    }
}
