/*
 * Envelope fields shared by every reply; status and msg travel alongside code, and code alone
 * decides success.
 */
package com.cylevik.http;

/**
 * The envelope of every backend answer: code 0 is the only success.
 */
public class BaseHttpResponse {
    private int code;
    private int status;
    private String msg;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
