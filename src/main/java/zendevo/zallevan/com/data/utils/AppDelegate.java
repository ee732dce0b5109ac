package zendevo.zallevan.com.data.utils;

import android.content.Context;

/**
 * 全局 Context，由 Application.attachBaseContext 设置
 */
public class AppDelegate {

    private static Context sContext;

    /**
     * isMainProcess tells whether this is the process named after the package; nothing here
     * depends on it, every process keeps its context.
     */
    public static void initContext(Context context, boolean isMainProcess) {
        sContext = context;
    }

    public static Context getAppContext() {
        return sContext;
    }
}
