/*
 * Creates Retrofit service proxies and caches them per service class name, so repeated requests
 * for one interface reuse a single proxy. Every proxy comes from the shared RetrofitClient.
 */
package com.cylevik.http;

import java.util.HashMap;
import java.util.Map;

public class ApiFactory {
    private Map<String,Object> retrofitMap = new HashMap<>();
    private RetrofitClient retrofitClient;

    {
        // The instance initializer fetches the process-wide RetrofitClient, so every ApiFactory
        // builds its proxies from the same Retrofit configuration.
        retrofitClient = RetrofitClient.getInstance();
    }

    public <T> T getApi(Class<T> service){
        T api=null;
        if (retrofitMap !=null){
            // Locking the map makes lookup and insert one step, so two threads asking for the same
            // interface get one proxy per factory.
            synchronized (retrofitMap){
                 api = (T)retrofitMap.get(service.getName());
                 if (api==null){
                     api = retrofitClient.create(service);
                     retrofitMap.put(service.getName(),api);
                 }
            }
        }
        return api;
    }
}
