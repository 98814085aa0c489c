/*
 * Checks connectivity and adds form and keep-alive headers before each call. It times the call,
 * logs the request URL and parameters for POST along with the pretty-printed response, and
 * prepends that text to a log kept in SharedPreferences. Both a missing network and any
 * IOException reach the caller as NoNetworkException. The response body is read once and rebuilt,
 * so later handlers can still read it.
 */
package com.cylevik.http.interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.cylevik.http.HttpApp;
import com.cylevik.http.exception.NoNetworkException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "LogInterceptor";

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");


    /**
     * 获取当期时间
     */
    public static String getCurrentTime() {
        // SimpleDateFormat is not thread-safe, so a new one is created on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = System.currentTimeMillis();
        return format.format(new Date(time));
    }

    /**
     * 判断网络是否可用（仅看当前活动网络是否为移动网络或WIFI）
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean netstate = false;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo[] info = manager.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                info[i].getState();
            }
        }

        // Returns true only when the active network is Wi-Fi or mobile; any other type, or no
        // active network, counts as offline.
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                netstate = true;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                netstate = true;
            }
        }
        return netstate;
    }

    /**
     * Pretty-prints text with four-space indentation when it starts with { or [ and parses as
     * JSON; otherwise the text is returned as given.
     */
    public static String printJson(String tag, String string) {

        String message;

        try {
            if (string.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(string);
                message = jsonObject.toString(4);
            } else if (string.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(string);
                message = jsonArray.toString(4);
            } else {
                message = string;
            }
        } catch (JSONException e) {
            message = string;
        }

        // Prefixing a separator makes the first piece empty, so the result starts on a new line.
        // For example, with "\n" as separator, "a\nb" becomes "", "a", "b" and is joined back as
        // "\na\nb".
        String[] lines = (LINE_SEPARATOR + message).split(LINE_SEPARATOR);
        String result = "";
        for (int i = 0; i < lines.length; ++i) {
            String line = lines[i];
            if (i == lines.length - 1) {
                result += line;
            } else {
                result += line + "\n";
            }
        }
        return result;
    }

    /**
     * Serializes the request body into a buffer and decodes it as UTF-8, returning null if writing
     * fails.
     */
    private String printParams(RequestBody requestBody) {
        Buffer requestBuffer = new Buffer();
        try {
            requestBody.writeTo(requestBuffer);

            Charset charset = Charset.forName("UTF-8");

            return requestBuffer.readString(charset);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Fails fast with NoNetworkException before the request is sent.
        if (!isNetworkAvailable(HttpApp.getInstance().getApplicationContext())) {
            throw new NoNetworkException();
        }

        try {
            Request original = chain.request();
            // addHeader appends rather than replaces, so a Content-Type already on the request is
            // kept alongside this one.
            Request request = original.newBuilder()
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .addHeader("Connection", "keep-alive")
                    .build();

            long t1 = System.currentTimeMillis();
            Response response = chain.proceed(request);
            // t2 - t1 covers the rest of the chain, including the network interceptor and the
            // server round trip.
            long t2 = System.currentTimeMillis();

            ResponseBody responseBody = response.body();
            MediaType responseMediaType = responseBody.contentType();
            String responseBodyString = responseBody.string();

            StringBuilder sb = new StringBuilder();
            sb.append("时间：").append(getCurrentTime()).append("【").append(t2 - t1).append("毫秒】");
            // Parameters are logged only for POST, since that is where this code expects a body.
            if ("POST".equals(request.method())) {
                sb.append("\n参数：").append(chain.request().url().toString());
                sb.append(printJson("Request", printParams(request.body())));
            }
            sb.append("\n返回结果：").append(printJson("Response", responseBodyString));
            sb.append("\n\n");

            String msg = sb.toString();

            Log.d(TAG, msg);

            SharedPreferences sp = HttpApp.getInstance().getSharedPreferences("log", Context.MODE_PRIVATE);
            String oldMsg = sp.getString("log", "");
            // New entries go in front, so the stored log reads newest first.
            sp.edit().putString("log", msg + oldMsg).apply();

            return response.newBuilder().body(ResponseBody.create(responseMediaType, responseBodyString)).build();
        } catch (IOException e) {
            e.printStackTrace();
            // A transport failure reads as the offline one for the user; its own error is the cause.
            throw (NoNetworkException) new NoNetworkException().initCause(e);
        }
    }
}
