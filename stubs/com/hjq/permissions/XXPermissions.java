// Stand-in for XXPermissions, which isn't served: asks through Android's own permission check and request.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private static final int REQUEST_CODE = 1024;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /**
     * Answers at once when nothing is missing (or there is no activity to ask from); otherwise asks
     * Android and answers when the activity resumes after the system's permission dialog.
     */
    public void request(OnPermissionCallback callback) {
        List<String> missing = denied(context, permissions);
        if (missing.isEmpty() || !(context instanceof Activity)) {
            report(context instanceof Activity ? (Activity) context : null, callback);
            return;
        }
        Activity activity = (Activity) context;
        activity.getApplication().registerActivityLifecycleCallbacks(new ResultWatcher(activity, callback));
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return denied(context, Arrays.asList(permissions)).isEmpty();
    }

    /** Opens this app's page in the system settings; the result comes back with request code 1025. */
    public static void startPermissionActivity(Activity activity, String... permissions) {
        // The permissions argument goes unused and the app-details page always opens, while
        // XXPermissions picks the settings page from the permissions given.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE + 1);
    }

    private static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void report(Activity activity, OnPermissionCallback callback) {
        List<String> denied = denied(context, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    never = true;
                }
            }
            callback.onDenied(denied, never);
        }
    }

    /** Waits for the asking activity to pause for the system dialog and resume after it. */
    private final class ResultWatcher implements Application.ActivityLifecycleCallbacks {

        private final Activity activity;
        private final OnPermissionCallback callback;
        private boolean paused;

        ResultWatcher(Activity activity, OnPermissionCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity) {
                paused = true;
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
            if (a == activity && paused) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                report(activity, callback);
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
