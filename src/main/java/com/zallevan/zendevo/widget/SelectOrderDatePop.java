/*
 * A bottom popup that lists the given date strings as tappable rows. Tapping a row passes its text
 * to PopSelectDateCall.selectDate and closes the popup; the cancel text only closes it. The
 * constructor does all the work: it inflates the layout, configures the window, then builds one
 * row per list entry in list order.
 */
package com.zallevan.zendevo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.R;

import java.util.List;

public class SelectOrderDatePop extends PopupWindow {

    /**
     * Receives exactly the text shown on the tapped row.
     */
    public interface PopSelectDateCall{
        void selectDate(String date);
    }

    private Context mContext;
    private List<String> mDateList;
    private PopSelectDateCall mCall;

    public SelectOrderDatePop(Context context, List<String> dateList, PopSelectDateCall call) {
        super(context);
        mContext = context;
        mDateList = dateList;
        mCall = call;
        LinearLayout v = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.select_date_pop_layout, null);
        LinearLayout linear_content = v.findViewById(R.id.linear_content);
        TextView txt_cancel = v.findViewById(R.id.txt_cancel);

        // 设置视图
        this.setContentView(v);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体显示时的动画，从底部向上弹出
        this.setAnimationStyle(R.style.pop_window_anim);
        this.setOutsideTouchable(true);


        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The rows are created in code rather than inflated: full width, 50dp high, with centred
        // 18sp text. An empty list shows only the cancel text.
        for (int i = 0; i < mDateList.size(); i++) {
            TextView txt_date = new TextView(mContext);
            txt_date.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ToolUtils.dp2px(50)));
            txt_date.setGravity(Gravity.CENTER);
            txt_date.setTextSize(18);
            txt_date.setTextColor(Color.parseColor("#222222"));
            txt_date.setText(mDateList.get(i));
            txt_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read back from the clicked view, so the callback gets the
                    // displayed string. mCall must be non-null or the click throws.
                    TextView txt_date = (TextView) v;
                    mCall.selectDate(txt_date.getText().toString());
                    // The popup is dismissed only after the callback has returned.
                    dismiss();
                }
            });

            linear_content.addView(txt_date);
        }

    }
}
