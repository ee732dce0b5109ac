/*
 * Shows a product's parameters in a full-width popup. The constructor inflates the window layout,
 * adds one name/value row per list entry to ll_params, and then configures the popup window. The
 * popup closes on the OK button, on a finger release above the ll_window panel, or on a touch
 * outside the window. It keeps the caller's list itself rather than a copy.
 */
package com.zallevan.zendevo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.GoodsDetailModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsParamsWindow extends PopupWindow{

    private View view;
    private LinearLayout ll_params;
    List<GoodsDetailModel.product_params> list = new ArrayList<>();
    public GoodsParamsWindow(final Context context,List<GoodsDetailModel.product_params> ll){
        list.clear();
        list = ll;
        view = LayoutInflater.from(context).inflate(R.layout.goods_param_window,
                null);
        ll_params = view.findViewById(R.id.ll_params);

        // Each entry gets a full-width row sized to its content. An empty list leaves ll_params
        // with no rows.
        for(int i=0;i<list.size();i++){
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            ll_params.addView(getParamItemView(context,list.get(i)),param);

        }

        // Together with the background drawable set below, this lets a touch outside the popup
        // window dismiss it.
        setOutsideTouchable(true);
        // Every touch on the root view is consumed. A release whose y is above ll_window's top,
        // for example y = 120 with the panel top at 400, counts as a tap on the area around the
        // panel and dismisses the popup.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.ll_window).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });

        /**
         ** 设置视图
         **/
        this.setContentView(view);
        /**
         ** 设置弹出窗体的宽 **/
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        /**
         ** 设置弹出窗体的高 **/
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        /**
         ** 设置弹出窗体可点击 **/
        this.setFocusable(true);
        /**
         ** 实例化一个ColorDrawable颜色为半透明 **/
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        /**
         ** 设置弹出窗体的背景 **/
        this.setBackgroundDrawable(dw);
        /**
         ** 设置弹出窗体显示时的动画，从底部向上弹出 **/
        this.setAnimationStyle(R.style.pop_window_anim);
    }


    /**
     * Builds one param_item row. A null entry gives a row with empty name and value texts instead
     * of failing.
     */
    private View getParamItemView(Context context,GoodsDetailModel.product_params param){

        View view = LayoutInflater.from(context).inflate(
                R.layout.param_item, null);

        TextView tv_param_name = view.findViewById(R.id.tv_param_name);
        tv_param_name.setText(param!=null?param.param_name:"");
        TextView tv_param_desc = view.findViewById(R.id.tv_param_desc);
        tv_param_desc.setText(param!=null?param.param_value:"");

        return view;
    }


}
