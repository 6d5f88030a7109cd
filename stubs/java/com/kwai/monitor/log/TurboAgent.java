package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Kuaishou ad SDK's reporting agent, which is an ad service and not rebuilt: each
 * call is recorded with its values in the Android log under the tag "TurboAgent".
 */
public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void onRegister() {
        Log.i(TAG, "onRegister");
    }

    public static void onPay(int money) {
        Log.i(TAG, "onPay " + money);
    }

    public static void onGameCreateRole(String role) {
        Log.i(TAG, "onGameCreateRole " + role);
    }

    public static void onGameUpgradeRole(int level) {
        Log.i(TAG, "onGameUpgradeRole " + level);
    }

    public static void onAppActive() {
        Log.i(TAG, "onAppActive");
    }

    public static void onPageResume(Activity activity) {
        Log.i(TAG, "onPageResume " + activity.getClass().getSimpleName());
    }

    public static void onPagePause(Activity activity) {
        Log.i(TAG, "onPagePause " + activity.getClass().getSimpleName());
    }
}
