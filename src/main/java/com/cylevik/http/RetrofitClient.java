/*
 * Builds the single Retrofit instance that all service proxies come from. On the request path, the
 * OkHttp client runs ParamsInterceptor, then AuthInterceptor, then LoggingInterceptor, and finally
 * the Stetho network interceptor. Responses pass back through them in reverse order. Bodies are
 * first offered to the string converter and then to Gson with null-to-empty string handling, and
 * calls are adapted to RxJava2 types.
 */
package com.cylevik.http;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cylevik.http.converter.NullStringToEmptyAdapterFactory;
import com.cylevik.http.converter.StringConverterFactory;
import com.cylevik.http.global.Const;
import com.cylevik.http.interceptor.AuthInterceptor;
import com.cylevik.http.interceptor.LoggingInterceptor;
import com.cylevik.http.interceptor.ParamsInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private Retrofit mRetrofit;
    public Context context;

    /**
     * The holder class is loaded only on the first getInstance call, which makes creation lazy and
     * thread-safe without locking.
     */
    private static final class RetrofitClientHolder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return RetrofitClientHolder.INSTANCE;
    }

    /**
     * The constructor is public, so direct construction yields a separate client with its own
     * Retrofit and OkHttp instances.
     */
    public RetrofitClient() {
        createRetrofit();
    }

    private void createRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                // 调试用
                .addNetworkInterceptor(new StethoInterceptor());

        // Allows up to 20 seconds to connect and 60 seconds between reads.
        builder.readTimeout(60, TimeUnit.SECONDS).connectTimeout(20, TimeUnit.SECONDS);

        builder.addInterceptor(new ParamsInterceptor()).addInterceptor(new AuthInterceptor()).addInterceptor(new LoggingInterceptor());

        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();

        // The base URL is read once here, so changing the api.url property afterwards does not
        // affect an existing instance.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Const.API_URL())
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
    }

    /**
     * The cast is unchecked, so a T that does not match service only fails where the caller uses
     * the result.
     */
    public <T> T create(Class<?> service) {
        return (T) mRetrofit.create(service);
    }
}
