/*
 * Shows a user's saved goods as rows in a vlayout list. Each row gets a sold marker, an activity
 * label, a picture, a name and a price, and its cancel button reports the row's position to an
 * OnItemDelete callback. Row creation and layout come from ListBaseAdapter. This class supplies
 * only the layout id and the per-row binding.
 */
package com.zallevan.zendevo.widget.lrecycler.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.CollectModel;

public class CollectAdapter extends ListBaseAdapter<CollectModel> {
    private Context context;
    /**
     * Receives cancel taps. The adapter itself never removes the row; whatever implements the
     * callback decides that.
     */
    private OnItemDelete onItemDelete;

    public CollectAdapter(Context context, OnItemDelete onItemDelete) {
        super(context);
        this.context = context;
        this.onItemDelete = onItemDelete;
    }

    @Override
    public int getLayoutId() {
        return R.layout.collect_item_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        ImageView iv_sold = holder.getView(R.id.iv_sold);
        TextView tv_cancel_collect = holder.getView(R.id.tv_cancel_collect);
        CollectModel collectModel = getDataList().get(position);
        // Rows are recycled, so visibility is set on both branches; otherwise a recycled row could
        // keep the state from an earlier item. When is_sold equals "1" the sold image is hidden,
        // and any other value shows it.
        if (collectModel.is_sold.equals("1")) {
            iv_sold.setVisibility(View.GONE);
        } else {
            iv_sold.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, replacing the old one. It reports the position this
        // row was bound with.
        tv_cancel_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemDelete.onDeletePos(position);
            }
        });
        holder.getView(R.id.tv_flag_top).setVisibility(View.GONE);
        // The bottom label appears only when has_activity is "1" and activity_name is non-empty,
        // so an empty label is never shown.
        if (collectModel.has_activity.equals("1") && !TextUtils.isEmpty(collectModel.activity_name)) {
            holder.getView(R.id.tv_flag_bottom).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_flag_bottom)).setText(collectModel.activity_name);
        } else {
            holder.getView(R.id.tv_flag_bottom).setVisibility(View.GONE);
        }
        // With no image URL, the picture view is left untouched and may still show a recycled
        // row's picture.
        if (!TextUtils.isEmpty(collectModel.images)) {
            ImageView iv = holder.getView(R.id.iv_goods);
            Picasso.with(context).load(collectModel.images).into(iv);
        }
        ((TextView) holder.getView(R.id.tv_desc)).setText(collectModel.name);
        TextView tv = holder.getView(R.id.tv_price_old);
        // OR-ing the flag keeps any existing paint flags. Repeating it on a recycled view changes
        // nothing.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // When is_crossed is "1", for example with price 99 and crossed_price 129, the row shows
        // "¥99" and a struck "¥129". Otherwise only "¥99" shows.
        if (collectModel.priceSystem.is_crossed.equals("1")) {
            tv.setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_price)).setText("¥" + collectModel.priceSystem.price);
            tv.setText("¥" + collectModel.priceSystem.crossed_price);
        } else {
            tv.setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_price)).setText("¥" + collectModel.priceSystem.price);
        }
    }

    public interface OnItemDelete {
        void onDeletePos(int pos);
    }
}
