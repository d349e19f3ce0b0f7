/*
 * Keeps an app-wide, static record of live activities and dialog fragments, ordered oldest to
 * newest so that the last entry counts as the top. Activities enter through addActivity and leave
 * through removeActivity or finishActivity. Other code finds, finishes or restarts screens by
 * reading this same shared list.
 */
package com.drabenix.wawaji.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.drabenix.wawaji.WaApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityNavigator {
    /**
     * Order matters: addActivity moves a re-added activity to the end, which makes it the one
     * getTopActivity returns.
     */
    private static List<Activity> activities = new LinkedList<>();
    public static ArrayList<DialogFragment> fragments = new ArrayList<>();

    public static void finishAll() {
        // Calls finish on each tracked activity but leaves them all in the list; an entry drops
        // out only when removeActivity or finishActivity is called for it.
        Iterator<Activity> it = getActivities().iterator();
        while (it.hasNext()) {
            it.next().finish();
        }
    }

    public static void addActivity(Activity activity) {
        if (activity != null) {
            // Removing first keeps each activity in the list at most once and moves it to the end;
            // e.g. [A, B] plus A becomes [B, A].
            if (activities.contains(activity)) {
                activities.remove(activity);
            }
            activities.add(activity);
        }
    }

    public static void addFragment(DialogFragment fragment) {
        if (fragments.contains(fragment)) {
            fragments.remove(fragment);
        }
        fragments.add(fragment);
    }

    public static void finishActivityByClass(Class<?> activityClass) {
        Activity target = null;
        // There is no break, so when several instances share the class the newest one wins; with
        // no match, target stays null and finishActivity ignores it.
        for (Activity item : activities) {
            if (item.getClass().equals(activityClass)) {
                target = item;
            }
        }
        finishActivity(target);
    }

    public static List<Activity> getActivities() {
        return activities;
    }

    public static void finishActivity(Activity activity) {
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public static void removeFragment(DialogFragment fragment) {
        fragments.remove(fragment);
    }

    public static void restartTask(Class<?> activityClass) {
        // The application's ready flag makes the restart happen once; later calls return at once
        // while the flag stays set.
        if (WaApplication.getInstance().ready) {
            return;
        }
        WaApplication.getInstance().setReady(true);
        Intent intent = new Intent(WaApplication.getInstance(), activityClass);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        WaApplication.getInstance().startActivity(intent);
        for (Activity item : activities) {
            item.finish();
        }
    }

    public static Activity getTopActivity() {
        if (activities.size() == 0) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    public static Activity findActivity(Class<?> activityClass) {
        // Returns the first, i.e. oldest, match, while finishActivityByClass takes the newest.
        for (Activity activity : activities) {
            if (activity.getClass().equals(activityClass)) {
                return activity;
            }
        }
        return null;
    }

    public static void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    public static DialogFragment getTopFragment() {
        if (fragments.isEmpty()) {
            return null;
        }
        return fragments.get(fragments.size() - 1);
    }
}
