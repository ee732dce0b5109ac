/*
 * Binds each entry to a row with a name, an icon, a status label and an order-count badge. Every
 * text field is set to an empty string when its value is missing, so a recycled row shows no stale
 * text. The icon comes from a remote URL when one is present, otherwise from a local resource id.
 */
package com.zallevan.zendevo.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.MyFrontModel;
import com.zallevan.zendevo.widget.lrecycler.adapter.ListBaseAdapter;
import com.zallevan.zendevo.widget.lrecycler.adapter.SuperViewHolder;

public class MyFrontsAdapter extends ListBaseAdapter<MyFrontModel> {

    public MyFrontsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_fronts_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView txtOrderNumber = holder.getView(R.id.txt_order_number);
        // Logs each bound position at verbose level under the tag "zdxfront".
        Log.v("zdxfront","    position-> "+" "+ position);
        if (position < getDataList().size()){
            if (getDataList().get(position) != null){
                MyFrontModel myFrontModel = getDataList().get(position);
                if (myFrontModel != null){
                    if (!TextUtils.isEmpty(myFrontModel.name)){
                        tvName.setText(myFrontModel.name);
                    }else{
                        tvName.setText("");
                    }

                    // The icon URL takes priority over localSourceId. When the URL is empty and
                    // the id is 0 or negative, the view is left untouched and may still show a
                    // recycled row's image.
                    if (!TextUtils.isEmpty(myFrontModel.icon)){
                        Picasso.with(mContext)
                                .load(myFrontModel.icon)
                                .into(ivIcon);
                    }else{
                        if (myFrontModel.localSourceId > 0){
                            ivIcon.setImageResource(myFrontModel.localSourceId);
                        }
                    }

                    // The raw status value is turned into display text by ToolUtils rather than
                    // shown as is.
                    if (!TextUtils.isEmpty(myFrontModel.status)){
                        tvStatus.setText(ToolUtils.getGroupBuyStatusStr(myFrontModel.status));
                    }else{
                        tvStatus.setText("");
                    }
                    // The badge is hidden when orderNum is empty or exactly "0". Any other string,
                    // including "00", is shown verbatim.
                    if(!TextUtils.isEmpty(myFrontModel.orderNum) && !myFrontModel.orderNum.equals("0")) {
                        txtOrderNumber.setVisibility(View.VISIBLE);
                        txtOrderNumber.setText(myFrontModel.orderNum);
                    }else {
                        txtOrderNumber.setVisibility(View.GONE);
                    }

                }
            }
        }
    }
}
