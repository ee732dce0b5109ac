/*
 * Shows the group-buy part of a goods detail page built on BaseInfoFragment. initConfigurableView
 * inflates a countdown header into ll_groupbuy and a participant panel into ll_above_praise.
 * getGoodsDetailModel then takes the GroupBuyDetailModel from the hosting GroupBuyDetailActivity,
 * and UpdateUI fills the title, price, stats, avatars, status text and countdown. The fragment is
 * registered as the timer view's ITimerDownCallBack, and onTimerComplete updates the status text
 * and the join button by process_status. UpdateUI writes into views created by
 * initConfigurableView, so that method must run first.
 */
package com.zallevan.zendevo.fragment.gooddetails;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.GroupBuyDetailActivity;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.GoodsDetailModel;
import com.zallevan.zendevo.model.GroupBuyDetailModel;
import com.zallevan.zendevo.model.interfaces.ITimerDownCallBack;
import com.zallevan.zendevo.widget.SnapUpCountDownTimerView;

/**
 * Implements ITimerDownCallBack so the countdown view inflated in initConfigurableView can report
 * completion back to this fragment.
 */
public class GroupBuyInfoFragment extends BaseInfoFragment implements ITimerDownCallBack {
    private TextView tv_group_tip;
    /**
     * Set only in getGoodsDetailModel and read by the join click, onPriceUpdate and
     * onTimerComplete, so it stays null until the host activity's model has been fetched.
     */
    private GroupBuyDetailModel groupBuyDetailModel;
    private SnapUpCountDownTimerView snapUpCountDownTimerView;
    private TextView tv_group_state;
    private TextView tv_group_desc;
    private TextView tv_join_group;
    private LinearLayout ll_group_item;
    /**
     * Four avatar slots, filled in order by UpdateUI from the first four user_info entries.
     */
    private ImageView iv_1,iv_2,iv_3,iv_4;

    @Override
    public void initConfigurableView() {
        // Skipped when the base layout has no ll_groupbuy, which leaves snapUpCountDownTimerView
        // and tv_group_tip null.
        if (ll_groupbuy != null) {
            RelativeLayout group_buy_layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.group_buy_timer_layout, null);
            snapUpCountDownTimerView = group_buy_layout.findViewById(R.id.SnapUpCountDownTimerView);
            snapUpCountDownTimerView.setTimerDownCallBack(this);
            tv_group_tip = group_buy_layout.findViewById(R.id.tv_group_tip);

            // Clears anything already in the container so only the timer header remains.
            ll_groupbuy.removeAllViews();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_groupbuy.addView(group_buy_layout, layoutParams);
        }

        // Without ll_above_praise, the state, description and join views and the avatar slots all
        // stay null.
        if (ll_above_praise != null) {
            LinearLayout group_count_layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.group_count_layout, null);

            tv_group_state = group_count_layout.findViewById(R.id.tv_group_state);
            tv_group_desc = group_count_layout.findViewById(R.id.tv_group_desc);
            tv_join_group = group_count_layout.findViewById(R.id.tv_join_group);
            ll_group_item = group_count_layout.findViewById(R.id.ll_group_item);

            iv_1 = group_count_layout.findViewById(R.id.iv_1);
            iv_2 = group_count_layout.findViewById(R.id.iv_2);
            iv_3 = group_count_layout.findViewById(R.id.iv_3);
            iv_4 = group_count_layout.findViewById(R.id.iv_4);

            tv_join_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user is sent to login instead; a logged-in user gets an order
                    // prepared through the host activity, using the model's id.
                    if (CheckLoginUtils.hasLogin()) {
                        if (activity instanceof GroupBuyDetailActivity) {
                            ((GroupBuyDetailActivity) activity).groupBuyPrepareOrder(groupBuyDetailModel.id);
                        }
                    } else {
                        CheckLoginUtils.login(getActivity());
                    }
                }
            });

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_above_praise.addView(group_count_layout, layoutParams);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void getGoodsDetailModel() {
        FragmentActivity activity = getActivity();
        // Only a GroupBuyDetailActivity host supplies a model; with any other host nothing is
        // filled.
        if (activity instanceof GroupBuyDetailActivity) {
            groupBuyDetailModel = ((GroupBuyDetailActivity) activity).getGroupBuyDetailModel();
            UpdateUI();
            if (groupBuyDetailModel.good_info != null) {
                setLoopView(groupBuyDetailModel.good_info.images);
            }
            // Passes the refresh on to the nested web fragment so it loads from the same host
            // model.
            if (goodsInfoWebFragment != null) {
                goodsInfoWebFragment.getGoodsDetailModel();
            }
        }
    }

    @Override
    public void onPriceUpdate(GoodsDetailModel.price_system price_system) {

        // Returns early when the base price views are not bound.
        if (tv_new_price == null || tv_old_price == null) {
            return;
        }
        // With a model, only the new price is shown and the old price is hidden; without one, both
        // are hidden.
        if (groupBuyDetailModel != null) {
            tv_new_price.setText("¥" + groupBuyDetailModel.price);
            tv_old_price.setVisibility(View.GONE);
        } else {
            tv_new_price.setVisibility(View.GONE);
            tv_old_price.setVisibility(View.GONE);
        }
    }

    /**
     * Dereferences groupBuyDetailModel at once, so it must be set; the whole update is skipped
     * when good_info is null.
     */
    private void UpdateUI() {
        if (groupBuyDetailModel.good_info != null) {
            tv_goods_title.setText(groupBuyDetailModel.good_info.name);
            onPriceUpdate(null);

            tv_activity_name.setVisibility(View.VISIBLE);
            tv_activity_name.setText("拼团");
            tv_freight.setText("运费： 0.00元");
            tv_sales.setText("销量：" + groupBuyDetailModel.user_count);
            tv_praise.setText("好评率：" + groupBuyDetailModel.good_info.praise + "%");
            tv_evaluate.setText("评价：" + groupBuyDetailModel.good_info.avg_score + "分");

            if (ll_group_item != null && groupBuyDetailModel != null && groupBuyDetailModel.user_info != null) {
                for (int i = 0; i < groupBuyDetailModel.user_info.size(); i++) {
                    // At most four avatars: with six URLs, indices 0 to 3 are loaded and the loop
                    // breaks at 4. An empty URL leaves its slot unchanged.
                    if (i > 3){
                        break;
                    }
                    ImageView iv = null;
                    if (!TextUtils.isEmpty(groupBuyDetailModel.user_info.get(i))) {
                        switch (i) {
                            case 0:
                                iv = iv_1;
                                break;
                            case 1:
                                iv = iv_2;
                                break;
                            case 2:
                                iv = iv_3;
                                break;
                            case 3:
                                iv = iv_4;
                                break;
                            default:
                                iv = iv_1;
                        }
                        Picasso.with(getContext()).load(groupBuyDetailModel.user_info.get(i)).into(iv);
                    }
                }
            }

            if (!TextUtils.isEmpty(groupBuyDetailModel.process_status)) {
                // All three times are parsed whenever process_status is non-empty, so each must
                // then be a numeric string or parseLong throws.
                long start_time = Long.parseLong(groupBuyDetailModel.start_time);
                long end_time = Long.parseLong(groupBuyDetailModel.end_time);
                long timestamp = Long.parseLong(groupBuyDetailModel.timestamp);

                Log.v("xyztimeeeee","  groupBuyDetailModel.process_status---- "+groupBuyDetailModel.process_status);

                // Status "1" counts down to the start and "2" to the end, "3" and "4" only set the
                // final text, and any other value leaves both labels as they were.
                if ("1".equals(groupBuyDetailModel.process_status)) {
                    tv_group_tip.setText("距离拼团开始：");
                    tv_group_state.setText("等待开团");
                    // Measured against the server timestamp rather than the device clock: start
                    // 1000 and timestamp 400 give 600 seconds, shown as 0:10:00.
                    double distance_start = start_time - timestamp;
                    if (distance_start > 0) {
                        startCountDownTimer(distance_start);
                    }else {
                        Log.v("xyztime","  系统时间错误 ");
                    }
                } else if ("2".equals(groupBuyDetailModel.process_status)) {
                    tv_group_tip.setText("距离拼团结束：");
                    tv_group_state.setText("已开始拼团");
                    double distance_end = end_time - timestamp;
                    if (distance_end > 0) {
                        startCountDownTimer(distance_end);
                    }else {
                        Log.v("xyztime","  系统时间错误 ");
                    }
                } else if ("3".equals(groupBuyDetailModel.process_status)) {
                    tv_group_tip.setText("拼团成功");
                    tv_group_state.setText("拼团成功");
                } else if ("4".equals(groupBuyDetailModel.process_status)) {
                    tv_group_tip.setText("拼团失败");
                    tv_group_state.setText("拼团失败");
                }

                // Example: min "5", max "10" and user_count "3" give the text saying 2 more are
                // needed; user_count "5" gives the text saying 5 have joined.
                if (!TextUtils.isEmpty(groupBuyDetailModel.min) && !TextUtils.isEmpty(groupBuyDetailModel.max)) {
                    int count = Integer.parseInt(groupBuyDetailModel.user_count);
                    int min = Integer.parseInt(groupBuyDetailModel.min);

                    if (count < min) {
                        tv_group_desc.setText(groupBuyDetailModel.min + "人成团，上限" + groupBuyDetailModel.max + "人，还差" + (min - count) + "人成团");
                    } else {
                        tv_group_desc.setText(groupBuyDetailModel.min + "人成团，上限" + groupBuyDetailModel.max + "人，已参团" + count + "人");
                    }
                }
            }
        }
    }

    @Override
    public void onTimerComplete() {
        // Acts on the status loaded last: when a "1" countdown ends, the group has started and
        // joining is enabled; when a "2" countdown ends, the group is over and joining is
        // disabled.
        if (groupBuyDetailModel != null && !TextUtils.isEmpty(groupBuyDetailModel.process_status)) {
            if ("1".equals(groupBuyDetailModel.process_status)) {
                ToolUtils.toast("拼团开始");
                tv_group_state.setText("已经开团");
                tv_join_group.setClickable(true);
            } else if ("2".equals(groupBuyDetailModel.process_status)) {
                tv_group_tip.setText("拼团结束");
                tv_group_state.setText("拼团已结束");
                tv_join_group.setClickable(false);
            }
        }
    }

    /**
     * 开始计时器
     */
    private void startCountDownTimer(double distance) {
        // Splits whole seconds into hours, minutes and seconds. Example: 3725 gives minute 62 and
        // hour 1, then second 5 and minute 2, so 1:02:05. The int cast drops fractions, and hours
        // are not wrapped.
        if (distance > 0) {
            int second = (int) distance;
            int minute = second / 60;
            int hour = minute / 60;
            second = second % 60;
            minute = minute % 60;
            snapUpCountDownTimerView.setTime(hour, minute, second);
            snapUpCountDownTimerView.start();
        }
    }
}
