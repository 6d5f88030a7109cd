package com.xunmeng.pap.action;

import android.util.Log;

/**
 * Stand-in for the Pinduoduo ad SDK's event helper (see PAPAction): each event is recorded with
 * its values in the Android log under the tag "PAPActionHelper".
 */
public class PAPActionHelper {
    private static final String TAG = "PAPActionHelper";

    public static void onEventRegister(int registerType, boolean success) {
        Log.i(TAG, "onEventRegister " + registerType + "," + success);
    }

    public static void onEventOrderWay(int orderWay, long money, boolean success) {
        Log.i(TAG, "onEventOrderWay " + orderWay + "," + money + "," + success);
    }
}
