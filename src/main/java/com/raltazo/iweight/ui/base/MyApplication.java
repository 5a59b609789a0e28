package com.raltazo.iweight.ui.base;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: the one request queue of every server call, and WorkManager's start.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private RequestQueue requestQueue;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
        // No manifest merge brings WorkManager's own initializer: AddAlarmWork needs it started here.
        WorkManager.initialize(this, new Configuration.Builder().build());
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
