package com.raltazo.iweight.utils;

import android.content.Context;

/**
 * Values kept in the app's preferences file, StringConstant.SPFILE_NAME.
 */
public class SPUtils {

    /**
     * @return the value stored under key when it has the default's type, else the default
     */
    public static Object get(Context context, String key, Object defaultObject) {
        Object value = context.getSharedPreferences(StringConstant.SPFILE_NAME, Context.MODE_PRIVATE)
                .getAll().get(key);
        return defaultObject.getClass().isInstance(value) ? value : defaultObject;
    }
}
