/*
 * Sends registration and payment events to PAPActionHelper after PAPAction.init. init runs only
 * with an Application context and a non-empty app id and key; otherwise reporterType drops to
 * REPORTER_NONE. Registration checks isReportData but payment does not, and role and custom events
 * send nothing.
 */
package com.lanrato.h5gamessdk.manager.reporter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.gamesdk.baselibs.utils.Logger;
import com.xunmeng.pap.action.PAPAction;
import com.xunmeng.pap.action.PAPActionHelper;

import java.util.HashMap;

public class PDDReporter extends BaseDataReporter {
    private int reporterType = IDataReporter.REPORTER_PDD;

    public PDDReporter(Context c) {
        super(c);
    }

    @Override
    protected boolean isReportData() {
        return IDataReporter.REPORTER_PDD == reporterType;
    }

    @Override
    public void init(Context context, HashMap params) {
        String appId = (String) params.get(KEY_APP_ID);
        String appKey = (String) params.get(KEY_APP_KEY);
        if (TextUtils.isEmpty(appId)) {
            Logger.printErrorLog(TAG, "appId 为空，忽略数据上报");
            reporterType = IDataReporter.REPORTER_NONE;
        } else if (TextUtils.isEmpty(appKey)) {
            Logger.printErrorLog(TAG, "appKey 为空，忽略数据上报");
            reporterType = IDataReporter.REPORTER_NONE;
        } else{
            Logger.i("PDDReporter init() --> appid:"+appId+",appKey:"+appKey);

            if (context instanceof Application){
                PAPAction.init(context,appId,appKey,true);
            }else{
                Logger.printErrorLog(TAG, "context is NOT Applicaiton! 忽略数据上报");
                reporterType = IDataReporter.REPORTER_NONE;
            }
        }
    }

    @Override
    public void reportRegEvent(HashMap params) {
        int accountType = (int)params.get(KEY_ACCOUNT_TYPE);

        Logger.printLog(TAG, "PDDReporter reportRegEvent:" + accountType);
        if (!isReportData() || accountType == 0){
            Logger.printErrorLog(TAG, "reportRegEvent pdd ignore!,accountType:" + accountType);
        } else{
            final int REGISTER_TYPE_GAME_ACCOUNT = 3;
            final int REGISTER_TYPE_MOBILE = 4;
            // Maps SDK account type 3 to regType 4 and every other non-zero type to 3. Exceptions
            // from PAPActionHelper are logged, not rethrown.
            int regType = REGISTER_TYPE_GAME_ACCOUNT;

            final int ZW_REG_KEY_3RD = 3;
            if (accountType == ZW_REG_KEY_3RD){
                regType = REGISTER_TYPE_MOBILE;
            }

            Logger.d("PDDReporter reportRegEvent --> regType:"+ regType);
            try {
                PAPActionHelper.onEventRegister(regType,true);
            }catch (Exception e){
                Logger.e("pdd report reg event exception!");
            }
        }
    }

    @Override
    public void reportPayEvent(HashMap params) {
        // After parsing, the amount is multiplied by 100. So "6" sends 600, a missing money key
        // sends 0, and an unparsable value like "6.5" keeps the default 1 and sends 100.
        int iMoney = 1;//虚拟金额，单位：元

        try{
            if (params.containsKey(KEY_MONEY)) {
                String money = (String)params.get(KEY_MONEY);
                iMoney = Integer.parseInt(money);
            }else{
                iMoney = 0;//无金额时发送0
            }
        }catch (Exception e){
            Logger.e("pdd data cast exception! set pay value default!");
        }

        iMoney = iMoney*100;//单位由元改为分
        Logger.i("PDDReporter reportPayEvent, money:" + iMoney);

        try {
            PAPActionHelper.onEventOrderWay(2,iMoney,true);
        }catch (Exception e){
            Logger.e("pdd report pay event exception!");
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
}
