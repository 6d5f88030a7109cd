/*
 * Thin wrappers over android.util.Log: printLog and printErrorLog write at info and error level
 * under the caller's tag, while i, d and e always write under TAG.
 */
package com.gamesdk.baselibs.utils;

import android.util.Log;

/**
 * The SDK's log: messages go to the Android log, under the caller's tag or TAG.
 */
public class Logger {
    public static final String TAG = "GameSDK";

    public static void printLog(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void printErrorLog(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
