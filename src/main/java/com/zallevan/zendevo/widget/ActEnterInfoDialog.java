/*
 * Builds a centered confirmation dialog four fifths of the screen wide, with one centered line of
 * text for each given string. A close button dismisses the dialog and a confirm button runs the
 * caller's listener.
 */
package com.zallevan.zendevo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.R;

import java.util.List;

/**
 * 活动确定提交对话框
 */
public class ActEnterInfoDialog extends Dialog {


    public ActEnterInfoDialog(@NonNull Context context, View.OnClickListener onClickListener, List<String> infoList) {
        super(context);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(R.layout.act_enter_info_dialog_layout);
        // The context must be an Activity, because the cast here needs its window manager to read
        // the display size.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide display gives
        // 864.
        lp.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.drawable.custom_dialog_bg);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.btn_close).setOnClickListener(view -> {
            dismiss();
        });

        // The confirm button only runs the caller's listener, so the caller must dismiss the
        // dialog if it should close.
        findViewById(R.id.btn_sure).setOnClickListener(onClickListener);

        LinearLayout linearInfo = findViewById(R.id.linear_info);
        // Strings are added in list order, one TextView each, and an empty list leaves the info
        // area empty.
        for (int i = 0; i < infoList.size(); i++) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, ToolUtils.dp2px(30)));
            textView.setText(infoList.get(i));
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#252525"));
            textView.setGravity(Gravity.CENTER);
            linearInfo.addView(textView);
        }
    }

}
