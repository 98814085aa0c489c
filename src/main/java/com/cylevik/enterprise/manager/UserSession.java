/*
 * Stateless singleton: it reads and writes string preferences by key, takes the sub id from App,
 * and logs out by clearing both the stored and the in-memory token.
 */
package com.cylevik.enterprise.manager;

import android.content.Context;

import com.cylevik.enterprise.App;
import com.cylevik.http.HttpApp;

import preference.PreferenceHelper;

/**
 * The logged-in user's session, kept in PreferenceHelper and App.
 */
public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getPhone() {
        return PreferenceHelper.getInstance().getString("phone");
    }

    /**
     * context is not used; the name is read from the "nickName" preference.
     */
    public String getNickName(Context context) {
        return PreferenceHelper.getInstance().getString("nickName");
    }

    /** The customer-service number the splash stored from the server's config. */
    public String getCustomerPhone(Context context) {
        // context is not used here either.
        return PreferenceHelper.getInstance().getString("customer");
    }

    /**
     * Unlike the other values, this one lives only in App's memory, not in preferences.
     */
    public String getSubId() {
        return App.getInstance().getSubId();
    }

    public String getPreference(String key) {
        return PreferenceHelper.getInstance().getString(key);
    }

    public void putPreference(String key, String value) {
        PreferenceHelper.getInstance().putString(key, value);
    }

    /** Forgets the token, so the next start asks for a login again. */
    public void logout() {
        // Both the stored token and HttpApp's in-memory copy are set to an empty string, so
        // neither keeps the old value.
        PreferenceHelper.getInstance().putString("token", "");
        HttpApp.getApp().token = "";
    }
}
