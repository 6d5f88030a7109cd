/*
 * Contract between ThirdDataReportManager and each analytics reporter; event data travels in
 * HashMap params keyed by the KEY_* names.
 */
package com.lanrato.h5gamessdk.manager.reporter;

import android.content.Context;

import java.util.HashMap;

public interface IDataReporter {

    /**
     * Matched against the SDK_IS_JRTT config entry in ThirdDataReportManager.
     */
    int REPORTER_NONE = 0;
    int REPORTER_JRTT = 1;
    int REPORTER_UC = 2;
    int REPORTER_KS = 3;
    int REPORTER_BAIDU = 4;//百度
    int REPORTER_PDD = 5;//pdd

    /**
     * init values arrive as Strings. account_type, data_type and pay_debug_flag arrive as
     * Integers, money as a String and role_info as a Bundle.
     */
    String KEY_APP_ID = "app_id";
    String KEY_APP_NAME = "app_name";
    String KEY_APP_KEY = "app_key";
    String KEY_APP_CHANNEL = "app_channel";

    String KEY_ACCOUNT_TYPE = "account_type";
    String KEY_DATA_TYPE = "data_type";//数据事件类型
    String KEY_MONEY = "money";
    String KEY_LOGIN_ACCOUNT = "login_account";
    String KEY_PAY_DEBUG_FLAG = "pay_debug_flag";
    String KEY_ROLE_INFO = "role_info";

    void init(Context context, HashMap params);
    void setUniqueUid(String uid);
    void reportRegEvent(HashMap params);
    void reportPayEvent(HashMap params);
    void reportRoleCreateEvent(HashMap params);
    void reportRoleUpdateEvent(HashMap params);
    void reportCustomEvent(HashMap params);
    void onLaunchApp();
    void onResume();
    void onPause();
    void onExitApp();
}
