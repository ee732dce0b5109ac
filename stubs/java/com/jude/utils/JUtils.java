// Replacement for com.jude:utils (not served by any registry): only the members this app calls.
package com.jude.utils;

import android.app.Application;
import android.content.Context;

/**
 * 工具库的入口：initialize 记下应用的 Context，供库里其它工具使用。
 */
public class JUtils {
    private static Context mApplicationContext;

    public static void initialize(Application app) {
        mApplicationContext = app.getApplicationContext();
    }
}
