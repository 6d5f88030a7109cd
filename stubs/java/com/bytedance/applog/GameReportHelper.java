package com.bytedance.applog;

import android.util.Log;

/**
 * Stand-in for the Toutiao (JRTT) ad SDK's game events (see AppLog): each event is recorded with
 * its values in the Android log under the tag "AppLog".
 */
public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
        Log.i(AppLog.TAG, "onEventRegister " + method + "," + success);
    }

    public static void onEventPurchase(int amount, boolean success) {
        Log.i(AppLog.TAG, "onEventPurchase " + amount + "," + success);
    }

    public static void onEventCreateGameRole(String roleId) {
        Log.i(AppLog.TAG, "onEventCreateGameRole " + roleId);
    }

    public static void onEventUpdateLevel(int level) {
        Log.i(AppLog.TAG, "onEventUpdateLevel " + level);
    }
}
