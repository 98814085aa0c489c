/*
 * Reply envelope with a typed payload, unwrapped by ResultTransformer.
 */
package com.cylevik.http;

public class HttpResponse<T> extends BaseHttpResponse {
    private T data;

    public T getData() {
        return data;
    }
}
