package com.cylevik.http.interceptor;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Relabels the media type of any request body as application/json before sending. It does this by
 * rewriting, through reflection, the string held in the MediaType's mediaType field. If the field
 * is missing or inaccessible, the request goes out with its type unchanged.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody oldBody = request.body();
        // A request without a body (a GET) or a body without a media type has no type to change.
        if (oldBody == null || oldBody.contentType() == null) {
            return chain.proceed(request);
        }
        MediaType oldType = oldBody.contentType();
        // 通过反射把请求body的类型改为application/json
        try {
            Field field = oldType.getClass().getDeclaredField("mediaType");
            field.setAccessible(true);
            // This changes the shared MediaType object in place, so the unchanged chain.request()
            // sent below carries the new label.
            field.set(oldType, "application/json");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return chain.proceed(chain.request());
    }
}
