package com.app.hotelarcopalace.retrofilt;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Rest API on the server address, taken from the "api.base.url" system property.
 */
public class RestService {

    /**
     * Ends in "/", since the endpoint paths have no leading slash.
     */
    public static String API_BASE_URL = System.getProperty("api.base.url", "http://localhost:8080/");

    /**
     * Replies reach the listeners on the main thread, as Retrofit does by itself on a device.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static Rest getService() {
        return new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Rest.class);
    }
}
