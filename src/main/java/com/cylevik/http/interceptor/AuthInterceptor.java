package com.cylevik.http.interceptor;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cylevik.http.BaseHttpResponse;
import com.cylevik.http.HttpApp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Adds the token and chosen group id from HttpApp as headers on every request. It then inspects
 * each response body for the logout signal. An envelope with status 555 or code -1 opens the login
 * screen in a new, cleared task. The response still goes back to the caller either way.
 */
public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //增加请求头
        request =  request.newBuilder()
                .header("token", HttpApp.getApp().token)
                .header("chooseGroupId", HttpApp.getApp().chooseGroupId)
                .build();
        Response response = chain.proceed(request);
        MediaType contentType = response.body().contentType();
        // A body can be read only once, so it is read into a string here, and the response is
        // rebuilt from that string before returning.
        String responseString = response.body().string();
        // An empty body is not parsed and is returned unchanged.
        if (!TextUtils.isEmpty(responseString)) {
            BaseHttpResponse resp = null;
            try {
                resp = new Gson().fromJson(responseString, BaseHttpResponse.class);
            } catch (JsonParseException e) {
                // Not the backend's envelope (an error page, say): it goes to the caller as it came.
            }
            if (resp != null && (resp.getStatus() == 555||resp.getCode() == -1)) {
                Log.e("AuthInterceptor", "退出登录 status"+resp.getStatus()+ " code:"+resp.getCode());
                ARouter.getInstance().build("/user/login")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation();
                // The caller still receives the original body after the login screen is opened, so
                // it can handle the reply as well.
                return response.newBuilder().body(ResponseBody.create(contentType, responseString)).build();
            }
        }
        return response.newBuilder().body(ResponseBody.create(contentType, responseString)).build();
    }
}
