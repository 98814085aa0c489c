package com.cylevik.http.global;

public class Const {
    /**
     * The system property "api.url" points the app at another backend (e.g. the stand-in on this
     * machine); the product's address is the default.
     */
    public static String API_URL() {
        return System.getProperty("api.url", "https://api.example/sharego/pigx/");
    }

    /**
     * Not final; ParamsInterceptor reads the current value on each request.
     */
    public static String API_VERSION = "1.0.0";
    public static String APP_VERSION = "1.0.0";
}
