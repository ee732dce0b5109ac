/*
 * Turns a TextView into a disabled countdown label and re-enables it when the timer ends; start()
 * from CountDownTimer begins the count.
 */
package zendevo.zallevan.com.data.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复为"重新获取"
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Rounds up: 59001 ms left shows 60 and 59000 shows 59, so a tick never reads 0.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
    }

    /**
     * 计时结束，或调用方在请求失败时直接调用以恢复按钮
     */
    @Override
    public void onFinish() {
        // When a caller invokes onFinish early, cancel stops the remaining ticks; after a normal
        // finish it has no effect.
        cancel();
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
