/*
 * Gives Gson StringNullAdapter for String values only. JSON null and Java null then become empty
 * strings, and returning null for every other type leaves those types to Gson's own adapters.
 */
package com.cylevik.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {

    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {
        Class<?> rawType = type.getRawType();
        if (rawType != String.class) {
            return null;
        }
        return new StringNullAdapter();
    }
}
