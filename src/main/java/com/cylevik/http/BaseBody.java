/*
 * Carries the same four common fields that ParamsInterceptor appends to POST forms, with the
 * timestamp fixed when the object is built.
 */
package com.cylevik.http;

import com.cylevik.http.global.Const;

public class BaseBody {

    private String apiVersion = Const.API_VERSION;
    private String timestamp = String.valueOf(System.currentTimeMillis());
    private String appVersion = Const.APP_VERSION;
    private String appType = String.valueOf(2);
}
