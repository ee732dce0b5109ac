/*
 * A countdown timer view that only overrides inflateXML, so it behaves as SnapUpCountDownTimerView
 * with view_countdowntimer_main as its layout.
 */
package com.zallevan.zendevo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zallevan.zendevo.R;

public class MainSnapUpCountDownTimerView extends SnapUpCountDownTimerView {

    public MainSnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int inflateXML() {
        return R.layout.view_countdowntimer_main;
    }
}
