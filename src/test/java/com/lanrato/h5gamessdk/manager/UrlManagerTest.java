/*
 * Robolectric tests of UrlManager through its public calls. They cover page URLs built from
 * SDKUrlConfig with the common query parameters, pages that depend on orientation, opening pages
 * in WebViewActivity, and a reused WebView dialog over the activity in front. Each test begins
 * with startApp, inherited from AppTestSupport, then sets preferences or singleton fields before
 * calling UrlManager.
 */
package com.lanrato.h5gamessdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanrato.h5gamessdk.activity.WebViewActivity;
import com.lanrato.h5gamessdk.model.UserInformation;
import com.lanrato.h5gamessdk.view.SQWebviewDialog;
import com.mitanor.speed.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class UrlManagerTest extends AppTestSupport {

    /**
     * Drops the query so the page's base address can be compared apart from its parameters.
     */
    private static String withoutQuery(String url) {
        return Uri.parse(url).buildUpon().clearQuery().build().toString();
    }

    private static WebView webView(Activity activity) {
        // WebViewActivity's WebView is its whole content view, so it is the first child of the
        // android.R.id.content frame.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void pageUrlsCarryThePageTypeAndTheCommonParameters() {
        Activity activity = startApp();
        // user_token comes from the "app_pst" preference and login_account from "login_account",
        // as the asserts below check.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("login_account", "player1").putString("app_pst", "token1").commit();
        UserInformation.getInstance().setData_device_code("device1");
        // Set first so the assert after getFloatViewURL shows that building a page URL clears it.
        PayManager.getInstance().isGoPay = true;

        Uri kefu = Uri.parse(UrlManager.getInstance().getFloatViewURL(activity, 3));
        assertFalse(PayManager.getInstance().isGoPay);
        assertEquals("http://127.0.0.1:8080/sdk/kefu", withoutQuery(kefu.toString()));
        // pagetype echoes the second argument; the fixed values below, such as "37" for platform,
        // are what each page URL carries here.
        assertEquals("3", kefu.getQueryParameter("pagetype"));
        assertEquals("37", kefu.getQueryParameter("platform"));
        assertEquals("device1", kefu.getQueryParameter("clientid"));
        // pagestyle 1 goes with the default portrait configuration; the landscape test expects 2.
        assertEquals("1", kefu.getQueryParameter("pagestyle"));
        assertEquals("token1", kefu.getQueryParameter("user_token"));
        assertEquals("1001", kefu.getQueryParameter("game_id"));
        assertEquals("2001", kefu.getQueryParameter("c_game_id"));
        assertEquals("4", kefu.getQueryParameter("appstyle"));
        assertEquals("3.14.2", kefu.getQueryParameter("version_name"));
        assertEquals("1", kefu.getQueryParameter("is_sq"));
        assertEquals("player1", kefu.getQueryParameter("login_account"));

        String helper = UrlManager.getInstance().getFloatViewURL(activity, 1);
        // Page type 1 picks the helper page, in its portrait form here.
        assertEquals("http://127.0.0.1:8080/sdk/helper/port", withoutQuery(helper));
        assertEquals("1", Uri.parse(helper).getQueryParameter("pagetype"));
        assertEquals("http://127.0.0.1:8080/sdk/pay", UrlManager.getInstance().getUrlOfPay());
    }

    @Test
    @Config(qualifiers = "land")
    public void settingsAndParametersFollowTheirRules() {
        Activity activity = startApp();
        Uri helper = Uri.parse(UrlManager.getInstance().getFloatViewURL(activity, 1));
        assertEquals("http://127.0.0.1:8080/sdk/helper/land", withoutQuery(helper.toString()));
        assertEquals("2", helper.getQueryParameter("pagestyle"));

        // Passing false leaves out login_account, while the other common parameters, such as
        // platform, are still added.
        Uri noAccount = Uri.parse(UrlManager.getInstance().appendParams2WebUrl(activity, "http://127.0.0.1/a", false));
        assertNull(noAccount.getQueryParameter("login_account"));
        assertEquals("37", noAccount.getQueryParameter("platform"));
        // A name with no matching SDKUrlConfig field yields an empty string, not null.
        assertEquals("", UrlManager.getInstance().getUrlByName("SDK_NO_SUCH_URL"));
    }

    @Test
    public void startWebViewOpensThePageInWebViewActivity() {
        Activity activity = startApp();
        Bundle extra = new Bundle();
        extra.putString("from", "float");
        UrlManager.getInstance().startWebView(activity, "http://127.0.0.1:8080/sdk/news", "News", extra);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("News", intent.getStringExtra("title"));
        assertEquals("float", intent.getStringExtra("from"));
        // Building the activity from the captured intent checks that it shows the title and loads
        // the given URL.
        Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("News", page.getTitle().toString());
        assertEquals("http://127.0.0.1:8080/sdk/news", shadowOf(webView(page)).getLastLoadedUrl());

        // A null activity and an empty URL must both return without starting anything or throwing.
        UrlManager.getInstance().startWebView(null, "http://127.0.0.1:8080/sdk/news", "News", null);
        UrlManager.getInstance().startWebView(activity, "", "News", null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dialogWebViewShowsOneDialogOverTheActivityInFront() {
        Activity activity = startApp();
        // An empty URL gives null.
        assertNull(UrlManager.getInstance().startDialogWebView("Help", ""));

        SQWebviewDialog dialog = UrlManager.getInstance().startDialogWebView("Help", "http://127.0.0.1:8080/sdk/help");
        assertTrue(dialog.isShowing());
        // A dialog wraps its context, so the base context is what is compared to the front
        // activity.
        assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        WebView webView = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1:8080/sdk/help", shadowOf(webView).getLastLoadedUrl());

        // Not forced, a back press closes it; a later call shows the same dialog with the new page.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertSame(dialog, UrlManager.getInstance().startDialogWebView("Other", "http://127.0.0.1:8080/sdk/other"));
        assertTrue(dialog.isShowing());
        assertEquals("http://127.0.0.1:8080/sdk/other", shadowOf(webView).getLastLoadedUrl());
        // The title argument is applied to the reused dialog too.
        assertEquals("Other", shadowOf(dialog).getTitle().toString());

        // setForce(true) makes the dialog non-cancelable, so back no longer closes it.
        dialog.setForce(true);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // Once another activity is in front, the dialog opens over it.
        activity.finish();
        // setup() takes the new activity through resume, which makes it the one in front.
        Activity next = Robolectric.buildActivity(activity.getClass()).setup().get();
        SQWebviewDialog nextDialog = UrlManager.getInstance().startDialogWebView("Help", "http://127.0.0.1:8080/sdk/help");
        // Because the earlier dialog belongs to the old activity, this check can only pass if a
        // new dialog was made for the new one.
        assertSame(next, ((ContextWrapper) nextDialog.getContext()).getBaseContext());
        assertTrue(nextDialog.isShowing());
    }
}
