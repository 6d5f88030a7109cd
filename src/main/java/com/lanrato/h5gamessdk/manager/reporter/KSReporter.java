/*
 * Sends SDK events to TurboAgent. init configures TurboAgent from the app id and name, but only
 * with an Application context and with id, name and channel all non-empty. Otherwise it switches
 * this instance's reporterType to REPORTER_NONE. Only reportRegEvent checks isReportData; pay,
 * role, launch, resume and pause calls reach TurboAgent either way.
 */
package com.lanrato.h5gamessdk.manager.reporter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.gamesdk.baselibs.utils.Logger;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

import java.util.HashMap;

public class KSReporter extends BaseDataReporter{

    /**
     * Per-instance switch read by isReportData; init sets it to REPORTER_NONE on any failed
     * precondition.
     */
    private int reporterType = IDataReporter.REPORTER_KS;

    public KSReporter(Context c){
        super(c);
    }

    @Override
    protected boolean isReportData() {
        return IDataReporter.REPORTER_KS == reporterType;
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
        } else{

            Logger.i("KSReporter init() --> appid:"+appId+",appName:"+appName);

            if (context instanceof Application){
                TurboConfig config = TurboConfig.TurboConfigBuilder.create(context)
                        .setAppId(appId)
                        .setAppName(appName)
                        .setEnableDebug(true)
                        .build();

                TurboAgent.init(config);
            }else{
                Logger.printErrorLog(TAG, "context is NOT Applicaiton! 忽略数据上报");
                reporterType = IDataReporter.REPORTER_NONE;
            }
        }
    }

    @Override
    public void reportRegEvent(HashMap params) {
        // Unboxes the Integer put by ThirdDataReportManager. Account type 0 is skipped along with
        // a disabled reporter.
        int accountType = (int)params.get(KEY_ACCOUNT_TYPE);

        Logger.printLog(TAG, "KSReporter reportRegEvent:" + accountType);
        if (!isReportData() || accountType == 0){
            Logger.printErrorLog(TAG, "reportRegEvent ks ignore!,accountType:" + accountType);
        } else{
            // regTypeStr only appears in the debug log: 3 gives "mobile" and anything else gives
            // "account". TurboAgent.onRegister takes no type.
            String regTypeStr = "account";
            final int ZW_REG_KEY_3RD = 3;
            if (accountType == ZW_REG_KEY_3RD){
                regTypeStr = "mobile";
            }

            Logger.d("KSReporter reportRegEvent --> regTypeStr:"+regTypeStr);
            TurboAgent.onRegister();
        }
    }

    @Override
    public void reportPayEvent(HashMap params) {
        try{
            // The amount stays 1 unless SDK_CONFIG_ROI is "3" and money parses as an int. With
            // flag "3", money "68" sends 68, while "6.5" or no money key sends 1; with flag "0" it
            // always sends 1.
            int iMoney = 1;//虚拟金额，单位：元
            if (BaseDataReporter.roiReportFlag.equals("3")){
                try{
                    Logger.i("KSReporter reportPayEvent, ROI is config, money:" + iMoney);
                    if (params.containsKey(KEY_MONEY)) {
                        String money = (String)params.get(KEY_MONEY);
                        iMoney = Integer.parseInt(money);
                    }
                }catch (Exception e){
                    Logger.e("ks data cast exception! set pay value default!");
                }
            }

            Logger.i("KSReporter reportPayEvent, money:" + iMoney);
            TurboAgent.onPay(iMoney);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void reportRoleCreateEvent(HashMap params) {
        Logger.i("KSReporter reportRoleCreateEvent()");
        // Ignores params and always sends the same fixed role string.
        TurboAgent.onGameCreateRole("法师");
    }

    @Override
    public void reportRoleUpdateEvent(HashMap params) {
        Bundle roleInfo = null;
        if (params.containsKey(KEY_ROLE_INFO)){
            roleInfo = (Bundle) params.get(KEY_ROLE_INFO);
        }

        if (roleInfo == null){
            return;
        }

        // The level falls back to 0 when roleLevel is missing or not an int, so "12" sends 12 and
        // "abc" sends 0. A missing role_info Bundle returns above without sending anything.
        int level = 0;

        try{
            level = Integer.parseInt(roleInfo.getString("roleLevel", "0"));
        }catch (Exception e){

        }

        Logger.i("KSReporter reportRoleUpdateEvent()，level:"+level);
        TurboAgent.onGameUpgradeRole(level);
    }

    @Override
    public void reportCustomEvent(HashMap customParams) {

    }

    @Override
    public void onLaunchApp() {
        super.onLaunchApp();
        Logger.i("KSReporter onLaunchApp()");
        TurboAgent.onAppActive();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Casts the shared static context to Activity, so the last setContext must have received
        // an Activity, as ThirdDataReportManager.init(Activity) provides.
        if (context != null) {
            Logger.i("KSReporter onResume()");
            TurboAgent.onPageResume((Activity) context);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Same Activity requirement as onResume.
        if (context != null) {
            Logger.i("KSReporter onPause()");
            TurboAgent.onPagePause((Activity) context);
        }
    }
}
