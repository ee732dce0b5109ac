/*
 * Counts down with Android's CountDownTimer and, on each tick, writes the remaining time into one
 * TextView as a days, hours, minutes and seconds string built by formatLongToTimeStr.
 */
package com.zallevan.zendevo.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 自定义计时器，用于需要倒计时View的地方。自定义计时追加了格式化时间的方法
 */
public class CoundDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    /**
     * @param textView          需要会写读秒的textView
     * @param millisInFuture    总计时长
     * @param countDownInterval 计时的时间间隔
     */
    public CoundDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {//参数的单位是毫秒，所以改为秒
        // Integer division truncates, so 59999 ms shows as 59 seconds.
        mTextView.setText(formatLongToTimeStr(millisUntilFinished / 1000));
    }

    /**
     * Nothing is written on finish, so the view keeps the text of the last tick.
     */
    @Override
    public void onFinish() {
    }


    /**
     * 将秒数格式化为"剩余：0天0小时29分59秒"这种字符串
     *
     * @param second 剩余秒数
     * @return 格式化后的字符串
     */
    public String formatLongToTimeStr(Long second) {
        int hour, minute;
        int day = 0;
        hour = 0;
        minute = 0;
        // Each step carries the overflow upward: 90061 seconds gives 1501 minutes and 1 second,
        // then 25 hours and 1 minute, then 1 day and 1 hour.
        int temp = second.intValue();
        if (temp >= 60) {
            minute = temp / 60;
            temp = temp % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour >= 24) {
            day = hour / 24;
            hour = hour % 24;
        }
        return "剩余：" + day + "天" + hour + "小时" + minute + "分" + temp + "秒";
    }

}
