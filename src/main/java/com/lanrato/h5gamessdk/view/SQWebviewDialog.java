/*
 * Wraps a WebView as a dialog's whole content, so a page can be shown over an activity.
 */
package com.lanrato.h5gamessdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

/**
 * A dialog holding a WebView. A forced dialog cannot be cancelled.
 */
public class SQWebviewDialog extends Dialog {

    private WebView webView;

    public SQWebviewDialog(Activity activity) {
        super(activity);
        // Recorded so getOwnerActivity returns the activity this dialog was made for.
        setOwnerActivity(activity);
        webView = new WebView(activity);
        setContentView(webView);
    }

    public void setForce(boolean force) {
        // A forced dialog ignores back presses and outside taps, since neither can cancel a
        // non-cancelable dialog.
        setCancelable(!force);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
