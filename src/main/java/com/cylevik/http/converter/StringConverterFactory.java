/*
 * Retrofit converter factory that passes String request and response bodies through unparsed;
 * returning null for any other type makes Retrofit try the next registered factory.
 */
package com.cylevik.http.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts String bodies as they are; every other type is left to the next factory.
 */
public class StringConverterFactory extends Converter.Factory {

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The comparison is by exact class, so only a plain String type matches;
        // HttpResponse<String> is a parameterized type and falls through to the next factory.
        return type == String.class ? new StringResponseBodyConverter() : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return type == String.class ? new StringRequestBodyConverter() : null;
    }
}
