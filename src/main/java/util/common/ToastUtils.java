/*
 * Shows a short toast on the application context, so callers need no activity.
 */
package util.common;

import android.widget.Toast;

import com.cylevik.frame.BaseApplication;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
