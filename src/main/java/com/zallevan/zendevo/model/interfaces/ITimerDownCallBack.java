package com.zallevan.zendevo.model.interfaces;

/**
 * 倒计时结束的回调。
 */
public interface ITimerDownCallBack {
    void onTimerComplete();
}
