/*
 * Retrofit converter that sends a String parameter as the raw request body, UTF-8 encoded and
 * labelled application/json. The text is written as-is, so it must already be the JSON the server
 * expects.
 */
package com.cylevik.http.converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class StringRequestBodyConverter implements Converter<String, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public RequestBody convert(String value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        writer.write(value);
        // Closing flushes the writer, so the buffer holds every encoded byte before it is read
        // out.
        writer.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }

    /**
     * Package-private, so instances can only be created from inside the converter package.
     */
    StringRequestBodyConverter(){}
}
