/*
 * Binds a list of timed-sale goods to rows of an AdapterView, reusing each row's views through a
 * holder stored as the view tag. getView fills in the name, subtitle, struck-through original
 * price and unit price. It then picks either a stock progress bar or a tips text based on
 * delivery_type, and switches the buy button to a sold-out look when no stock is left. Tapping a
 * row opens the goods detail screen flagged as a seckill item.
 */
package com.zallevan.zendevo.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.NormalGoodsDetailActivity;
import com.zallevan.zendevo.model.ActGoodsModel;
import com.zallevan.zendevo.view.SeckillProgress;

import java.util.List;

public class ActGoodsAdapter extends BaseAdapter {
    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated; the three
     * buy fields snapshot the button's layout defaults so they can be restored after sold-out
     * styling.
     */
    class ViewHolder {
        TextView txt_name;
        TextView txt_sub_title;
        TextView txt_price;
        TextView txt_origin_price;
        TextView txt_get_limit; // delivery_type 不为 1 时代替进度条显示
        TextView txt_buy;
        CharSequence buyText;
        ColorStateList buyTextColors;
        Drawable buyBackground;


        ImageView img_good;
        SeckillProgress progress;
        LinearLayout linear_wrapper;
    }

    private Context context;
    private List<ActGoodsModel.Goods> list;

    public ActGoodsAdapter(Context context, List<ActGoodsModel.Goods> data) {
        this.context = context;
        this.list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        // A null view means there is no row to recycle, so the layout is inflated and the holder
        // is stored as its tag; otherwise the tag from an earlier inflate is reused.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.timelimitgoods_item, null);
            viewHolder.img_good = view.findViewById(R.id.img_good);
            viewHolder.txt_name = view.findViewById(R.id.txt_name);
            viewHolder.txt_sub_title = view.findViewById(R.id.txt_sub_title);
            viewHolder.img_good = view.findViewById(R.id.img_good);
            viewHolder.progress = view.findViewById(R.id.progress);
            viewHolder.txt_origin_price = view.findViewById(R.id.txt_origin_price);
            viewHolder.txt_price = view.findViewById(R.id.txt_price);
            viewHolder.txt_get_limit = view.findViewById(R.id.txt_get_limit);
            viewHolder.txt_buy = view.findViewById(R.id.txt_buy);
            // Read before any binding touches the button, so these hold the layout's own text,
            // colors and background.
            viewHolder.buyText = viewHolder.txt_buy.getText();
            viewHolder.buyTextColors = viewHolder.txt_buy.getTextColors();
            viewHolder.buyBackground = viewHolder.txt_buy.getBackground();
            viewHolder.linear_wrapper = view.findViewById(R.id.linear_wrapper);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // A new listener is set on every bind so a recycled row opens the goods at its current
        // position.
        viewHolder.linear_wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NormalGoodsDetailActivity.class);
                intent.putExtra("goods", list.get(position).goods_id);
                intent.putExtra("isSeckill", true);
                context.startActivity(intent);
            }
        });

        viewHolder.txt_name.setText(list.get(position).name);
        viewHolder.txt_sub_title.setText(list.get(position).subtitle);
        viewHolder.txt_origin_price.setText("¥" + list.get(position).origin_price);
        // OR-ing in the strike-through flag keeps the view's other paint flags, and repeating it
        // on a recycled row changes nothing.
        viewHolder.txt_origin_price.setPaintFlags(viewHolder.txt_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.txt_price.setText("¥" + list.get(position).price + "/份");

        // Delivery type "1" shows the stock progress; any other value hides it and shows the
        // item's tips text in its place.
        if (list.get(position).delivery_type.equals("1")) {
            viewHolder.progress.setVisibility(View.VISIBLE);
            viewHolder.txt_get_limit.setVisibility(View.GONE);
        } else {
            viewHolder.progress.setVisibility(View.GONE);
            viewHolder.txt_get_limit.setVisibility(View.VISIBLE);
            viewHolder.txt_get_limit.setText(list.get(position).tips);
        }

        // The progress is filled even when hidden. Stock counts arrive as strings and are parsed,
        // so 3 left of 10 sets progress 3 and max 10, while a non-numeric value throws
        // NumberFormatException.
        viewHolder.progress.setText("仅剩" + list.get(position).left_count + "件");
        viewHolder.progress.setProgress(Integer.parseInt(list.get(position).left_count));
        viewHolder.progress.setMax(Integer.parseInt(list.get(position).total_stock));

        Picasso.with(context).load(list.get(position).main_image).into(viewHolder.img_good);
        // Zero stock, compared as the string "0", shows the grey sold-out button and disables the
        // row wrapper. Any other count restores the saved button defaults, which a recycled row
        // needs after it showed a sold-out item.
        if (list.get(position).left_count.equals("0")) {
            viewHolder.txt_buy.setText("已抢光");
            viewHolder.txt_buy.setTextColor(Color.GRAY);
            viewHolder.txt_buy.setBackgroundResource(R.drawable.btn_grey_stroke);
            viewHolder.linear_wrapper.setEnabled(false);
        } else {
            viewHolder.txt_buy.setText(viewHolder.buyText);
            viewHolder.txt_buy.setTextColor(viewHolder.buyTextColors);
            viewHolder.txt_buy.setBackgroundDrawable(viewHolder.buyBackground);
            viewHolder.linear_wrapper.setEnabled(true);
        }


        return view;
    }
}
