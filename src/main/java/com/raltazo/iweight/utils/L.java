package com.raltazo.iweight.utils;

import android.util.Log;

/**
 * The app's log, written through android.util.Log.
 */
public class L {

    private static final String TAG = "iWeight";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
