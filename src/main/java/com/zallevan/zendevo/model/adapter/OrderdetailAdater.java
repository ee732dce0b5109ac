/*
 * Binds each goods line of an order to a row with its image, name, attributes, price and a count
 * shown as "x" plus the number. The old-price field is filled but always hidden, so only the
 * current price is visible.
 */
package com.zallevan.zendevo.model.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.OrderDetailModel;
import com.zallevan.zendevo.widget.lrecycler.adapter.ListBaseAdapter;
import com.zallevan.zendevo.widget.lrecycler.adapter.SuperViewHolder;

public class OrderdetailAdater extends ListBaseAdapter<OrderDetailModel.Goods> {
    private Context context;
    public OrderdetailAdater(Context context){
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_item_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView iv_goods = holder.getView(R.id.iv_goods);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_attrs = holder.getView(R.id.tv_attrs);
        TextView tvLimit = holder.getView(R.id.tv_limit);
        TextView tv_new_price = holder.getView(R.id.tv_new_price);
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        TextView tv_count = holder.getView(R.id.tv_count);
        // Out-of-range positions and null goods leave the row untouched.
        if (position < getDataList().size()) {
            OrderDetailModel.Goods goods = getDataList().get(position);
            if (goods != null) {
                Picasso.with(context).load(goods.images).into(iv_goods);
                tv_name.setText(goods.name);
                // The attribute strings are concatenated, each followed by one space. For example,
                // ["red", "L"] becomes "red L " with a trailing space. A null or empty list gives
                // an empty string.
                String attr = "";
                if((goods.relationInfo !=null)&&(goods.relationInfo.size()>0)){
                    for(int i =0;i< goods.relationInfo.size();i++){
                        attr += goods.relationInfo.get(i);
                        attr += " ";
                    }
                }
                tv_count.setText("x"+goods.count);
                tv_attrs.setText(attr);
                tv_new_price.setText(goods.price);
                // The old-price field gets the same price with a "¥" prefix but is hidden on the
                // next line, so it never appears.
                tv_old_price.setText("¥"+goods.price);
                tv_old_price.setVisibility(View.GONE);
            }
        }
    }
}
