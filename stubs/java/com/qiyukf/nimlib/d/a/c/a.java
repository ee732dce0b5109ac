// Stand-in for the Qiyu customer-service SDK (com.qiyukf, a hosted service not rebuilt here):
// only the members this app calls, under the names the app's a.java uses.
package com.qiyukf.nimlib.d.a.c;

import android.content.Context;
import android.os.Handler;

/**
 * The SDK's main-thread handler.
 */
public class a {

    private static Handler handler;

    public static Handler b(Context context) {
        if (handler == null) {
            handler = new Handler(context.getMainLooper());
        }
        return handler;
    }
}
