/*
 * Looks up one string from the default SharedPreferences of the given context, returning defValue
 * when the key is absent.
 */
package com.gamesdk.baselibs.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's SharedPreferences.
 */
public class ApplicationPrefUtils {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
