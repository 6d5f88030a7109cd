package com.xunmeng.pap.action;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Pinduoduo ad SDK's entry point, an ad service not rebuilt here: init is recorded
 * with its values in the Android log under the tag "PAPAction".
 */
public class PAPAction {
    public static void init(Context context, String appId, String appKey, boolean debug) {
        Log.i("PAPAction", "init appId=" + appId + ",appKey=" + appKey + ",debug=" + debug);
    }
}
