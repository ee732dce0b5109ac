/*
 * Shows a goods detail screen with a bottom bar for cart, customer service, collecting, a
 * group-price purchase and adding to the cart, on top of the layout and fragments that
 * BaseGoodsDetailActivity supplies. initID reads the goods id from the intent, and initData then
 * fetches the goods info and parses it into goodsDetailModel. goodsDetailModel is the state shared
 * by every later step: the fragments, the collect icon, the price labels, the attribute window and
 * the cart request all read it. Each bottom-bar action first checks login and, when logged in,
 * sends its own request whose callback updates the UI or opens another screen.
 */
package com.zallevan.zendevo.acitity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.Utils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.fragment.gooddetails.BaseInfoFragment;
import com.zallevan.zendevo.fragment.gooddetails.NormalGoodsInfoFragment;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.GoodsDetailModel;
import com.zallevan.zendevo.model.UpdateCartEvent;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.widget.ChooseGoodsAttrWindow;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品一级详情页
 */

public class QiangGouGoodsDetailActivity extends BaseGoodsDetailActivity {

    /**
     * Views from qianggou_bottom_layout; they stay null until initBottomView has inflated that
     * layout into ll_bottom.
     */
    private RelativeLayout rl_kefu;
    private RelativeLayout rl_shop_car;
    private RelativeLayout rl_collect;
    private RelativeLayout rl_buy;
    private RelativeLayout rl_group_price;

    private TextView tv_shop_count;
    private TextView tv_buy_price;
    private TextView tv_group_price;
    private TextView tv_collect;

    private ImageView iv_collect;

    private ProgressDialog progressDialog;

    /**
     * Attribute chooser that initPrice builds again after each successful detail load, so it
     * always wraps the model parsed most recently.
     */
    private ChooseGoodsAttrWindow takePhotoPopWin;
    /**
     * Only read inside the attribute window callback: when true, a chosen count goes to bugNow and
     * the cart badge is hidden instead of updated.
     */
    private boolean isBuyNow = false; // 是否立即购买
    private WindowManager.LayoutParams params;
    /**
     * Null until initData parses a response with errno "0"; each new successful load replaces it.
     */
    private GoodsDetailModel goodsDetailModel;
    private UserInfo LocalUserInfo;
    /**
     * Guard for addToShopCar so that repeated taps cannot send a second add-to-cart request while
     * one is still pending.
     */
    private boolean isBusy1 = false;
    /**
     * Guard for initData, set before the request is enqueued and cleared on every callback path,
     * so concurrent reloads collapse into one request.
     */
    private boolean isBusy = false;

    /**
     * Takes the goods id from the "goods" extra; if the extra is absent, goodID keeps whatever
     * value the base class gave it. Also loads the stored user info from preferences.
     */
    @Override
    public void initID() {
        if (getIntent() != null && getIntent().hasExtra("goods")) {
            goodID = getIntent().getStringExtra("goods");
        }

        LocalUserInfo = ToolUtils.getUserInfo(new ZendevoPreferences(AppDelegate.getAppContext()));
    }

    @Override
    public void initInfoFragment() {
        goodsInfoFragment = new NormalGoodsInfoFragment();
    }

    /**
     * Swaps the base bottom bar's contents for this screen's bar; nothing happens when ll_bottom
     * is null, and the view fields then stay null.
     */
    @Override
    public void initBottomView() {
        if (ll_bottom != null) {
            LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.qianggou_bottom_layout, null);
            rl_shop_car = view.findViewById(R.id.rl_shop_car);
            rl_collect = view.findViewById(R.id.rl_collect);
            rl_group_price = view.findViewById(R.id.rl_group_price);
            rl_buy = view.findViewById(R.id.rl_buy);
            tv_shop_count = view.findViewById(R.id.tv_shop_count);
            rl_kefu = view.findViewById(R.id.rl_kefu);
            tv_collect = view.findViewById(R.id.tv_collect);
            tv_group_price = view.findViewById(R.id.tv_group_price);
            tv_buy_price = view.findViewById(R.id.tv_buy_price);
            iv_collect = view.findViewById(R.id.iv_collect);
            // Must run after the findViewById calls above, because it attaches listeners to those
            // fields.
            initListener();
            // Clears earlier children first, so a repeat call replaces the bar instead of stacking
            // a second one.
            ll_bottom.removeAllViews();
            // The bar fills the width and has a fixed height of 50 dp, converted to pixels.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ToolUtils.dp2px(50.0F));
            ll_bottom.addView(view, param);

            progressDialog = new ProgressDialog(context);

        }
    }

    /**
     * Every button except customer service checks login first and starts the login flow when there
     * is no logged-in user.
     */
    private void initListener() {
        rl_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoginUtils.hasLogin()) {
                    WebviewDelegate.startWebViewActivty(context, "ssy://cart", null);
                } else {
                    CheckLoginUtils.login(QiangGouGoodsDetailActivity.this);
                }

            }
        });
        rl_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callService((FragmentActivity) context);
            }
        });
        rl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoginUtils.hasLogin()) {
                    // Does nothing until a model carrying is_collection has loaded. A value of "1"
                    // means the goods are collected, so a tap removes it; any other non-empty
                    // value adds it.
                    if (goodsDetailModel != null && !TextUtils.isEmpty(goodsDetailModel.is_collection)) {
                        if (goodsDetailModel.is_collection.equals("1")) {
                            deleteCollection();
                        } else {
                            addCollection();
                        }
                    }
                } else {
                    CheckLoginUtils.login(QiangGouGoodsDetailActivity.this);
                }

            }
        });
        rl_group_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CheckLoginUtils.hasLogin()) {
                    // This button always orders a count of 1 straight away, without opening the
                    // attribute window.
                    bugNow(1);
                } else {
                    CheckLoginUtils.login(QiangGouGoodsDetailActivity.this);
                }

            }
        });
        rl_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CheckLoginUtils.hasLogin()) {
                    // Adds one unit to the cart; addToShopCar reads goodsDetailModel.id, which is
                    // only set once initData has succeeded.
                    addToShopCar();
                } else {
                    CheckLoginUtils.login(QiangGouGoodsDetailActivity.this);
                }

            }
        });
    }

    /**
     * Public getter on the shared model; it returns null before the first successful load.
     */
    public GoodsDetailModel getGoodsDetailModel() {
        return goodsDetailModel;
    }

    /**
     * Sends the add-collection request for goodID. When offline it returns without any message,
     * unlike the order and cart requests, which show a network error.
     */
    private void addCollection() {

        if (ToolUtils.isNetworkConnected()) {
        } else {
            return;
        }
        Call<ResponseBody> call = HttpRequest.getRetrofit().addCollection(goodID, ToolUtils.getToken(), ToolUtils.getUid());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An empty body gives no feedback and leaves the icon unchanged.
                if (response == null || response.body() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string().toString());
                    if (jsonObject.optString("errno").equals("0")) {
                        ToolUtils.toast("收藏成功");
                        // The icon and the model's is_collection only change after the server
                        // reports errno "0"; any other errno shows the server's errdesc text.
                        updateCollectonIcon(true);
                    } else {
                        ToolUtils.toast(jsonObject.optString("errdesc"));
                    }
                } catch (JSONException e) {
                    ToolUtils.toast("收藏失败");
                } catch (IOException e) {
                    ToolUtils.toast("收藏失败");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToolUtils.toast("收藏失败");
            }
        });
    }

    /**
     * Mirrors addCollection, but any failure shows a fixed message instead of the server's
     * errdesc.
     */
    private void deleteCollection() {

        if (ToolUtils.isNetworkConnected()) {
        } else {
            return;
        }
        Call<ResponseBody> call = HttpRequest.getRetrofit().deleteCollection(goodID, ToolUtils.getToken(), ToolUtils.getUid());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string().toString());
                    // A failed removal shows a message and keeps the icon as collected.
                    if (jsonObject.optString("errno").equals("0")) {
                        ToolUtils.toast("取消收藏成功");
                        updateCollectonIcon(false);
                    } else {
                        ToolUtils.toast("取消收藏失败");
                    }
                } catch (JSONException e) {
                    ToolUtils.toast("取消收藏失败");
                } catch (IOException e) {
                    ToolUtils.toast("取消收藏失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToolUtils.toast("取消收藏失败");
            }
        });
    }

    /**
     * Creates a pre-order for goodID with the given count, sent as a string (1 becomes "1"), plus
     * the "android" platform tag, token and uid.
     */
    private void bugNow(int buyCount) {

        if (ToolUtils.isNetworkConnected()) {
        } else {
            ToolUtils.toastNetError();
            return;
        }
        Call<ResponseBody> call = HttpRequest.getRetrofit().prepareOrder("android", ToolUtils.getToken(), ToolUtils.getUid(), goodID, buyCount + "");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string().toString());
                    Log.v("zdxorder", "  order buy now ->" + jsonObject.toString());
                    if (jsonObject.optString("errno").equals("0")) {
                        // On success the "data" string is passed as order_id, and pre_order marks
                        // it for ConfirmOrderActivity as a prepared order.
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        intent.putExtra("order_id", jsonObject.optString("data"));
                        intent.putExtra("pre_order", true);
                        context.startActivity(intent);
                    } else {
                        ToolUtils.toast(jsonObject.optString("errdesc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.v("zdxorder", "  eee->  " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToolUtils.toast("生成订单失败");
            }
        });
    }

    /**
     * The busy check comes before the network check, so a tap during a pending request is ignored
     * even when offline.
     */
    private void addToShopCar() {

        if (isBusy1) {
            return;
        }
        if (ToolUtils.isNetworkConnected()) {
        } else {
            ToolUtils.toastNetError();
            return;
        }
        isBusy1 = true;
        // Always adds a quantity of "1" for the loaded model's id, not for goodID.
        Call<ResponseBody> call = HttpRequest.getRetrofit().getAddCart(goodsDetailModel.id, "1", ToolUtils.getToken(), ToolUtils.getUid());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || response.body() == null) {
                    isBusy1 = false;
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string().toString());
                    Log.v("zdxcart", "   加入菜篮子成功   " + jsonObject.toString());
                    // Counts as success only when errno is "0" and "data" is non-empty; otherwise
                    // nothing is shown.
                    if (jsonObject.optString("errno").equals("0") && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                        ToolUtils.toast("加入菜篮子成功");
                        // Posts an UpdateCartEvent so that EventBus subscribers can refresh their
                        // cart state.
                        EventBus.getDefault().post(new UpdateCartEvent());
                        tv_shop_count.setVisibility(View.VISIBLE);
                        // The badge text is increased locally, without another request: a badge of
                        // "3" becomes "4", and an empty badge becomes "1".
                        String text = tv_shop_count.getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            // Integer.parseInt would throw NumberFormatException on non-numeric
                            // text; the catch blocks below do not cover it, so the busy flag reset
                            // after them would then not run.
                            int textCount = Integer.parseInt(text);
                            if (textCount > 0) {
                                textCount += 1;
                            }
                            tv_shop_count.setText(textCount + "");
                        } else {
                            tv_shop_count.setText("1");
                        }
                    }

                } catch (JSONException e) {
                    isBusy1 = false;
                } catch (IOException e) {
                    isBusy1 = false;
                }
                // Runs on every normal exit path, so the flag is clear again after either success
                // or a server-side error.
                isBusy1 = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isBusy1 = false;
            }
        });
    }

    /**
     * Swaps the collect icon and, only when the model already carries a non-empty is_collection,
     * writes "1" or "0" back to it so that the next tap toggles the right way.
     */
    private void updateCollectonIcon(boolean isCollected) {
        if (isCollected) {
            iv_collect.setImageResource(R.drawable.collect_icon);
        } else {
            iv_collect.setImageResource(R.drawable.user_icon_collect);
        }
        if (goodsDetailModel != null && !TextUtils.isEmpty(goodsDetailModel.is_collection)) {
            goodsDetailModel.is_collection = isCollected ? "1" : "0";
        }
    }

    /**
     * Fills the two price labels; the buy label shows crossed_price and the group label shows
     * price, each with a "¥" prefix. A missing price_system leaves the labels untouched.
     */
    private void initPrice() {
        if (tv_buy_price != null && goodsDetailModel != null && goodsDetailModel.price_system != null) {
            tv_buy_price.setText("¥" + goodsDetailModel.price_system.crossed_price);
        }
        if (tv_group_price != null && goodsDetailModel != null && goodsDetailModel.price_system != null) {
            tv_group_price.setText("¥" + goodsDetailModel.price_system.price);
        }

        // Built with the current goodsDetailModel, so this must run after the model is assigned,
        // as initData does.
        takePhotoPopWin = new ChooseGoodsAttrWindow(QiangGouGoodsDetailActivity.this, goodsDetailModel, new ChooseGoodsAttrWindow.onAddCartSuccess() {
            @Override
            public void onAddCartSuccess(int buyCount) {
                if (buyCount > 0) {
                    if (!isBuyNow) {
                        tv_shop_count.setVisibility(View.VISIBLE);
                        // The badge is set to the chosen count rather than added to it, unlike
                        // addToShopCar, which increments the shown number.
                        tv_shop_count.setText(buyCount + "");
                    } else {
                        tv_shop_count.setVisibility(View.GONE);
                    }
                    if (isBuyNow) {
                        bugNow(buyCount);
                    }
                }
            }

            @Override
            public void onPriceUpdate(GoodsDetailModel.price_system price_system) {
                // Price changes picked in the window only reach the info fragment when it is a
                // NormalGoodsInfoFragment, which initInfoFragment always creates.
                if (goodsInfoFragment instanceof NormalGoodsInfoFragment) {
                    NormalGoodsInfoFragment fragment = (NormalGoodsInfoFragment) goodsInfoFragment;
                    fragment.onPriceUpdate(price_system);
                }
            }
        }, true);
    }

    /**
     * Returns the id from the loaded model, not goodID, so it is null until initData has
     * succeeded.
     */
    @Override
    public String getID() {
        if (goodsDetailModel != null) {
            return goodsDetailModel.id;
        }
        return null;
    }

    /**
     * Loads the goods details for goodID and drives the rest of the screen from the result. It is
     * ignored while a load is pending, and when offline it shows a network error without changing
     * the views.
     */
    @Override
    public void initData() {
        if (isBusy) {
            return;
        }
        if (ToolUtils.isNetworkConnected()) {
        } else {
            ToolUtils.toastNetError();
            return;
        }
        isBusy = true;
        Call<ResponseBody> call = HttpRequest.getRetrofit().getGoodsInfo(goodID, ToolUtils.getToken(), ToolUtils.getUid());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || response.body() == null) {
                    isBusy = false;
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string().toString());
                    Log.v("zdxdeeeeee", "  detail ->  " + jsonObject.toString());
                    if (jsonObject.optString("errno").equals("0")) {
                        // The model is assigned before the fragments are touched, so anything
                        // those calls read back through getGoodsDetailModel sees the new data.
                        goodsDetailModel = new GoodsDetailModel(jsonObject.optJSONObject("data"), false);
                        BaseInfoFragment fragment = null;
                        if (goodsInfoFragment instanceof BaseInfoFragment) {
                            fragment = (BaseInfoFragment) goodsInfoFragment;
                            fragment.getGoodsDetailModel();
                        }
                        goodsDetailFragment.getGoodsDetailModel();

                        goodsCommentFragment.getGoodsDetailModel();
                        // The empty view is hidden and the bottom bar and pager are shown only
                        // here, after the model exists, so bottom-bar taps that read the model
                        // come after a load.
                        ll_empty.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        vp_content.setVisibility(View.VISIBLE);

                        // The icon is synced only when the server sent is_collection; "1" shows
                        // the collected icon and any other value shows the uncollected one.
                        if (goodsDetailModel != null && goodsDetailModel.is_collection != null) {
                            boolean isCollect = goodsDetailModel.is_collection.equals("1") ? true : false;
                            updateCollectonIcon(isCollect);
                        }
                        initPrice();
                        // Share info uses sec_name and name, with an empty third argument.
                        initShareInfo(goodsDetailModel.sec_name, goodsDetailModel.name, "");
                    } else {
                        // Server errors show errdesc only when both errno and errdesc are
                        // non-empty; otherwise the screen stays as it was without a message.
                        if (!TextUtils.isEmpty(jsonObject.optString("errno")) && !TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                            ToolUtils.toast(jsonObject.optString("errdesc"));
                        }
                    }
                } catch (JSONException e) {
                    isBusy = false;
                    e.printStackTrace();
                } catch (IOException e) {
                    isBusy = false;
                    e.printStackTrace();
                }
                isBusy = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ll_empty.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                vp_content.setVisibility(View.GONE);
                isBusy = false;
            }
        });
    }
}
