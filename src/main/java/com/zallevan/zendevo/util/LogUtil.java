/*
 * Writes messages at error level through android.util.Log, splitting long ones into slices of
 * LOG_MAXLENGTH characters.
 */
package com.zallevan.zendevo.util;

import android.util.Log;

public class LogUtil {

    /**
     * 是否打印日志
     */
    private static boolean is_debug = true;

    /**
     * 允许打印的日志的最大长度 ，
     */
    private static int LOG_MAXLENGTH = 2000;

    /**
     * 日志打印（Log.e），长文本分段打印，最多100段，可以通过修改LOG_MAXLENGTH 的大小，修改每段打印的最大长度
     *
     * @param tag 要打印的log的标签
     * @param msg 要打印的log的内容
     */
    public static void e(String tag, String msg) {
        if (is_debug) {
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // Full slices get their index appended to the tag, and the remainder gets the plain
            // tag. A 4500-character message logs 0-2000 as tag0, 2000-4000 as tag1 and 4000-4500
            // as tag. After 100 full slices the loop ends, so text past 200000 characters is not
            // logged.
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于允许打印的最大长度的
                if (strLength > end) {
                    Log.e(tag + i, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;

                } else {//此时剩下的文本已经小于允许打印的最大长度
                    Log.e(tag, msg.substring(start, strLength));
                    break;
                }
            }
        }
    }
}
