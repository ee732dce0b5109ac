/*
 * Shows basic information for an ordinary product. initConfigurableView replaces ll_below_praise
 * with a 3-column characteristic grid and a parameters row, initData binds the grid adapter to the
 * characModels list, and getGoodsDetailModel takes the GoodsDetailModel from
 * NormalGoodsDetailActivity, appends its characteristics, refreshes the grid and fills the rest
 * through UpdateUI. UpdateUI also builds a seckill panel with a progress bar and a timer when
 * isSeckill is set, and a limited-time countdown header when the product has an activity.
 * getGoodsDetailModel uses rv_characteristic and mHeaderAndFooterWrapper, so initConfigurableView
 * and initData must run before it. The seckill timer is kept in a field so it can be cancelled
 * when replaced and in onDestroyView.
 */
package com.zallevan.zendevo.fragment.gooddetails;

import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.NormalGoodsDetailActivity;
import com.zallevan.zendevo.model.CharacModel;
import com.zallevan.zendevo.model.GoodsDetailModel;
import com.zallevan.zendevo.util.CoundDownTimerUtils;
import com.zallevan.zendevo.view.SeckillProgress;
import com.zallevan.zendevo.widget.SnapUpCountDownTimerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 普通商品基本信息和参数信息
 */
public class NormalGoodsInfoFragment extends BaseInfoFragment {
    private RelativeLayout ll_params;
    private RecyclerView rv_characteristic;
    /**
     * The list the adapter reads from; getGoodsDetailModel appends to it without clearing, so each
     * call adds the model's characteristics again.
     */
    private List<CharacModel> characModels = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private CommonAdapter<CharacModel> characModelCommonAdapter;
    private GoodsDetailModel goodsDetailModel;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * At most one seckill timer is held: UpdateUI cancels the old one before starting another, and
     * onDestroyView cancels it and drops the reference once the view is gone.
     */
    private CoundDownTimerUtils seckillTimer;

    @Override
    public void onDestroyView() {
        if (seckillTimer != null) {
            seckillTimer.cancel();
            seckillTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initConfigurableView() {

        LinearLayout normal_goods_info_below_praise_layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.normal_goods_info_below_praise_layout, null);
        ll_below_praise.removeAllViews();

        rv_characteristic = normal_goods_info_below_praise_layout.findViewById(R.id.rv_characteristic);
        // Three characteristics per row; the grid stays hidden until getGoodsDetailModel finds at
        // least one.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rv_characteristic.setLayoutManager(gridLayoutManager);
        rv_characteristic.setVisibility(View.GONE);

        ll_params = normal_goods_info_below_praise_layout.findViewById(R.id.ll_params);
        // Asks the host NormalGoodsDetailActivity to show its parameter window; with any other
        // host the tap does nothing.
        ll_params.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity instanceof NormalGoodsDetailActivity) {
                    ((NormalGoodsDetailActivity) activity).showParamWindow();
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_below_praise.addView(normal_goods_info_below_praise_layout, layoutParams);
    }

    @Override
    public void initData() {
        characModelCommonAdapter = new CommonAdapter<CharacModel>(getContext(), R.layout.charac_item_layout, characModels) {
            @Override
            protected void convert(ViewHolder holder, CharacModel characModel, int position) {
                TextView tv_charac = holder.getView(R.id.tv_charac);
                tv_charac.setText(characModel.name);

                String icon = characModel.icon;
                ImageView iv_charac = holder.getView(R.id.iv_charac);
                Picasso.with(getContext()).load(icon).into(iv_charac);
            }
        };
        // The RecyclerView holds the wrapper rather than the inner adapter, so data changes must
        // be announced through mHeaderAndFooterWrapper.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(characModelCommonAdapter);
        rv_characteristic.setAdapter(mHeaderAndFooterWrapper);
    }

    @Override
    public void getGoodsDetailModel() {
        FragmentActivity activity = getActivity();
        if (activity instanceof NormalGoodsDetailActivity) {
            goodsDetailModel = ((NormalGoodsDetailActivity) activity).getGoodsDetailModel();
            characModels.addAll(goodsDetailModel.characModels);

            // Shows the grid only when the list has entries after the append.
            if (characModels.size() > 0) {
                rv_characteristic.setVisibility(View.VISIBLE);
            } else {
                rv_characteristic.setVisibility(View.GONE);
            }
            mHeaderAndFooterWrapper.notifyDataSetChanged();

            UpdateUI();
            // The image carousel is set only when the model has at least one image.
            if (goodsDetailModel != null && goodsDetailModel.images != null && goodsDetailModel.images.size() > 0) {
                setLoopView(goodsDetailModel.images);
            }

            if (goodsInfoWebFragment != null) {
                goodsInfoWebFragment.getGoodsDetailModel();
            }
        }
    }

    private void UpdateUI() {
        tv_goods_title.setText(goodsDetailModel.name);
        tv_goods_attr.setText(goodsDetailModel.model);
        onPriceUpdate(goodsDetailModel.price_system);
        // Shows the activity label only when has_activity is "1" and the activity has a non-empty
        // name; has_activity must be non-null here.
        if (goodsDetailModel.has_activity.equals("1") && goodsDetailModel.activity != null &&
                !TextUtils.isEmpty(goodsDetailModel.activity.name)) {
            tv_activity_name.setVisibility(View.VISIBLE);
            tv_activity_name.setText(goodsDetailModel.activity.name);
        } else {
            tv_activity_name.setVisibility(View.GONE);
        }
        // The parameters row appears only when product_params has entries, since its tap opens the
        // parameter window.
        if (goodsDetailModel == null || goodsDetailModel.product_params == null || goodsDetailModel.product_params.size() == 0) {
            ll_params.setVisibility(View.GONE);
        } else {
            ll_params.setVisibility(View.VISIBLE);
        }

        // An empty delivery counts as 0 and gives the free-shipping text. Example: delivery "8"
        // with deliver ["99"] gives "运费： 8元    满99元免运费".
        float delivery = 0;
        if (!TextUtils.isEmpty(goodsDetailModel.delivery)) {
            delivery = Float.parseFloat(goodsDetailModel.delivery);
        }
        String freight;
        if (delivery == 0f) {
            freight = "免运费";
        } else {
            freight = "运费： " + goodsDetailModel.delivery + "元";
        }

        String fullReduce = "";
        // Only the first deliver entry is used, and only when it parses to 0 or more; the suffix
        // is appended only when there is a delivery charge.
        if (goodsDetailModel.deliver != null && goodsDetailModel.deliver.size() > 0 && Float.parseFloat(goodsDetailModel.deliver.get(0)) >= 0) {
            fullReduce = "    满" + goodsDetailModel.deliver.get(0) + "元免运费";
        }
        if (delivery != 0f) {
            freight += fullReduce;
        }
        tv_freight.setText(freight);
        tv_sales.setText("销量：" + goodsDetailModel.sales_number);
        tv_praise.setText("好评率：" + goodsDetailModel.praise + "%");
        tv_evaluate.setText("评价：" + goodsDetailModel.avg_score + "分");


        // In seckill mode both ll_groupbuy and linear_info_content are cleared, and the seckill
        // panel becomes the whole info area, with no padding.
        if (ll_groupbuy != null && isSeckill && goodsDetailModel != null) {
            ll_groupbuy.removeAllViews();
            linear_info_content.removeAllViews();
            linear_info_content.setPadding(0, 0, 0, 0);

            LinearLayout seckill_info_layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.seckill_info_desc_layout, null);
            TextView name = seckill_info_layout.findViewById(R.id.name);
            TextView delivery_type = seckill_info_layout.findViewById(R.id.delivery_type);
            TextView desc = seckill_info_layout.findViewById(R.id.desc);
            TextView price = seckill_info_layout.findViewById(R.id.price);
            TextView origin_price = seckill_info_layout.findViewById(R.id.origin_price);
            TextView sale_num = seckill_info_layout.findViewById(R.id.sale_num);
            TextView txt_buy_user = seckill_info_layout.findViewById(R.id.txt_buy_user);
            TextView txt_model = seckill_info_layout.findViewById(R.id.txt_model);
            TextView txt_time = seckill_info_layout.findViewById(R.id.txt_time);
            TextView txt_rate = seckill_info_layout.findViewById(R.id.txt_rate);

            SeckillProgress seckill_progress_view = seckill_info_layout.findViewById(R.id.progress);
            // The progress bar shows units sold. Example: total_stock 200 and left_count 50 give
            // max 200, progress 150 and rate 150*100/200 = 75%; integer division truncates.
            int stock = Integer.parseInt(goodsDetailModel.act_info.total_stock);
            int left = Integer.parseInt(goodsDetailModel.act_info.left_count);
            seckill_progress_view.setMax(stock);
            seckill_progress_view.setProgress(stock - left);
            txt_rate.setText((((stock - left) * 100) / stock) + "%");

            // endtime is in seconds, so it is scaled to milliseconds to compare with
            // System.currentTimeMillis; the remaining milliseconds go to a CoundDownTimerUtils
            // bound to txt_time.
            long end_time = Long.parseLong(goodsDetailModel.act_info.endtime) * 1000;
            long t = new Date(System.currentTimeMillis()).getTime();
            if (seckillTimer != null) {
                seckillTimer.cancel();
            }
            seckillTimer = new CoundDownTimerUtils(txt_time, end_time - t, 1000);
            seckillTimer.start();

            name.setText(goodsDetailModel.name);
            delivery_type.setText(goodsDetailModel.act_info.delivery_type_str);
            desc.setText(goodsDetailModel.act_info.subtitle);
            price.setText("¥" + ToolUtils.formatPrice(goodsDetailModel.act_info.price));
            origin_price.setText("¥" + ToolUtils.formatPrice(goodsDetailModel.act_info.origin_price));
            // Adds strike-through to the existing paint flags so the original price shows as
            // crossed out.
            origin_price.setPaintFlags(origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            sale_num.setText("已售：" + goodsDetailModel.act_info.buyed_stock);

            txt_model.setText(goodsDetailModel.model);
            if (!TextUtils.isEmpty(goodsDetailModel.act_info.can_buy_user)) {
                txt_buy_user.setVisibility(View.VISIBLE);
                txt_buy_user.setText(goodsDetailModel.act_info.can_buy_user);
            } else {
                txt_buy_user.setVisibility(View.GONE);
            }
            linear_info_content.addView(seckill_info_layout);
        }


        // Runs whether or not isSeckill is set, and puts the limited-time header into ll_groupbuy
        // after clearing it again.
        if (ll_groupbuy != null && goodsDetailModel != null && goodsDetailModel.has_activity.equals("1") && goodsDetailModel.activity != null) {
            if (!TextUtils.isEmpty(goodsDetailModel.activity.stock_number)) {
                tv_stock_number.setText("仅剩" + goodsDetailModel.activity.stock_number + "件");
            }

            RelativeLayout group_buy_layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.group_buy_timer_layout, null);
            SnapUpCountDownTimerView snapUpCountDownTimerView = group_buy_layout.findViewById(R.id.SnapUpCountDownTimerView);
            TextView tv_group_tip = group_buy_layout.findViewById(R.id.tv_group_tip);
            tv_group_tip.setText("距离限时抢购结束");

            // Both sides are in seconds. Example: 90061 seconds left gives minute 1501 and hour
            // 25, then second 1 and minute 1, so 25:01:01; hours are not wrapped into days.
            long end_time = Long.parseLong(goodsDetailModel.activity.end_time);
            long timestamp = System.currentTimeMillis() / 1000;
            long distance = end_time - timestamp;

            if (distance > 0) {
                int second = (int) distance;
                int minute = second / 60;
                int hour = minute / 60;
                second = second % 60;
                minute = minute % 60;
                snapUpCountDownTimerView.setTime(hour, minute, second);
                snapUpCountDownTimerView.start();
                tv_stock_number.setVisibility(View.VISIBLE);
            } else {
                tv_stock_number.setVisibility(View.GONE);
                tv_group_tip.setText("抢购已经结束");
            }

            ll_groupbuy.removeAllViews();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_groupbuy.addView(group_buy_layout, layoutParams);
        }
    }

    private void getCharacParam() {
    }
}
