/*
 * Binds product cards in a recycler list, each with hot and activity badges, a price and an
 * optional struck-through old price, and sends add-to-cart requests from the card's cart icon. The
 * constructor's justAddCart flag decides whether that icon is shown at all. A tap checks login and
 * then calls justAddCart, which uses the isJustBusy flag so only one add-to-cart request at a time
 * runs for the whole adapter. The flag is cleared on every reply, failure or offline check.
 */
package com.zallevan.zendevo.widget.lrecycler.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.GoodModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendAdapter extends ListBaseAdapter<GoodModel> {

    /**
     * Shows or hides the cart icon on every row; when false, no add-to-cart listener is set during
     * binding.
     */
    private boolean justAddCart = true;

    private Context context;

    /**
     * One flag for the whole adapter, so while one item is being added, taps on any other row are
     * ignored too.
     */
    boolean isJustBusy = false;

    public RecommendAdapter(Context context, boolean justAddCart) {
        super(context);
        this.context = context;
        this.justAddCart = justAddCart;
    }


    @Override
    public int getLayoutId() {
        return R.layout.goods_item_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final GoodModel goodModel = mDataList.get(position);

        // Calls equals on is_hot, has_activity and price_system.is_crossed directly, so the model
        // must carry non-null values for them.
        if (goodModel.is_hot.equals("1")) {
            holder.getView(R.id.tv_flag_top).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_flag_top).setVisibility(View.GONE);
        }

        if (goodModel.has_activity.equals("1") && !TextUtils.isEmpty(goodModel.activity_name)) {
            holder.getView(R.id.tv_flag_bottom).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_flag_bottom)).setText(goodModel.activity_name);
        } else {
            holder.getView(R.id.tv_flag_bottom).setVisibility(View.GONE);
        }

        ImageView imageView = holder.getView(R.id.iv_goods);
        Picasso.with(context).load(goodModel.images).into(imageView);
        ((TextView) holder.getView(R.id.tv_desc)).setText(goodModel.name);
        TextView mTextView = holder.getView(R.id.tv_price_old);
        // OR-ing the flag keeps the strike-through intact on recycled holders, and setting it
        // again does nothing.
        mTextView.setPaintFlags(mTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // With is_crossed "1" the old price is shown beside the current price; otherwise only the
        // current price is shown.
        if (goodModel.price_system.is_crossed.equals("1")) {//是否显示刪除价
            mTextView.setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_price)).setText("¥" + goodModel.price_system.price);
            mTextView.setText("¥" + goodModel.price_system.crossed_price);
        } else {
            mTextView.setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_price)).setText("¥" + goodModel.price_system.price);
        }

        holder.getView(R.id.iv_add_to_cart).setVisibility(justAddCart ? View.VISIBLE : View.GONE);
        // Rereading the visibility just set means listeners are touched only when the icon is
        // shown.
        if (holder.getView(R.id.iv_add_to_cart).getVisibility() == View.VISIBLE) {
            if (goodModel != null && !TextUtils.isEmpty(goodModel.id)) {
                holder.getView(R.id.iv_add_to_cart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CheckLoginUtils.hasLogin()) {
                            justAddCart(goodModel.id);
                        } else {
                            CheckLoginUtils.login((Activity) mContext);
                        }
                    }
                });
            } else {
                // Clears a listener a recycled holder may still hold from an earlier row, so a tap
                // on a row with no id sends nothing.
                holder.getView(R.id.iv_add_to_cart).setOnClickListener(null);
            }
        }
    }


    /**
     * 加入菜篮子
     */
    public void justAddCart(String id) {
        // Returns silently when a request is pending or the id is empty, so repeated taps send
        // only one request.
        if (isJustBusy || TextUtils.isEmpty(id)) {
            return;
        }
        if (ToolUtils.isNetworkConnected()) {
            isJustBusy = true;
            Call<ResponseBody> responseBodyCall = HttpRequest.getRetrofit().getAddCart(id, "1", ToolUtils.getToken(), ToolUtils.getUid());
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                Log.v("zdxcart", "   加入菜篮子成功   " + jsonObject.toString());
                                // Success requires errno "0" and a non-empty data field; otherwise
                                // errdesc is shown, or a fixed failure text when errdesc is empty.
                                if (jsonObject.optString("errno").equals("0") && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                                    ToolUtils.toast("加入菜篮子成功");
                                } else {
                                    if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                        String tip = jsonObject.optString("errdesc");
                                        ToolUtils.toast(tip);
                                    } else {
                                        ToolUtils.toast("加入菜篮子失败");
                                    }

                                }
                            } catch (JSONException e) {
                                ToolUtils.toast("加入菜篮子失败");
                                isJustBusy = false;
                            } catch (IOException e) {
                                ToolUtils.toast("加入菜篮子失败");
                                isJustBusy = false;
                            }
                        }
                    }
                    // Reached on every onResponse path, including a null response or body, so the
                    // busy flag is always released.
                    isJustBusy = false;
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToolUtils.toastNetError();
                    isJustBusy = false;
                }

            });
        } else {
            // Offline, the request is never sent and the user sees the network error toast.
            ToolUtils.toastNetError();
            isJustBusy = false;
        }
    }

}
