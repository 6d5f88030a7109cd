package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Toutiao (JRTT) ad SDK's reporting entry, an ad service not rebuilt here: each
 * call is recorded with its values in the Android log under the tag "AppLog".
 */
public class AppLog {
    static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void setUserUniqueID(String id) {
        Log.i(TAG, "setUserUniqueID " + id);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }
}
