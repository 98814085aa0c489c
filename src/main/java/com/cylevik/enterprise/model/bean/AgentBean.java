/*
 * Mutable holder for an app version, a net code, a token and a user ID, each read and written
 * through a plain getter and setter with no checks.
 */
package com.cylevik.enterprise.model.bean;

public class AgentBean {
    private String appVersion;
    /**
     * A primitive int, so it reads 0 until setNet is called.
     */
    private int net;
    private String token;
    private String userID;

    public String getAppVersion() {
        return appVersion;
    }

    public int getNet() {
        return net;
    }

    public String getToken() {
        return token;
    }

    public String getUserID() {
        return userID;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
