/*
 * Starts the SDK when the process starts and then follows the activities. onCreate reads the asset
 * config and fills the shared UserInformation and AccountManager. It then names the URL class for
 * UrlManager and starts third-party reporting with the Application, before any activity exists.
 * After that, the registered callbacks hand each new activity to the report manager, record the
 * resumed activity in SDKAppManager, and pass resume and pause on to reporting.
 */
package demo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;

import com.gamesdk.baselibs.utils.ApplicationPrefUtils;
import com.gamesdk.baselibs.utils.Logger;
import com.gamesdk.baselibs.utils.SDKUtil;
import com.lanrato.h5gamessdk.manager.AccountManager;
import com.lanrato.h5gamessdk.manager.SDKAppManager;
import com.lanrato.h5gamessdk.manager.ThirdDataReportManager;
import com.lanrato.h5gamessdk.manager.UrlManager;
import com.lanrato.h5gamessdk.model.UserInformation;

import java.util.Properties;

/**
 * The app's Application base: starts the game SDK from the config shipped in the assets
 * (game.cfg) and keeps it told of each activity.
 */
public class APPAplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initSDK();
    }

    private void initSDK() {
        Properties config = new Properties();
        // A missing or unreadable game.cfg leaves config as the empty Properties made above. Every
        // getProperty below then falls back to its default, and startup still completes.
        try {
            config = SDKUtil.readPropertites(this, "game.cfg");
        } catch (Exception e) {
            Logger.e("game.cfg cannot be read!");
        }

        UserInformation userInformation = UserInformation.getInstance();
        userInformation.setAppid(config.getProperty("SDK_APPID", ""));
        userInformation.setData_c_game_id(config.getProperty("SDK_C_GAME_ID", ""));
        userInformation.setData_referer(config.getProperty("SDK_REFERER", ""));
        userInformation.setData_device_code(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        // Set before the report manager's init below, which reads the ad config from here.
        userInformation.setAdConfigProperties(config);
        userInformation.getmUser().setLogin_account(ApplicationPrefUtils.getString(this, "login_account", ""));

        // Only the exact value "1" turns the logo on; a missing key, "0", "true" or " 1" leaves it
        // off.
        AccountManager.getInstance().setShowLogo("1".equals(config.getProperty("SDK_IS_SHOW_LOGO", "0")));
        // Passes the class name rather than the class, and UrlManager then looks URLs up by field
        // name.
        UrlManager.getInstance().setUrlClazzName(SDKUrlConfig.class.getName());

        ThirdDataReportManager.getInstance(this).init(this);
        ThirdDataReportManager.getInstance(this).reportLaunch();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Each new activity also goes to the report manager's init, after the
                // Application-level init above.
                ThirdDataReportManager.getInstance(activity).init(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Replaced on every resume, so SDKAppManager always holds the activity resumed
                // most recently.
                SDKAppManager.getInstance().setContext(activity);
                ThirdDataReportManager.getInstance(activity).onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ThirdDataReportManager.getInstance(activity).onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
