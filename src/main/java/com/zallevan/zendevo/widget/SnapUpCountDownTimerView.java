package com.zallevan.zendevo.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.interfaces.ITimerDownCallBack;

/**
 * 抢购倒计时：时、分、秒各两位数字。setTime 设好剩余时间，start 开始每秒走一次，到 0 停下并通知 setTimerDownCallBack 给的回调。
 * Subclasses give another layout through inflateXML; it must hold the same ids.
 */
public class SnapUpCountDownTimerView extends LinearLayout {
    protected LinearLayout ll_content;
    protected LinearLayout ll_hour, ll_min, ll_sec;
    protected TextView tv_hour_decade, tv_hour_unit;
    protected TextView tv_min_decade, tv_min_unit;
    protected TextView tv_sec_decade, tv_sec_unit;
    protected TextView colon_hour, colon_minute;

    /**
     * Seconds left as given to setTime.
     */
    private long totalSeconds = 0;
    /**
     * elapsedRealtime at which the countdown reaches zero. Each tick reads the clock, so a view
     * that was detached for a while shows the right time when it comes back.
     */
    private long endTime = 0;
    private boolean running = false;
    /**
     * 倒计时走到 0 时回调，可为空
     */
    private ITimerDownCallBack timerDownCallBack;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Rounded up, so a full second is shown until it has passed.
            long left = (endTime - SystemClock.elapsedRealtime() + 999) / 1000;
            if (left <= 0) {
                running = false;
                showTime(0);
                if (timerDownCallBack != null) {
                    timerDownCallBack.onTimerComplete();
                }
                return;
            }
            showTime(left);
            postDelayed(this, 1000);
        }
    };

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, inflateXML(), this);
        ll_content = findViewById(R.id.ll_content);
        ll_hour = findViewById(R.id.ll_hour);
        ll_min = findViewById(R.id.ll_min);
        ll_sec = findViewById(R.id.ll_sec);
        tv_hour_decade = findViewById(R.id.tv_hour_decade);
        tv_hour_unit = findViewById(R.id.tv_hour_unit);
        tv_min_decade = findViewById(R.id.tv_min_decade);
        tv_min_unit = findViewById(R.id.tv_min_unit);
        tv_sec_decade = findViewById(R.id.tv_sec_decade);
        tv_sec_unit = findViewById(R.id.tv_sec_unit);
        colon_hour = findViewById(R.id.colon_hour);
        colon_minute = findViewById(R.id.colon_minute);
    }

    /**
     * 布局文件，子类可换
     */
    public int inflateXML() {
        return R.layout.snap_up_count_down_timer_view;
    }

    public void setTimerDownCallBack(ITimerDownCallBack timerDownCallBack) {
        this.timerDownCallBack = timerDownCallBack;
    }

    /**
     * Hours are not capped: 25 h shows as 25.
     */
    public void setTime(int hour, int minute, int second) {
        totalSeconds = hour * 3600L + minute * 60L + second;
        showTime(totalSeconds);
    }

    /**
     * Starts counting down from the time last given to setTime. Calling it again restarts from
     * that time.
     */
    public void start() {
        endTime = SystemClock.elapsedRealtime() + totalSeconds * 1000;
        running = true;
        removeCallbacks(ticker);
        postDelayed(ticker, 1000);
    }

    private void showTime(long seconds) {
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        tv_hour_decade.setText(String.valueOf(hour / 10));
        tv_hour_unit.setText(String.valueOf(hour % 10));
        tv_min_decade.setText(String.valueOf(minute / 10));
        tv_min_unit.setText(String.valueOf(minute % 10));
        tv_sec_decade.setText(String.valueOf(second / 10));
        tv_sec_unit.setText(String.valueOf(second % 10));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A list may detach and attach this view again while it scrolls.
        if (running) {
            removeCallbacks(ticker);
            post(ticker);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(ticker);
    }
}
