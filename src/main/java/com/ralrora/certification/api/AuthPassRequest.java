/*
 * Caches one Retrofit-built ApiService for each base URL, parsing JSON bodies with Gson and
 * returning calls as RxJava Observables.
 */
package com.ralrora.certification.api;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the ApiService for a base URL, once a URL.
 */
public class AuthPassRequest {
    private static final HashMap<String, ApiService> services = new HashMap<>();

    /**
     * The first call for a URL builds and stores the service. Later calls with the same string
     * return that instance, while a URL that differs in any character builds a new one.
     */
    public static ApiService getInstance(String baseUrl) {
        ApiService service = services.get(baseUrl);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(baseUrl, service);
        }
        return service;
    }
}
