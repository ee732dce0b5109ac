// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, a hosted service not rebuilt
// here): only the members this app calls.
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

/**
 * The customer-service entry. The stand-in has no server: its service screen answers quick-reply
 * queries from a fixed local list.
 */
public class Unicorn {

    private static String appKey;
    private static UnicornImageLoader imageLoader;
    private static YSFUserInfo userInfo;

    /**
     * The stand-in posts no notifications, so the options are not kept.
     */
    public static void init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.appKey = appKey;
        Unicorn.imageLoader = imageLoader;
    }

    /**
     * True once init has run.
     */
    public static boolean isServiceAvailable() {
        return appKey != null;
    }

    public static void setUserInfo(YSFUserInfo userInfo) {
        Unicorn.userInfo = userInfo;
    }

    /**
     * The user set last, or null after logout; the service screen greets them.
     */
    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static void logout() {
        userInfo = null;
    }

    /**
     * Opens the service screen titled title. The app key names the session.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        ServiceMessageActivity.start(context, title, source, appKey);
    }

    /**
     * The loader given to init; the service screen shows the product card's picture with it.
     */
    public static UnicornImageLoader getImageLoader() {
        return imageLoader;
    }
}
