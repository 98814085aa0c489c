/*
 * Keeps one stack of activities through a lazily created singleton so they can be finished
 * together. addActivity pushes an activity, finishActivity finishes and removes one, and
 * finishAllActivities repeatedly finishes the top one until the stack is empty.
 */
package com.cylevik.frame;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity集合管理类.
 */

public class AppManager {

    private static AppManager instance;

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    private Stack<Activity> activityStack;

    // 结束所有的Activity
    public void finishAllActivities() {
        if (activityStack == null) {
            return;
        }
        // Each pass finishes and removes the top activity, so the stack shrinks; the null check
        // stops the loop because finishActivity ignores null and would never remove it.
        while (activityStack.size() > 0) {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                break;
            }
            finishActivity(activity);
        }
    }

    // 结束当前的Activity
    public void finishActivity(Activity activity) {
        if (activityStack == null) {
            return;
        }
        if (activityStack.size() > 0 && activity != null) {
            activity.finish();
            // Stack.remove drops the first matching entry, so an activity added twice needs two
            // calls.
            activityStack.remove(activity);
        }
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public Activity getCurrentActivity() {
        // lastElement is the most recently added activity; it needs addActivity to have run and
        // the stack to be non-empty.
        return activityStack.lastElement();
    }
}
