/*
 * Shows a group-buy product page on top of BaseGoodsDetailActivity: it reads the goods id from the
 * launching intent, swaps in a group-buy info fragment and a custom bottom bar, then loads the
 * group-buy record from the server. The loaded GroupBuyDetailModel lives in one field that the
 * bottom-bar prices, the collect toggle, group ordering, add-to-cart and getID all read, and the
 * fragments' getGoodsDetailModel methods are called once it arrives. Every bottom-bar button
 * checks login first and otherwise opens the login flow. The buttons and progress dialog only
 * exist after initBottomView has run with a non-null ll_bottom.
 */
package com.zallevan.zendevo.acitity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.fragment.gooddetails.BaseInfoFragment;
import com.zallevan.zendevo.fragment.gooddetails.GroupBuyInfoFragment;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.GroupBuyDetailModel;
import com.zallevan.zendevo.model.UpdateCartEvent;
import com.zallevan.zendevo.model.WebviewDelegate;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拼团界面
 */

public class GroupBuyDetailActivity extends BaseGoodsDetailActivity {

    /**
     * Null until the first successful group-buy response in initData; each button handler and
     * getID read it.
     */
    private GroupBuyDetailModel groupBuyDetailModel;

    //底部按钮
    private RelativeLayout rl_shop_car;
    private RelativeLayout rl_collect;
    private RelativeLayout rl_group_price;
    private RelativeLayout rl_buy;

    private TextView tv_shop_count;
    private TextView tv_collect;
    private ImageView iv_collect;
    private TextView tv_group_price;
    private TextView tv_buy_price;

    /**
     * Shown while a group order is being prepared; it is created only inside initBottomView, and
     * groupBuyPrepareOrder relies on it existing.
     */
    private ProgressDialog progressDialog;

    @Override
    public void initID() {
        // Without a "goods" extra, goodID is left unchanged.
        if (getIntent() != null && getIntent().hasExtra("goods")) {
            goodID = getIntent().getStringExtra("goods");
        }
    }

    @Override
    public void initInfoFragment() {
        // Replaces the base info fragment with the group-buy variant; initData later calls its
        // getGoodsDetailModel only when it is a BaseInfoFragment.
        goodsInfoFragment = new GroupBuyInfoFragment();
    }

    @Override
    public void initBottomView() {
        if (ll_bottom != null) {
            // Inflated with no parent, so the root's own layout params are not applied; the
            // explicit full-width, 50dp params below set its size instead.
            LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.group_buy_bottom_layout, null);
            rl_shop_car = linearLayout.findViewById(R.id.rl_shop_car);
            rl_collect = linearLayout.findViewById(R.id.rl_collect);
            rl_group_price = linearLayout.findViewById(R.id.rl_group_price);
            rl_buy = linearLayout.findViewById(R.id.rl_buy);

            tv_shop_count = linearLayout.findViewById(R.id.tv_shop_count);
            tv_collect = linearLayout.findViewById(R.id.tv_collect);
            tv_group_price = linearLayout.findViewById(R.id.tv_group_price);
            tv_buy_price = linearLayout.findViewById(R.id.tv_buy_price);

            iv_collect = linearLayout.findViewById(R.id.iv_collect);
            // Listeners are attached here, after all four button views are looked up and before
            // the bar is shown.
            initListener();
            // Clearing first makes this bar replace whatever the base layout had in ll_bottom
            // rather than sit beside it.
            ll_bottom.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToolUtils.dp2px(50));
            ll_bottom.addView(linearLayout, params);

            // Created only on this branch, so the order flow needs ll_bottom to have been present.
            progressDialog = new ProgressDialog(context);
        }
    }

    /**
     * The group price is the group-buy record's own price, while the single-buy price comes from
     * the nested good_info; for example a price of "9.9" is shown as "¥9.9".
     */
    private void initBottomPrice() {
        if (groupBuyDetailModel != null) {
            tv_group_price.setText("¥" + groupBuyDetailModel.price);
            if (groupBuyDetailModel.good_info != null) {
                tv_buy_price.setText("¥" + groupBuyDetailModel.good_info.price);
            }
        }
    }

    private void initListener() {
        rl_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckLoginUtils.hasLogin()) {
                    WebviewDelegate.startWebViewActivty(context, "ssy://cart", null);
                } else {
                    CheckLoginUtils.login(GroupBuyDetailActivity.this);
                }
            }
        });

        //收藏
        rl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckLoginUtils.hasLogin()) {
                    // Toggles from the cached flag: "1" means already collected, so it removes the
                    // collection, and any other non-empty value adds it; nothing happens before
                    // data loads or while the flag is empty.
                    if (groupBuyDetailModel != null && !TextUtils.isEmpty(groupBuyDetailModel.good_info.is_collection)) {
                        if (groupBuyDetailModel.good_info.is_collection.equals("1")) {
                            deleteCollection();
                        } else {
                            addCollection();
                        }
                    }

                } else {
                    CheckLoginUtils.login(GroupBuyDetailActivity.this);
                }
            }
        });

        rl_group_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckLoginUtils.hasLogin()) {
                    // Orders by the group-buy record id, not the goods id, and needs initData to
                    // have filled the model.
                    groupBuyPrepareOrder(groupBuyDetailModel.id);
                } else {
                    CheckLoginUtils.login(GroupBuyDetailActivity.this);
                }
            }
        });

        rl_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckLoginUtils.hasLogin()) {
                    // The plain buy button adds the underlying goods to the cart rather than
                    // ordering directly.
                    addToShopCar();
                } else {
                    CheckLoginUtils.login(GroupBuyDetailActivity.this);
                }
            }
        });

    }

    @Override
    public void initData() {
        // When offline no request is made, so the empty view and hidden content stay as they are.
        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().groupBuyInfo(ToolUtils.getToken(), goodID).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A missing body or bad JSON throws here and is swallowed by the catch
                        // below, leaving the page in its empty state.
                        JSONObject jsonObject = new JSONObject(response.body().string().toString());
                        Log.v("zdxgroup", "  group info  " + jsonObject.toString());
                        // errno "0" marks success; any other value only shows errdesc as a toast
                        // when it is non-empty.
                        if ("0".equals(jsonObject.optString("errno"))) {
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            groupBuyDetailModel = new GroupBuyDetailModel(jsonObject1);
                            if (groupBuyDetailModel != null && !TextUtils.isEmpty(jsonObject.optString("timestamp"))) {
                                // The response-level timestamp is copied onto the model only when
                                // present.
                                groupBuyDetailModel.timestamp = jsonObject.optString("timestamp");
                            }
                            //获取模型，传递到子视图
                            if (goodsInfoFragment instanceof BaseInfoFragment) {
                                ((BaseInfoFragment) goodsInfoFragment).getGoodsDetailModel();
                            }
                            // These run after groupBuyDetailModel is assigned, so
                            // getGroupBuyDetailModel already returns the new record when they are
                            // called.
                            goodsDetailFragment.getGoodsDetailModel();
                            goodsCommentFragment.getGoodsDetailModel();
                            // Content and bottom bar become visible only on a successful load.
                            ll_empty.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            vp_content.setVisibility(View.VISIBLE);
                            initBottomPrice();
                            if (groupBuyDetailModel != null && groupBuyDetailModel.good_info != null) {
                                initShareInfo(groupBuyDetailModel.good_info.sec_name, groupBuyDetailModel.good_info.name, null);
                                // Syncs the icon with the server's flag; updateCollectonIcon also
                                // writes the flag back into the model.
                                boolean isCollect = groupBuyDetailModel.good_info.is_collection.equals("1");
                                updateCollectonIcon(isCollect);
                            }
                        } else {
                            if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                ToolUtils.toast(jsonObject.optString("errdesc"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Network failures are ignored, so the page simply stays empty.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }


    }

    /**
     * 下单
     *
     * @param id
     */

    public void groupBuyPrepareOrder(String id) {
        // With no id there is nothing to order, so it only makes sure the dialog is gone.
        if (TextUtils.isEmpty(id)) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }
        // The dialog is shown before the network check, which is why the offline branch and both
        // callbacks below dismiss it.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().groupBuyPrepareOrder(ToolUtils.getToken(), ToolUtils.getUid(),"android",id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response != null && response.body() != null) {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            Log.v("zdxgroup", "  groupBuyPrepareOrder  -> " + jsonObject.toString());
                            if ("0".equals(jsonObject.optString("errno"))) {
                                // On success the data field holds the new order id as a string,
                                // passed on with pre_order set to true.
                                String order_id = jsonObject.optString("data");
                                Intent intent = new Intent(context, ConfirmGroupBuyOrderActivity.class);
                                intent.putExtra("order_id", order_id);
                                intent.putExtra("pre_order", true);
                                startActivity(intent);
                            } else if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                ToolUtils.toast(jsonObject.optString("errdesc"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block dismisses the dialog on every response path, including
                        // error codes and parse failures.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            // Offline: the dialog is dismissed with no message.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 添加收藏
     */

    private void addCollection() {
        // Collection uses goodID from the intent, not the group-buy record id.
        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().addCollection(goodID, ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            // On success the icon and cached flag flip to collected; an error code
                            // shows errdesc, and parse or read errors are dropped silently.
                            if (jsonObject.optString("errno").equals("0")) {
                                ToolUtils.toast("收藏成功");
                                updateCollectonIcon(true);
                            } else {
                                ToolUtils.toast(jsonObject.optString("errdesc"));
                            }
                        } catch (JSONException e) {
                        } catch (IOException e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }


    /**
     * Mirror of addCollection; here only success gives feedback, and error codes show nothing.
     */
    private void deleteCollection() {
        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().deleteCollection(goodID, ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                ToolUtils.toast("取消收藏成功");
                                updateCollectonIcon(false);
                            }
                        } catch (JSONException e) {
                        } catch (IOException e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Picks the icon for the collected or uncollected state and rewrites the cached flag to "1" or
     * "0", so the next tap on collect goes the other way.
     */
    private void updateCollectonIcon(boolean isCollect) {
        if (isCollect) {
            iv_collect.setImageResource(R.drawable.collect_icon);
        } else {
            iv_collect.setImageResource(R.drawable.user_icon_collect);
        }
        // The flag is only rewritten when it is already non-empty, so a record whose flag started
        // empty stays ignored by the collect button.
        if (groupBuyDetailModel !=null&& !TextUtils.isEmpty(groupBuyDetailModel.good_info.is_collection)) {
            groupBuyDetailModel.good_info.is_collection = isCollect ? "1" : "0";
        }

    }

    @Override
    public String getID() {
        if (groupBuyDetailModel != null) {
            // Returns the underlying goods id, not the group-buy id, and null before the data has
            // loaded.
            return groupBuyDetailModel.good_id;
        }
        return null;
    }

    public GroupBuyDetailModel getGroupBuyDetailModel() {
        return groupBuyDetailModel;
    }

    /**
     * Blocks a second add-to-cart request while one is in flight; every callback path clears it.
     */
    private boolean isBusy = false;

    private void addToShopCar() {
        if (isBusy) {
            return;
        }
        if (!ToolUtils.isNetworkConnected()) {
            ToolUtils.toastNetError();
            return;
        }
        isBusy = true;
        // Adds quantity "1" of the underlying goods, so the model must already be loaded.
        HttpRequest.getRetrofit().getAddCart(groupBuyDetailModel.good_id, "1", ToolUtils.getToken(), ToolUtils.getUid()).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                Log.v("zdxcart", "   加入菜篮子成功   " + jsonObject.toString());
                                // Success needs both errno "0" and a non-empty data field.
                                if (jsonObject.optString("errno").equals("0") && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                                    ToolUtils.toast("加入菜篮子成功");
                                    // Other screens learn of the cart change through this event,
                                    // while the badge here is bumped locally.
                                    EventBus.getDefault().post(new UpdateCartEvent());
                                    tv_shop_count.setVisibility(View.VISIBLE);
                                    // The badge is bumped locally rather than reloaded: empty text
                                    // becomes "1", "3" becomes "4", and "0" becomes "1".
                                    String count = tv_shop_count.getText().toString();
                                    if (!TextUtils.isEmpty(count)) {
                                        int shopCount = Integer.parseInt(count);
                                        // A negative count is written back unchanged instead of
                                        // being incremented.
                                        if (shopCount >= 0) {
                                            shopCount += 1;
                                        }
                                        tv_shop_count.setText(shopCount + "");
                                    } else {
                                        tv_shop_count.setText("1");
                                    }
                                }
                            } catch (JSONException e) {
                                isBusy = false;
                            } catch (IOException e) {
                                isBusy = false;
                            }
                        }
                        // Reached for every response, including a null body, so the guard is
                        // always released.
                        isBusy = false;
                    }


                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        isBusy = false;
                    }
                });
    }
}
