/*
 * Keeps a process-wide list of live activities so that all of them can be finished in one call.
 * Screens add themselves and remove themselves. killAllActivity finishes every listed one still
 * running and empties the list.
 */
package com.xg.smalldog.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, registered by BaseActivity, so that logout and session end can close them
 * all.
 */
public class AppActivityManager {
    /**
     * Created eagerly with the class, so getInstance always returns the same object.
     */
    private static final AppActivityManager INSTANCE = new AppActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void killAllActivity() {
        // The loop runs over a copy so that changes to the list during finishing cannot disturb
        // it. Activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied after the loop, so a later removeActivity for one of these screens finds nothing
        // and does nothing.
        activities.clear();
    }
}
