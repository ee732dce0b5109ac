/*
 * Lists the goods of one order for review in commentitem rows, on top of ListBaseAdapter.
 * setOrderId must be called before rows are bound, because each row shows that order number and
 * the review button passes it on. Goods not yet reviewed get a visible 撰写评论 button that opens
 * LogisticsInfoActivity with order_id and the good's good_id as object_id. Reviewed goods hide the
 * button's parent layout.
 */
package com.zallevan.zendevo.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.LogisticsInfoActivity;
import com.zallevan.zendevo.model.OrderModel;
import com.zallevan.zendevo.widget.lrecycler.adapter.ListBaseAdapter;
import com.zallevan.zendevo.widget.lrecycler.adapter.SuperViewHolder;

public class CommentMainAdapter extends ListBaseAdapter<OrderModel.OrderGoods> {

    private Context context;
    public CommentMainAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.commentitem;
    }

    private String orderId;


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final TextView tv_order_number = holder.getView(R.id.tv_order_number);
        TextView tv_order_state = holder.getView(R.id.tv_order_state);
        TextView tv_all_price = holder.getView(R.id.tv_all_price);
        TextView tv_name = holder.getView(R.id.tv_name);
        final TextView tv_attrs = holder.getView(R.id.tv_attrs);
        final TextView tv_cancel_order = holder.getView(R.id.tv_cancel_order);
        View divider = holder.getView(R.id.divider);
        ImageView iv_goods = holder.getView(R.id.iv_goods);
        final OrderModel.OrderGoods orderGoods = getDataList().get(position);
        // Picasso loads the image asynchronously into the row's ImageView.
        Picasso.with(context)
                .load(orderGoods.images)
                .into(iv_goods);
        tv_attrs.setText(orderGoods.name);
        tv_order_number.setText("订单号："+orderId);

        // Both branches set the parent's visibility, so a recycled row never keeps the button
        // state of the goods it showed before.
        if (orderGoods.is_evaluate.equals("0")){
            tv_cancel_order.setVisibility(View.VISIBLE);
            ((RelativeLayout) tv_cancel_order.getParent()).setVisibility(View.VISIBLE);
            tv_cancel_order.setText("撰写评论");
            tv_cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent= new Intent(context, LogisticsInfoActivity.class);
                    intent.putExtra("order_id",orderId);
                    intent.putExtra("object_id",orderGoods.good_id);
                    context.startActivity(intent);
                }
            });
        }else {
            RelativeLayout parent= (RelativeLayout) tv_cancel_order.getParent();
            parent.setVisibility(View.GONE);
        }
        // Cleared on every bind, so this view never shows text from a recycled row.
        tv_order_state.setText("");

    }



}
