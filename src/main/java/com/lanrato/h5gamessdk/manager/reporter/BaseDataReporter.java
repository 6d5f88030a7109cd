/*
 * Shared base for the analytics reporters. It keeps one static context for all of them, reads the
 * SDK_CONFIG_ROI flag from game.cfg on construction, and gives empty defaults for the optional
 * callbacks. isReportData defaults to false, so subclasses must override it to enable reporting.
 */
package com.lanrato.h5gamessdk.manager.reporter;

import android.content.Context;

import com.gamesdk.baselibs.utils.Logger;
import com.gamesdk.baselibs.utils.SDKUtil;

import java.util.Properties;

public abstract class BaseDataReporter implements IDataReporter {

    public static final String TAG = "ThirdDataReporter";

    public static Context context;
    /**
     * Static, so the most recently constructed reporter's game.cfg value wins; it keeps the old
     * value when reading the file throws.
     */
    protected static String roiReportFlag = "0";

    public BaseDataReporter(Context c) {
        setContext(c);

        try{
            Properties prop = SDKUtil.readPropertites(c, "game.cfg");
            roiReportFlag = prop.getProperty("SDK_CONFIG_ROI", "0");
            Logger.printLog(TAG, "当前 ROI 状态：" + roiReportFlag);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setContext(Context c) {
        context = c;
    }

    @Override
    public void setUniqueUid(String playerUid){

    }

    /**
     * 是否需要上报数据（正式上报）
     */
    protected boolean isReportData(){
        return false;
    }

    @Override
    public void onLaunchApp() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onExitApp() {

    }
}
