/*
 * Lists the goods of an order, one row per item. Each row shows a picture, a name, joined
 * attribute text, a quantity and a price. The flag given to the constructor shows or hides the tag
 * view on every row alike.
 */
package com.zallevan.zendevo.widget.lrecycler.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.OrderModel;

public class OrderAdapter extends ListBaseAdapter<OrderModel.OrderGoods> {

    private Context context;
    /**
     * Fixed for the adapter's life, since it is set only in the constructor.
     */
    private boolean isQiangGou = false;


    public OrderAdapter(Context context, boolean isQiangGou) {
        super(context);
        this.isQiangGou = isQiangGou;
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_item_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView goodsImage = holder.getView(R.id.iv_goods);
        TextView name = holder.getView(R.id.tv_name);
        TextView attrs = holder.getView(R.id.tv_attrs);
        TextView limit = holder.getView(R.id.tv_limit);
        TextView new_price = holder.getView(R.id.tv_new_price);
        TextView old_price = holder.getView(R.id.tv_old_price);
        TextView count = holder.getView(R.id.tv_count);
        if (isQiangGou) {
            holder.getView(R.id.qianggou_tag).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.qianggou_tag).setVisibility(View.GONE);
        }
        // An out-of-range position or a null item leaves the row's views as they were, and only
        // the tag visibility is updated.
        if (position < getDataList().size()) {
            OrderModel.OrderGoods orderGoods = getDataList().get(position);
            if (orderGoods != null) {
                Picasso.with(context).load(orderGoods.images).into(goodsImage);
                name.setText(orderGoods.name);
                String attr = "";
                if (orderGoods.relationInfo != null && orderGoods.relationInfo.size() > 0) {
                    // Each attribute is followed by one space, so ["Red", "XL"] gives "Red XL ",
                    // with a trailing space. A null or empty list gives "".
                    for (int i = 0; i < orderGoods.relationInfo.size(); i++) {
                        attr += orderGoods.relationInfo.get(i);
                        attr += " ";
                    }
                }
                // A count of 2 is shown as "x2".
                count.setText("x" + orderGoods.count);
                attrs.setText(attr);
                // Both price views use the same price field: the new price is shown as is, and the
                // old price gets a "¥" prefix.
                new_price.setText(orderGoods.price);
                old_price.setText("¥" + orderGoods.price);
            }
        }
    }
}
