/*
 * Lists member activities in a RecyclerView, each item showing its title, a yuan price with a
 * per-person suffix and price info, and a cover image. Data comes in through setData, and
 * getItemCount treats unset data as empty. Tapping the image, not the whole item, opens the
 * activity's web page through WebviewDelegate, with the activity id in the query.
 */
package com.zallevan.zendevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.MemberActModel;
import com.zallevan.zendevo.model.WebviewDelegate;

import java.util.List;

public class MemberActListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Caches the four item views found in the inflated layout.
     */
    class MemberActListViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txt_title;
        TextView txt_price;
        TextView txt_price_info;

        public MemberActListViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            txt_price = itemView.findViewById(R.id.txt_price);
            txt_price_info = itemView.findViewById(R.id.txt_price_info);
            txt_title = itemView.findViewById(R.id.txt_title);

        }
    }

    private Context context;
    private List<MemberActModel> data;

    public MemberActListAdapter(Context context) {
        this.context = context;
    }


    /**
     * Swaps the reference without sending a change notification.
     */
    public void setData(List<MemberActModel> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the parent's layout params apply and
        // the RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_underline_act_layout, parent, false);
        return new MemberActListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, which builds only this type, so the cast
        // holds.
        MemberActListViewHolder viewHolder = (MemberActListViewHolder) holder;
        viewHolder.txt_title.setText(data.get(position).getTitle());
        viewHolder.txt_price.setText(context.getResources().getString(R.string.yuan)
                + ToolUtils.formatPrice(data.get(position).getPrice()));
        viewHolder.txt_price_info.setText("/人 " + data.get(position).getPrice_info());
        Picasso.with(context).load(data.get(position).getTitle_img()).into(viewHolder.img);
        // Only the image is clickable; the listener is replaced on each bind so a recycled item
        // follows its new position.
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "http://mpv5.mall.example/wx.php/Member/activity?act_id=" + data.get(position).getId();
                WebviewDelegate.startWebViewActivty(context,url,null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


}
