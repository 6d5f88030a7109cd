/*
 * Feeds SDK events to GismSDK. init checks the app id, name and channel in order, and also needs
 * the context to be the Application, because GismConfig's builder takes one. Any failure is logged
 * and switches reporterType to REPORTER_NONE. Registration and payment are reported; role and
 * custom events are ignored. Launch and exit go to GismSDK's own calls. Each of these is guarded
 * by isReportData.
 */
package com.lanrato.h5gamessdk.manager.reporter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.gamesdk.baselibs.utils.Logger;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismSDK;

import java.util.HashMap;

/**
 * Built with the Application. Reporting turns off when init finds a missing value or a
 * non-Application context; events are then skipped.
 */
public class UCGISMReporter extends BaseDataReporter {

    /**
     * Only init changes this, and only to REPORTER_NONE, so a later successful init does not turn
     * reporting back on.
     */
    private int reporterType = IDataReporter.REPORTER_UC;

    public UCGISMReporter(Context c) {
        super(c);
    }

    @Override
    protected boolean isReportData() {
        return IDataReporter.REPORTER_UC == reporterType;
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
        } else if (context instanceof Application) {
            Logger.i("UCGISMReporter init() --> appid:" + appId + ",appName:" + appName);
            GismSDK.init(GismConfig.newBuilder((Application) context)
                    .appID(appId)
                    .appName(appName)
                    .appChannel(referer)
                    .build());
        } else {
            Logger.printErrorLog(TAG, "context is NOT Applicaiton! 忽略数据上报");
            reporterType = IDataReporter.REPORTER_NONE;
        }
    }

    @Override
    public void reportRegEvent(HashMap params) {
        int accountType = (int) params.get(KEY_ACCOUNT_TYPE);

        Logger.printLog(TAG, "UCGISMReporter reportRegEvent:" + accountType);
        // Account type 0 is never reported.
        if (!isReportData() || accountType == 0) {
            Logger.printErrorLog(TAG, "reportRegEvent uc ignore!,accountType:" + accountType);
        } else {
            final int ZW_REG_KEY_3RD = 3;
            // Type 3 goes as "mobile", any other nonzero type as "account".
            GismSDK.onRegisterEvent(accountType == ZW_REG_KEY_3RD ? "mobile" : "account", true);
        }
    }

    @Override
    public void reportPayEvent(HashMap params) {
        // Unparsable money sends 1, in yuan.
        float money = 1;
        try {
            // Decimal amounts pass through: "12.5" sends 12.5, while a missing or non-numeric
            // value throws and leaves 1.
            money = Float.parseFloat((String) params.get(KEY_MONEY));
        } catch (Exception e) {
            Logger.e("uc data cast exception! set pay value default!");
        }

        // Logged whether or not reporting is on.
        Logger.i("UCGISMReporter reportPayEvent, money:" + money);
        if (isReportData()) {
            GismSDK.onPayEvent(money, true);
        }
    }

    @Override
    public void reportRoleCreateEvent(HashMap params) {
    }

    @Override
    public void reportRoleUpdateEvent(HashMap params) {
    }

    @Override
    public void reportCustomEvent(HashMap customParams) {
    }

    @Override
    public void onLaunchApp() {
        if (isReportData()) {
            GismSDK.onLaunchApp();
        }
    }

    @Override
    public void onExitApp() {
        if (isReportData()) {
            GismSDK.onExitApp();
        }
    }
}
