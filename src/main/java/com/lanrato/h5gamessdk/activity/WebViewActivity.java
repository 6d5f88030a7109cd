/*
 * Opens one web page full-screen in a plain WebView, taking the address and the window title from
 * the launching intent's extras rather than from any saved state.
 */
package com.lanrato.h5gamessdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the intent's "url" in a WebView, with "title" as its title.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
