/*
 * Fills one review row per evaluation entry: the avatar, nickname, converted time, text, a star
 * rating tinted with the main colour, and up to three photo thumbnails loaded through Picasso. The
 * base adapter owns the data list and the view lookup, and this class only names the row layout
 * and binds the views. Rows are recycled, so the image branches cancel pending loads or clear
 * pictures that a previous item may still be showing.
 */
package com.zallevan.zendevo.model.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.EvaluateModel;
import com.zallevan.zendevo.widget.lrecycler.adapter.ListBaseAdapter;
import com.zallevan.zendevo.widget.lrecycler.adapter.SuperViewHolder;

public class GoodsCommentAdapter extends ListBaseAdapter<EvaluateModel> {

    private Context context;

    public GoodsCommentAdapter(Context context){
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_evaluate_item_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Positions past the end of the list or holding null bind nothing, so the row keeps
        // whatever it showed before.
        if (position < getDataList().size()){
            if (getDataList().get(position) != null){
                EvaluateModel evaluateModel = getDataList().get(position);
                LinearLayout ll_iv = holder.getView(R.id.ll_iv);
                ImageView iv1 = holder.getView(R.id.iv_1);
                ImageView iv2 = holder.getView(R.id.iv_2);
                ImageView iv3 = holder.getView(R.id.iv_3);
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                TextView tvUserName = holder.getView(R.id.tv_user_name);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvContent = holder.getView(R.id.tv_content);
                RatingBar ratingBar = holder.getView(R.id.ratingbar);
                // The cast requires the rating bar's progress drawable to be a LayerDrawable, and
                // getDrawable(2) requires at least three layers. Only the third layer is tinted.
                LayerDrawable layerDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
                Drawable drawable = layerDrawable.getDrawable(2);
                drawable.setColorFilter(context.getResources().getColor(R.color.main_color), PorterDuff.Mode.SRC_ATOP);
                // Without an avatar URL, the row cancels any pending load into this view first.
                // Otherwise a late response for an earlier recycled item could replace the default
                // image.
                if (evaluateModel != null && evaluateModel.user != null && !TextUtils.isEmpty(evaluateModel.user.avatar)){
                    Picasso.with(context)
                            .load(evaluateModel.user.avatar)
                            .into(ivIcon);
                }else {
                    Picasso.with(context).cancelRequest(ivIcon);
                    ivIcon.setImageResource(R.drawable.common_img_default);
                }
                tvUserName.setText(evaluateModel.user.nickname);
                tvTime.setText(ToolUtils.convertTime(evaluateModel.create_time));
                tvContent.setText(evaluateModel.content);
                // The score string is parsed as a float and then truncated, so "4.5" gives 4
                // stars. A non-numeric score makes parseFloat throw.
                ratingBar.setRating((int)Float.parseFloat(evaluateModel.score));

                // The second and third thumbnails are cancelled and emptied before loading. A
                // review with one picture then does not show photos left over from an earlier row.
                // The first thumbnail is always reloaded because the list is non-empty here.
                if ((evaluateModel.images != null) && (evaluateModel.images.size() != 0) ){
                    ll_iv.setVisibility(View.VISIBLE);
                    Picasso.with(context).cancelRequest(iv2);
                    Picasso.with(context).cancelRequest(iv3);
                    iv2.setImageDrawable(null);
                    iv3.setImageDrawable(null);
                    // Only indices 0 to 2 are displayed, so a review with five images shows its
                    // first three.
                    for(int j = 0; j < evaluateModel.images.size(); j ++){
                        if (j == 0){
                            Picasso.with(context)
                                    .load(evaluateModel.images.get(j))
                                    .into(iv1);
                        }else if (j == 1){
                            Picasso.with(context)
                                    .load(evaluateModel.images.get(j))
                                    .into(iv2);
                        }else if (j == 2){
                            Picasso.with(context)
                                    .load(evaluateModel.images.get(j))
                                    .into(iv3);
                        }
                    }
                }else {
                   ll_iv.setVisibility(View.GONE);
                }
            }
        }
    }

}
