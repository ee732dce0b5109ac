/*
 * Restyles the inherited countdown views right after super() returns, so the superclass
 * constructor must already have bound them. Digits become white on black blocks, colons black on
 * white, and the content strip white. All digits and colons then get one shared pixel text size.
 */
package com.zallevan.zendevo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import zendevo.zallevan.com.data.utils.ToolUtils;

public class QiangouDownTimerView extends SnapUpCountDownTimerView {
    public QiangouDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tv_hour_decade.setTextColor(Color.WHITE);
        tv_min_decade.setTextColor(Color.WHITE);
        tv_sec_decade.setTextColor(Color.WHITE);

        tv_hour_decade.setBackgroundColor(Color.BLACK);
        tv_min_decade.setBackgroundColor(Color.BLACK);
        tv_sec_decade.setBackgroundColor(Color.BLACK);

        tv_hour_unit.setTextColor(Color.WHITE);
        tv_min_unit.setTextColor(Color.WHITE);
        tv_sec_unit.setTextColor(Color.WHITE);

        ll_hour.setBackgroundColor(Color.BLACK);
        ll_min.setBackgroundColor(Color.BLACK);
        ll_sec.setBackgroundColor(Color.BLACK);

        ll_content.setBackgroundColor(Color.WHITE);

        colon_hour.setTextColor(Color.BLACK);
        colon_hour.setBackgroundColor(Color.WHITE);
        colon_minute.setTextColor(Color.BLACK);
        colon_minute.setBackgroundColor(Color.WHITE);

        // The dp value is converted to pixels once so every digit and colon uses the same size.
        // Passing COMPLEX_UNIT_PX keeps setTextSize from scaling that value a second time.
        int size = ToolUtils.dp2px(8);
        tv_hour_decade.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tv_min_decade.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tv_sec_decade.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        tv_hour_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tv_min_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tv_sec_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        colon_hour.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        colon_minute.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
