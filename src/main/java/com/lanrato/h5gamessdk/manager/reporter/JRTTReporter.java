/*
 * Feeds SDK events to the AppLog game-report API. init checks the app id, name and channel in that
 * order. The first empty one is logged and switches reporterType to REPORTER_NONE; when all are
 * present, AppLog is started. Every event and lifecycle method then checks isReportData, so after
 * a failed init they do nothing instead of calling an AppLog that was never started.
 */
package com.lanrato.h5gamessdk.manager.reporter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.gamesdk.baselibs.utils.Logger;

import java.util.HashMap;

/**
 * Built with the Activity. Reporting turns off when init finds a missing value; events are then
 * skipped.
 */
public class JRTTReporter extends BaseDataReporter {

    /**
     * Starts enabled. Only init changes it, and only to REPORTER_NONE, so once switched off this
     * instance stays off even if a later init gets full values.
     */
    private int reporterType = IDataReporter.REPORTER_JRTT;

    public JRTTReporter(Context c) {
        super(c);
    }

    @Override
    protected boolean isReportData() {
        return IDataReporter.REPORTER_JRTT == reporterType;
    }

    @Override
    public void init(Context context, HashMap params) {
        String appId = (String) params.get(KEY_APP_ID);
        String appName = (String) params.get(KEY_APP_NAME);
        String referer = (String) params.get(KEY_APP_CHANNEL);

        if (TextUtils.isEmpty(appId)) {
            Logger.printErrorLog(TAG, "appId 为空，忽略数据上报");
            reporterType = IDataReporter.REPORTER_NONE;
        } else if (TextUtils.isEmpty(appName)) {
            Logger.printErrorLog(TAG, "appName 为空，忽略数据上报");
            reporterType = IDataReporter.REPORTER_NONE;
        } else if (TextUtils.isEmpty(referer)) {
            Logger.printErrorLog(TAG, "referer 为空，忽略数据上报");
            reporterType = IDataReporter.REPORTER_NONE;
        } else {
            Logger.i("JRTTReporter init() --> appid:" + appId + ",appName:" + appName);

            InitConfig config = new InitConfig(appId, referer);
            config.setAppName(appName);
            AppLog.init(context, config);
        }
    }

    @Override
    public void setUniqueUid(String playerUid) {
        if (isReportData()) {
            AppLog.setUserUniqueID(playerUid);
        }
    }

    @Override
    public void reportRegEvent(HashMap params) {
        int accountType = (int) params.get(KEY_ACCOUNT_TYPE);

        Logger.printLog(TAG, "JRTTReporter reportRegEvent:" + accountType);
        // Account type 0 is never reported.
        if (!isReportData() || accountType == 0) {
            Logger.printErrorLog(TAG, "reportRegEvent jrtt ignore!,accountType:" + accountType);
        } else {
            final int ZW_REG_KEY_3RD = 3;
            // Account type 3 is sent as "mobile"; every other nonzero type, such as 1 or 2, is
            // sent as "account".
            GameReportHelper.onEventRegister(accountType == ZW_REG_KEY_3RD ? "mobile" : "account", true);
        }
    }

    @Override
    public void reportPayEvent(HashMap params) {
        // Unparsable money sends 1, in yuan.
        int iMoney = 1;
        try {
            // Whole numbers only: "30" sends 30, while "12.5", an empty string or a missing value
            // throws and leaves the default 1.
            iMoney = Integer.parseInt((String) params.get(KEY_MONEY));
        } catch (Exception e) {
            Logger.e("jrtt data cast exception! set pay value default!");
        }

        // Logged even when reporting is off; only the AppLog call is guarded.
        Logger.i("JRTTReporter reportPayEvent, money:" + iMoney);
        if (isReportData()) {
            GameReportHelper.onEventPurchase(iMoney, true);
        }
    }

    @Override
    public void reportRoleCreateEvent(HashMap params) {
        Bundle roleInfo = (Bundle) params.get(KEY_ROLE_INFO);
        if (isReportData() && roleInfo != null) {
            // A Bundle without roleId still reports, with an empty id.
            GameReportHelper.onEventCreateGameRole(roleInfo.getString("roleId", ""));
        }
    }

    @Override
    public void reportRoleUpdateEvent(HashMap params) {
        Bundle roleInfo = (Bundle) params.get(KEY_ROLE_INFO);
        if (!isReportData() || roleInfo == null) {
            return;
        }

        int level = 0;
        try {
            // An unparsable level falls back to 0.
            level = Integer.parseInt(roleInfo.getString("roleLevel", "0"));
        } catch (Exception e) {

        }
        // A missing roleLevel also reports 0, since the getString default is "0"; "12" reports 12.
        GameReportHelper.onEventUpdateLevel(level);
    }

    @Override
    public void reportCustomEvent(HashMap customParams) {

    }

    @Override
    public void onResume() {
        // The context field is inherited; when it is null, resume and pause are skipped even with
        // reporting on.
        if (isReportData() && context != null) {
            AppLog.onResume(context);
        }
    }

    @Override
    public void onPause() {
        if (isReportData() && context != null) {
            AppLog.onPause(context);
        }
    }
}
