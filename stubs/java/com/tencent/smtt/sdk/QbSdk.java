// Stand-in for Tencent's X5 web SDK (com.tencent.smtt.sdk, not rebuilt here): only the members this app calls.
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Start-up of the X5 core. The stand-in has no X5 core: its WebView renders with the system
 * WebView, so the view init reports false.
 */
public class QbSdk {

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        /**
         * @param isX5Core true when the X5 core loaded, false when the system WebView is used
         */
        void onViewInitFinished(boolean isX5Core);
    }
}
