package com.cyvatix.merchant.data.remote;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance for the merchant API; ApiInterface paths are relative to BASE_URL.
 * Callbacks run on the main thread, as on a device.
 */
public class ApiClient {

    public static final String BASE_URL = "http://merchant-api.example:7443/api/merchant/";

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
