package com.cylevik.http.global;

public class Const {
    public static String API_URL() {
        return "https://api.example/sharego/pigx/";
    }

    /**
     * Not final; ParamsInterceptor reads the current value on each request.
     */
    public static String API_VERSION = "1.0.0";
    public static String APP_VERSION = "1.0.0";
}
