/*
 * Builds web page URLs for the SDK and opens them, either in WebViewActivity or in a reusable
 * dialog. Base URLs come from static fields of a class named by setUrlClazzName, read by
 * reflection in getUrlByName. getFloatViewURL picks a base URL by page type and screen
 * orientation. appendParams2WebUrl then adds the common query parameters from preferences,
 * UserInformation and AccountManager. setUrlClazzName must be called before any lookup, otherwise
 * every URL comes back as an empty string.
 */
package com.lanrato.h5gamessdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanrato.h5gamessdk.activity.WebViewActivity;
import com.lanrato.h5gamessdk.model.UserInformation;
import com.lanrato.h5gamessdk.view.SQWebviewDialog;
import com.gamesdk.baselibs.utils.ApplicationPrefUtils;
import com.gamesdk.baselibs.utils.Logger;
import com.gamesdk.baselibs.utils.StringVerifyUtil;

import java.lang.reflect.Field;

/**
 * Description：管理url，包括拼接url  打开webview等
 */

public class UrlManager {
    private static final String PLATFORM = "37";
    private static final String NAME_PAGE_STYLE = "pagestyle";
    private static final String NAME_PAGE_TYPE = "pagetype";
    public static final String NAME_IS_SQ = "is_sq";//SQ标示
    private static UrlManager instance;
    /**
     * Static and filled by the first successful Class.forName, then reused for every lookup, even
     * if mClazzName is changed later.
     */
    private static Class<?> mClazz;
    private String mClazzName;

    /**
     * Kept so startDialogWebView can reuse one dialog for as long as the owning Activity stays the
     * same.
     */
    private SQWebviewDialog webviewDialog;

    public static UrlManager getInstance() {
        if (instance == null) {
            synchronized (UrlManager.class) {
                if (instance == null) {
                    instance = new UrlManager();
                }
            }
        }
        return instance;
    }

    private UrlManager() {
    }

    /**
     * Page type 3 uses SDK_KEFU_CONTROLLER_URL. Any other type uses SDK_HELPER_URL in landscape or
     * SDK_HELPER_URL_PORT otherwise. Every call also clears PayManager.isGoPay as a side effect.
     */
    public String getFloatViewURL(Context context, int pageType) {
        boolean isLandScreen = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;

        PayManager.getInstance().isGoPay = false;

        Uri.Builder builder;
        if (pageType == 3) {
            builder = Uri.parse(getInstance().getUrlByName("SDK_KEFU_CONTROLLER_URL")).buildUpon();
        }else {
            builder = Uri.parse(isLandScreen ? getInstance().getUrlByName("SDK_HELPER_URL") :
                    getInstance().getUrlByName("SDK_HELPER_URL_PORT")).buildUpon();
        }
        builder.appendQueryParameter(NAME_PAGE_TYPE, "" + pageType);
        return appendParams2WebUrl(context, builder.toString());
    }

    /**
     * 为url拼接公共参数 (登录账户,游戏id等)
     */
    public String appendParams2WebUrl(Context context, String url) {
        return appendParams2WebUrl(context,url,true);
    }
    /**
     * 为url拼接公共参数 (登录账户,游戏id等)
     */
    public String appendParams2WebUrl(Context context, String url, boolean isAppendLoginAccount) {
        // appendQueryParameter adds encoded parameters after any already in the url, so a name
        // that is already present ends up twice.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Missing preferences give empty strings, which are still appended, for example
        // user_token= with no value.
        String loginAccount = ApplicationPrefUtils.getString(context,
                "login_account", "");
        String token = ApplicationPrefUtils.getString(context,
                "app_pst", "");
        String appId = UserInformation.getInstance().getAppid();
        boolean isLandScreen = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;

        builder.appendQueryParameter("platform", PLATFORM);
        builder.appendQueryParameter("clientid", UserInformation.getInstance().getData_device_code());
        // Recomputed from the current orientation on each call: 2 in landscape, 1 otherwise.
        builder.appendQueryParameter("pagestyle", isLandScreen ? "2" : "1");
        builder.appendQueryParameter("user_token", token);
        builder.appendQueryParameter("game_id", appId);
        builder.appendQueryParameter("c_game_id", UserInformation.getInstance().getData_c_game_id());
        builder.appendQueryParameter("appstyle", "4");
        builder.appendQueryParameter("version_name", "3.14.2");
        builder.appendQueryParameter(NAME_IS_SQ,AccountManager.getInstance().isShowLogo()?"1":"2");//是否是SQ

        // Callers pass false to leave login_account out of the URL.
        if(isAppendLoginAccount) {
            builder.appendQueryParameter("login_account", loginAccount);
        }
        return builder.toString();
    }

    /**
     * 打开 webview
     * @param params 额外的参数
     */
    public void startWebView(Context context, String url, String title,Bundle params) {
        // Does nothing for a null context or an empty url.
        if(context == null || StringVerifyUtil.isEmpty(url)){
            return;
        }
        Logger.i("new startWebView url=" + url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);

        if(params!= null){
            // putExtras runs after url and title are set, so a "url" or "title" key in params
            // replaces them.
            intent.putExtras(params);
        }
        context.startActivity(intent);
    }

    public void setUrlClazzName(String clazzName) {
        this.mClazzName = clazzName;
    }

    public String getUrlByName(String name) {
        return getUrlByName(mClazzName, name);
    }

    public String getUrlOfPay(){
        return getUrlByName("SDK_PAY_URL");
    }

    /**
     * Reads a static field by its trimmed name, using field.get(null). Any failure yields "" after
     * logging, for example an unknown name, an instance field or an inaccessible field. A field
     * holding null yields the text "null" from String.valueOf.
     */
    private String getUrlByName(String clazzName, String name) {
        String url = "";
        try {
            if (!TextUtils.isEmpty(clazzName) && !TextUtils.isEmpty(name)) {
                if (mClazz == null) {
                    mClazz = Class.forName(clazzName);
                }
                Field field = mClazz.getDeclaredField(name.trim());
                url = String.valueOf(field.get(null));
            }
        } catch (Exception e) {
            Log.e(Logger.TAG, "getUrlValue fail, fieldName:" + name);
        }
        return url;
    }

    /**
     * 以对话框形式打开 webview，url 为空时返回 null
     */
    public SQWebviewDialog startDialogWebView(String title, String url){
        if(TextUtils.isEmpty(url)){
            return null;
        }
        // The SDK context must be an Activity here, since it is cast directly.
        Activity activity = (Activity)SDKAppManager.getInstance().getContext();
        // A new dialog is built only when none exists or its owner differs from the current
        // Activity. Otherwise the same instance gets the new title and url, and setForce(false) is
        // applied only on creation.
        if (webviewDialog == null || webviewDialog.getOwnerActivity() != activity) {
            webviewDialog = new SQWebviewDialog(activity);
            webviewDialog.setForce(false);
        }
        webviewDialog.setTitle(title);
        webviewDialog.show();
        webviewDialog.loadUrl(url);

        return webviewDialog;
    }
}
