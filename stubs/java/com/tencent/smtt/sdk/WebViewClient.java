// Stand-in for Tencent's X5 web SDK (com.tencent.smtt.sdk, not rebuilt here): only the members this app calls.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.view.KeyEvent;

/**
 * Hears a WebView's page events. By default the WebView loads every URL itself and handles every
 * key.
 */
public class WebViewClient {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
