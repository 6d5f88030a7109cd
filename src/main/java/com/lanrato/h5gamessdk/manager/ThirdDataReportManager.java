/*
 * Picks one third-party analytics reporter from the ad configuration and forwards SDK lifecycle
 * and game events to it through a single shared instance. init(Application) must run first,
 * because only it reads the config (referer, reporter type, app id, name and key) through
 * parseDataReportConfig. It creates the UC, KS or PDD reporter. init(Activity) later creates the
 * JRTT reporter and hands the Activity to whichever reporter exists. Each forwarding method does
 * nothing while no reporter exists, and most of them catch and print reporter exceptions instead
 * of passing them to the caller.
 */
package com.lanrato.h5gamessdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrato.h5gamessdk.manager.reporter.BaseDataReporter;
import com.lanrato.h5gamessdk.manager.reporter.IDataReporter;
import com.lanrato.h5gamessdk.manager.reporter.JRTTReporter;
import com.lanrato.h5gamessdk.manager.reporter.KSReporter;
import com.lanrato.h5gamessdk.manager.reporter.PDDReporter;
import com.lanrato.h5gamessdk.manager.reporter.UCGISMReporter;
import com.lanrato.h5gamessdk.model.UserInformation;
import com.gamesdk.baselibs.utils.Logger;

import java.util.HashMap;
import java.util.Properties;

public class ThirdDataReportManager {

    public static final String TAG = "ThirdDataReporter";

    /**
     * Holds one of the IDataReporter.REPORTER_* values read from SDK_IS_JRTT. It stays
     * REPORTER_NONE until parseDataReportConfig succeeds, and it is reset to REPORTER_NONE when
     * parsing throws.
     */
    private int reporterType = IDataReporter.REPORTER_NONE;
    /**
     * -1 means no all-digit SDK_JRTT_APPID was configured; realInit still passes it on as the
     * string "-1", which reporters see as non-empty.
     */
    private int appId = -1;
    private String appName = "";
    private String appKey = "";
    private String referer = "";

    private Context context;
    /**
     * Created at most once by the init methods and then kept. It stays null when no supported type
     * is configured, which turns every event method below into a no-op.
     */
    private BaseDataReporter reporter;

    private static ThirdDataReportManager instance;

    private ThirdDataReportManager(Context context) {
        setContext(context);
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance and
     * ignore the argument, so setContext is the way to replace it.
     */
    public static ThirdDataReportManager getInstance(Context context){
        if (instance == null) {
            instance = new ThirdDataReportManager(context);
        }

        return instance;
    }

    public void setContext(Context context){
        this.context = context;
        // Also writes the static context shared by every reporter, which KSReporter casts to
        // Activity in onResume and onPause.
        BaseDataReporter.context = context;
    }

    /**
     * Returns before touching any other field when referer is empty, so on a first call
     * reporterType stays REPORTER_NONE and init(Application) creates nothing.
     */
    private void parseDataReportConfig() {
        referer = UserInformation.getInstance().getData_referer();

        if (TextUtils.isEmpty(referer)){
            Logger.printErrorLog(TAG, "parseDataReportConfig(), referer为空，忽略数据上报");
            return;
        }

        try {
            Properties prop = UserInformation.getInstance().getAdConfigProperties();
            if (prop != null) {
                // A non-numeric value such as "x" throws here, and the catch resets reporterType
                // to REPORTER_NONE.
                reporterType = Integer.parseInt(prop.getProperty("SDK_IS_JRTT", String.valueOf(IDataReporter.REPORTER_NONE)));

                String jrttAppId = prop.getProperty("SDK_JRTT_APPID", "");
                appName = prop.getProperty("SDK_JRTT_APPNAME", "");
                appKey = prop.getProperty("SDK_JRTT_APPKEY", "");

                // The digit check keeps appId at -1 for values like "12a". An all-digit value too
                // big for int, such as "99999999999", still throws in parseInt, and the catch then
                // resets the already parsed reporterType to REPORTER_NONE.
                if (!TextUtils.isEmpty(jrttAppId) && TextUtils.isDigitsOnly(jrttAppId)) {
                    appId = Integer.parseInt(jrttAppId);
                }

                Logger.printLog(TAG, "第三方数据上报，reporterType：" + reporterType + " ,appId：" + appId + ",appName:" +appName +",referer:"+referer +"，appKey：" + appKey);
            }
        }catch (Exception e){
            reporterType = IDataReporter.REPORTER_NONE;
            e.printStackTrace();
        }
    }



    /**
     * Only acts on REPORTER_JRTT, and relies on reporterType having been set by an earlier
     * init(Application). For any type, it also passes the Activity to an existing reporter so
     * Activity-based calls see a current context.
     */
    public void init(Activity context) {
        Logger.printLog(TAG, "init reporterType jrtt");
        if (context != null) {
            if (reporterType == IDataReporter.REPORTER_JRTT) {
                if (reporter == null) {
                    reporter = new JRTTReporter(context);
                }
                realInit(context);
            }

            if (reporter != null) {
                reporter.setContext(context);
            }
        }
    }

    public void init(Application context) {
        Logger.printLog(TAG, "start init third reporter!");

        // Config is re-read on each call, but an existing reporter is kept and only re-initialised
        // with the new values. Any other type value, including REPORTER_JRTT and REPORTER_BAIDU,
        // creates nothing here.
        parseDataReportConfig();

        if (reporterType == IDataReporter.REPORTER_UC) {//UC广告
            Logger.printLog(TAG, "init reporterType: uc");
            if (reporter == null) {
                reporter = new UCGISMReporter(context);
            }
            realInit(context);
        } else if (reporterType == IDataReporter.REPORTER_KS) {//快手
            Logger.printLog(TAG, "init reporterType: ks");
            if (reporter == null) {
                reporter = new KSReporter(context);
            }
            realInit(context);
        } else if (reporterType == IDataReporter.REPORTER_PDD) {//pdd
            Logger.printLog(TAG, "init reporterType: pdd");
            if (reporter == null) {
                reporter = new PDDReporter(context);
            }
            realInit(context);
        }
    }

    /**
     * Turns every value into a String with "" + so reporters can cast with (String). For example,
     * appId -1 becomes "-1" and an empty appKey stays "". Exceptions from the reporter's init are
     * printed and swallowed, and the reporter object stays in place.
     */
    private void realInit(Context context) {
        if (reporter != null) {
            try{
                HashMap initParams = new HashMap();
                initParams.put(IDataReporter.KEY_APP_ID, "" + appId);
                initParams.put(IDataReporter.KEY_APP_NAME, "" + appName);
                initParams.put(IDataReporter.KEY_APP_KEY, "" + appKey);
                initParams.put(IDataReporter.KEY_APP_CHANNEL, "" + referer);
                reporter.init(context, initParams);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    public void onResume() {
        if (reporter != null) {
            reporter.onResume();
        }
    }

    public void onPause() {
        if (reporter != null) {
            reporter.onPause();
        }
    }

    public void setUniqueUid(String uid) {
        if (reporter != null) {
            reporter.setUniqueUid(uid);
        }
    }

    public void reportRegister(int accountType) {
        Logger.printLog(TAG, "reportRegister:" + accountType);
        if (reporter != null) {
            try {
                HashMap regParams = new HashMap();
                // Stored as a boxed Integer; reporters unbox it with an (int) cast.
                regParams.put(IDataReporter.KEY_ACCOUNT_TYPE, accountType);
                reporter.reportRegEvent(regParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void reportGameData(int dataType, Bundle roleInfo) {
        if (reporter != null) {
            try {
                HashMap params = new HashMap();
                params.put(IDataReporter.KEY_DATA_TYPE, dataType);
                // The role data travels as a Bundle; KSReporter reads its roleLevel string.
                params.put(IDataReporter.KEY_ROLE_INFO, roleInfo);

                // 1002: 创建角色, 1004: 角色升级；其他数据无需上报
                if (dataType == 1002){
                    reporter.reportRoleCreateEvent(params);
                } else if (dataType == 1004){
                    reporter.reportRoleUpdateEvent(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when a reporter exists and neither reading the login account nor
     * reportPayEvent threw. With no reporter it returns false and nothing is sent. isLocalDebug
     * becomes pay_debug_flag 1, otherwise 0.
     */
    public boolean reportPurchase(boolean isLocalDebug, String money){
        boolean isPaySuccess = false;

        if (reporter != null) {
            try {
                HashMap payParams = new HashMap();
                payParams.put(IDataReporter.KEY_MONEY, money);
                payParams.put(IDataReporter.KEY_LOGIN_ACCOUNT, UserInformation.getInstance().getmUser().getLogin_account());

                int payDebugFlag = 0;
                if (isLocalDebug){
                    payDebugFlag = 1;
                }

                payParams.put(IDataReporter.KEY_PAY_DEBUG_FLAG, payDebugFlag);

                reporter.reportPayEvent(payParams);

                isPaySuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isPaySuccess;
    }

    /**
     * Same as reportPurchase(false, money), so pay_debug_flag is 0.
     */
    public boolean reportPurchase(String money){
        return reportPurchase(false, money);
    }

    public void reportLaunch(){
        if (reporter != null) {
            try {
                reporter.onLaunchApp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void reportExit(){
        if (reporter != null) {
            try {
                reporter.onExitApp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
