package com.cylevik.http.interceptor;

import com.cylevik.http.global.Const;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Appends apiVersion, timestamp, appVersion and appType to every POST whose body is a form or is
 * missing. Other POST bodies, such as JSON, and all other methods pass through unchanged.
 */
public class ParamsInterceptor implements Interceptor {

    private Map<String, String> bodyParams;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        bodyParams = new TreeMap<>();
        Request oldRequest = chain.request();
        //获取到add的参数，将他们放入表单
        if (oldRequest.method().equals("POST") && (oldRequest.body() == null || oldRequest.body() instanceof FormBody)) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            //获得原有的body
            FormBody oldFormBody = (FormBody) oldRequest.body();
            if (oldRequest.body() != null) {
                //添加到新的body中
                for (int i = 0; i < oldFormBody.size(); i++) {
                    // Existing pairs are copied already encoded so they are not encoded twice.
                    // Names are not deduplicated, so a caller-sent apiVersion appears twice.
                    formBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                }
            }
            /**
             * body全局拦截
             */
            formBuilder.addEncoded("apiVersion", Const.API_VERSION)
                    .addEncoded("timestamp", String.valueOf(System.currentTimeMillis()))
                    .addEncoded("appVersion", Const.APP_VERSION)
                    .addEncoded("appType", String.valueOf(2));
            //重新赋值一下
            FormBody newFormBody = formBuilder.build();
            // For example, a body of name=a becomes name=a&apiVersion=1.0.0&timestamp=<current
            // millis>&appVersion=1.0.0&appType=2.
            oldRequest = oldRequest.newBuilder().post(newFormBody).build();
        }
        return chain.proceed(oldRequest);
    }
}
