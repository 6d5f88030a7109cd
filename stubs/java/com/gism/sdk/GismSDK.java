package com.gism.sdk;

import android.util.Log;

/**
 * Stand-in for the UC (GISM) ad SDK, an ad service not rebuilt here: each call is recorded with its
 * values in the Android log under the tag "GismSDK".
 */
public class GismSDK {
    private static final String TAG = "GismSDK";

    public static void init(GismConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void onLaunchApp() {
        Log.i(TAG, "onLaunchApp");
    }

    public static void onExitApp() {
        Log.i(TAG, "onExitApp");
    }

    public static void onRegisterEvent(String registerType, boolean success) {
        Log.i(TAG, "onRegisterEvent " + registerType + "," + success);
    }

    public static void onPayEvent(float amount, boolean success) {
        Log.i(TAG, "onPayEvent " + amount + "," + success);
    }
}
