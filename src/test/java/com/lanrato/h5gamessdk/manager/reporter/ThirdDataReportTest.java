/*
 * Checks that the third-party data report manager picks one ad SDK from the ad config's
 * SDK_IS_JRTT value, initialises it, and passes launch, register, role, purchase, pause and exit
 * events to it. Each SDK class records its calls in the Android log under its own tag, so every
 * assertion compares the messages read back by logged() with the expected calls in order. Tests
 * switch SDKs through restart, which writes config pairs into the UserInformation singleton's
 * properties and rebuilds the manager. Properties set by one restart therefore stay in force for
 * the later ones in the same test.
 */
package com.lanrato.h5gamessdk.manager.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanrato.h5gamessdk.manager.ThirdDataReportManager;
import com.lanrato.h5gamessdk.model.UserInformation;
import com.mitanor.speed.AppTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;

/**
 * The app's start (game.cfg) picks KS; other choices restart the manager as the start does, with
 * the ad config changed.
 */
public class ThirdDataReportTest extends AppTestSupport {

    /**
     * Takes config as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key. It only adds or overwrites properties and never removes those an earlier call set.
     */
    private static ThirdDataReportManager restart(Application app, String... config) throws Exception {
        for (int i = 0; i < config.length; i += 2) {
            UserInformation.getInstance().getAdConfigProperties().setProperty(config[i], config[i + 1]);
        }
        // Dropping the singleton makes getInstance build a new manager instead of returning the
        // one from the app start or an earlier restart.
        dropSingleton(ThirdDataReportManager.class);
        ThirdDataReportManager manager = ThirdDataReportManager.getInstance(app);
        // init and then reportLaunch repeat the start's sequence, which is why KS shows
        // onAppActive and UC shows onLaunchApp after a restart.
        manager.init(app);
        manager.reportLaunch();
        return manager;
    }

    /**
     * Builds the Bundle that reportGameData reads: JRTT's create-role record shows roleId r1, and
     * the level records of both KS and JRTT show roleLevel, so role("7") yields onGameUpgradeRole
     * 7 and onEventUpdateLevel 7.
     */
    private static Bundle role(String level) {
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        role.putString("roleLevel", level);
        return role;
    }

    @Test
    public void sdkStartPicksTheConfiguredReporterAndInitialisesItsSdk() throws Exception {
        Application app = startApp().getApplication();
        // Nothing cleared the log before this, so these are the start's own KS records: init with
        // debug=true, onAppActive, and the page resume of the launched TestActivity.
        assertEquals(List.of("init appId=123456,appName=speed,debug=true", "onAppActive", "onPageResume TestActivity"),
                logged("TurboAgent"));

        // Value 5 selects PDD, which initialises through PAPAction with an app key instead of a
        // name.
        restart(app, "SDK_IS_JRTT", "5");
        assertEquals(List.of("init appId=123456,appKey=speed_key,debug=true"), logged("PAPAction"));
        // Value 2 selects UC: its init carries the channel as appChannel, and reportLaunch adds
        // onLaunchApp.
        restart(app, "SDK_IS_JRTT", "2");
        assertEquals(List.of("init appID=123456,appName=speed,appChannel=speed_demo", "onLaunchApp"), logged("GismSDK"));

        // JRTT waits for an activity.
        restart(app, "SDK_IS_JRTT", "1");
        // Value 1 selects JRTT; after init and launch it has recorded nothing, and its init
        // appears only once startApp resumes a new TestActivity, followed by that activity's
        // onResume.
        assertTrue(logged("AppLog").isEmpty());
        startApp();
        assertEquals(List.of("init appId=123456,appName=speed,channel=speed_demo", "onResume TestActivity"),
                logged("AppLog"));
    }

    @Test
    public void missingConfigOrAWrongContextLeavesReportingOff() throws Exception {
        Activity activity = startApp();
        Application app = activity.getApplication();
        // Clearing the log drops the start's KS records, so the TurboAgent check at the end sees
        // only what this test's calls produced.
        ShadowLog.clear();

        // With an empty referer the KS choice (3) reports no purchase, and reportPurchase returns
        // false.
        UserInformation.getInstance().setData_referer("");
        assertFalse(restart(app, "SDK_IS_JRTT", "3").reportPurchase("6"));
        // The referer is restored before the next restart because UserInformation keeps it across
        // restarts; a non-numeric choice such as ks also yields false.
        UserInformation.getInstance().setData_referer("speed_demo");
        assertFalse(restart(app, "SDK_IS_JRTT", "ks").reportPurchase("6"));

        // A missing name (KS) or key (PDD) stops the SDK's init, and register events are dropped.
        restart(app, "SDK_IS_JRTT", "3", "SDK_JRTT_APPNAME", "").reportRegister(1);
        // The name emptied by the previous restart is set back to speed here, because restart
        // never clears earlier properties; only the empty app key remains to stop PDD's init.
        restart(app, "SDK_IS_JRTT", "5", "SDK_JRTT_APPNAME", "speed", "SDK_JRTT_APPKEY", "").reportRegister(1);
        // So do a missing app id, and an activity where the Application is needed.
        HashMap params = new HashMap();
        params.put(IDataReporter.KEY_APP_NAME, "speed");
        params.put(IDataReporter.KEY_APP_KEY, "key");
        params.put(IDataReporter.KEY_APP_CHANNEL, "speed_demo");
        HashMap register = new HashMap();
        register.put(IDataReporter.KEY_ACCOUNT_TYPE, 1);
        BaseDataReporter noAppId = new UCGISMReporter(app);
        noAppId.init(app, params);
        noAppId.reportRegEvent(register);
        params.put(IDataReporter.KEY_APP_ID, "1");
        // With the activity as context, the register call that follows produces no onRegister in
        // the TurboAgent log.
        BaseDataReporter onActivity = new KSReporter(activity);
        onActivity.init(activity, params);
        onActivity.reportRegEvent(register);

        // KSReporter reports the launch without checking its init.
        assertEquals(List.of("onAppActive"), logged("TurboAgent"));
        // Neither the PDD restart nor the UC reporter reached its SDK: there is no PAPAction init,
        // no PDD register event and no GismSDK record.
        assertTrue(logged("PAPAction").isEmpty());
        assertTrue(logged("PAPActionHelper").isEmpty());
        assertTrue(logged("GismSDK").isEmpty());
    }

    @Test
    public void eventsReachTheChosenSdk() throws Exception {
        Activity activity = startApp();
        Application app = activity.getApplication();
        ShadowLog.clear();

        // getInstance returns the manager that the app start built with KS, so this part needs no
        // restart.
        ThirdDataReportManager ks = ThirdDataReportManager.getInstance(app);
        // KS records only register type 0, as onRegister, and drops 3; code 1002 becomes
        // onGameCreateRole with a name that is not in the Bundle, 1004 becomes onGameUpgradeRole
        // with roleLevel, and 1003 records nothing.
        ks.reportRegister(0);
        ks.reportRegister(3);
        ks.reportGameData(1002, role("7"));
        ks.reportGameData(1004, role("7"));
        ks.reportGameData(1003, role("7"));
        assertTrue(ks.reportPurchase("30"));
        // onPause records a page pause for the TestActivity started at the top of the test.
        ks.onPause();
        assertEquals(List.of("onRegister", "onGameCreateRole 法师", "onGameUpgradeRole 7", "onPay 30",
                "onPagePause TestActivity"), logged("TurboAgent"));

        // PDD maps register types 1 and 3 to 3 and 4, and a purchase of 12 to onEventOrderWay 2
        // with 1200, the amount times 100.
        ThirdDataReportManager pdd = restart(app, "SDK_IS_JRTT", "5");
        pdd.reportRegister(1);
        pdd.reportRegister(3);
        assertTrue(pdd.reportPurchase("12"));
        assertEquals(List.of("onEventRegister 3,true", "onEventRegister 4,true", "onEventOrderWay 2,1200,true"),
                logged("PAPActionHelper"));

        // UC records type 0 as the mobile register and drops 3; the purchase of 6 arrives as the
        // float 6.0, and reportExit becomes onExitApp.
        ThirdDataReportManager uc = restart(app, "SDK_IS_JRTT", "2");
        uc.reportRegister(0);
        uc.reportRegister(3);
        assertTrue(uc.reportPurchase("6"));
        uc.reportExit();
        assertEquals(List.of("init appID=123456,appName=speed,appChannel=speed_demo", "onLaunchApp",
                "onRegisterEvent mobile,true", "onPayEvent 6.0,true", "onExitApp"), logged("GismSDK"));

        // Value 1 selects JRTT again; its records appear only after startApp resumes a new
        // activity, and that activity is what getInstance is given.
        restart(app, "SDK_IS_JRTT", "1");
        ThirdDataReportManager jrtt = ThirdDataReportManager.getInstance(startApp());
        // The unique uid is passed on as setUserUniqueID; register type 1 becomes account, 1002
        // becomes onEventCreateGameRole r1, and 1004 becomes onEventUpdateLevel 7.
        jrtt.setUniqueUid("u9");
        jrtt.reportRegister(1);
        jrtt.reportGameData(1002, role("7"));
        jrtt.reportGameData(1004, role("7"));
        assertTrue(jrtt.reportPurchase("8"));
        jrtt.onPause();
        assertEquals(List.of("init appId=123456,appName=speed,channel=speed_demo", "onResume TestActivity",
                "setUserUniqueID u9", "onEventRegister account,true", "onEventCreateGameRole r1",
                "onEventUpdateLevel 7", "onEventPurchase 8,true", "onPause TestActivity"), logged("AppLog"));
    }

    @Test
    public void purchaseAmountsFollowEachReportersRule() throws Exception {
        Application app = startApp().getApplication();
        ShadowLog.clear();

        ThirdDataReportManager ks = ThirdDataReportManager.getInstance(app);
        // An amount that is not a number, abc, is reported to KS as 1.
        ks.reportPurchase("abc");
        // roiReportFlag is a static field of BaseDataReporter; once it is 0, even 30 is reported
        // to KS as 1.
        BaseDataReporter.roiReportFlag = "0";
        ks.reportPurchase("30");
        assertEquals(List.of("onPay 1", "onPay 1"), logged("TurboAgent"));

        ThirdDataReportManager pdd = restart(app, "SDK_IS_JRTT", "5");
        // PDD reports abc as 100, the same as an amount of 1 times 100 (in the events test, 12
        // gives 1200).
        pdd.reportPurchase("abc");
        assertEquals(List.of("onEventOrderWay 2,100,true"), logged("PAPActionHelper"));
    }
}
