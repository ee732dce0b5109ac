/*
 * Shows a user's activity sign-up orders in a RecyclerView, one card per order. The list is
 * supplied through setOrderList after construction, and getItemCount reports zero until then. Each
 * bind loads the goods image with rounded corners and shows the per-person price. It adds the
 * first sign-up's name and phone, one extra inflated row for each further sign-up, and the total
 * count and price. Tapping a card opens that member activity's web page through WebviewDelegate.
 */
package com.zallevan.zendevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.EnterActOrderModel;
import com.zallevan.zendevo.model.WebviewDelegate;

import java.util.List;

public class EnterActListAdapter extends RecyclerView.Adapter<EnterActListAdapter.EnterActListViewHolder> {
    private Context context;
    private List<EnterActOrderModel.OrderBean> orderList;

    public EnterActListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the list reference; no change notification is sent from here.
     */
    public void setOrderList(List<EnterActOrderModel.OrderBean> orderList) {
        this.orderList = orderList;
    }

    @Override
    public EnterActListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.enter_act_list_item, parent, false);
        return new EnterActListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EnterActListViewHolder holder, final int position) {
        Picasso.with(context).load(orderList.get(position).getGoods_info().getTitle_img())
                .transform(ToolUtils.getCornerTransform(10)).into(holder.img);
        holder.txt_title.setText(orderList.get(position).getGoods_info().getTitle());
        // Built from the yuan string resource, the formatted goods price and a per-person suffix.
        String price = context.getResources().getString(R.string.yuan) +
                ToolUtils.formatPrice(orderList.get(position).getGoods_info().getPrice())
                + "/人";
        holder.txt_per_price.setText(price);
        // The first sign-up fills the main line, so an empty sign-up list throws
        // IndexOutOfBoundsException at get(0).
        List<EnterActOrderModel.OrderBean.SignInfoBean> signInfo = orderList.get(position).getSign_info();
        holder.txt_enter_info.setText(signInfo.get(0).getUname() + " " + signInfo.get(0).getUtel());
        int signSize = signInfo.size();
        // Clearing first matters because holders are recycled; without it, attach rows from an
        // earlier order would pile up. For example, an order with 3 sign-ups adds 2 rows, for
        // indices 1 and 2.
        holder.linear_attach.removeAllViews();
        if (signSize > 1) {
            for (int index = 1; index < signSize; index++) {
                View attachView = LayoutInflater.from(context).inflate(R.layout.enter_act_list_attach_info, null);
                TextView txt_attach_info = attachView.findViewById(R.id.txt_attach_info);
                txt_attach_info.setText(signInfo.get(index).getUname() + " " + signInfo.get(index).getUtel());
                holder.linear_attach.addView(attachView);
            }

        }
        // The label ends with the currency sign so that the separate total-price text reads as its
        // amount.
        holder.txt_count.setText("共" + orderList.get(position).getTotal_sign_count() + "人  合计：¥");
        holder.txt_total_price.setText(ToolUtils.formatPrice(orderList.get(position).getPrice()));
        // The listener is replaced on each bind, and the page address carries the member activity
        // id of the bound order.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "http://mpv5.mall.example/wx.php/Member/activity?act_id=" +
                        orderList.get(position).getMember_act_id();
                WebviewDelegate.startWebViewActivty(context, url, null);
            }
        });

    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    /**
     * Looks up the card's views once per inflated item; rootView is the whole card and serves as
     * the click target.
     */
    class EnterActListViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView txt_title;
        TextView txt_status;
        TextView txt_per_price;
        TextView txt_enter_info;
        LinearLayout linear_attach;
        TextView txt_count;
        TextView txt_total_price;
        View rootView;

        public EnterActListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            img = itemView.findViewById(R.id.img);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_status = itemView.findViewById(R.id.txt_status);
            txt_per_price = itemView.findViewById(R.id.txt_per_price);
            txt_enter_info = itemView.findViewById(R.id.txt_enter_info);
            txt_count = itemView.findViewById(R.id.txt_count);
            txt_total_price = itemView.findViewById(R.id.txt_total_price);
            linear_attach = itemView.findViewById(R.id.linear_attach);
        }
    }
}
