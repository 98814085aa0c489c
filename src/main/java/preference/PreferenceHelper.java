/*
 * Singleton over the SharedPreferences file named "preference", fetched through the application
 * instance on every call.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylevik.frame.BaseApplication;

/**
 * The app's one key-value store (token, phone, consent flags, settings).
 */
public final class PreferenceHelper {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each call rather than cached, so it needs only BaseApplication.getInstance() to
     * be set and no setup of its own.
     */
    private SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a key never written.
     */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background and returns at once; the next get sees the new
        // value immediately.
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Returns 0 for a key never written.
     */
    public int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
