/*
 * Shows one product's detail page by fetching its detail model for a goods id and seckill flag,
 * handing that model to the info, detail and comment fragments, and building a bottom action bar.
 * The seckill bar offers contact and buy, while the normal bar offers cart, collect, contact,
 * buy-now and add-to-cart, and hides cart and collect for shop goods. Buy and add actions open an
 * attribute-choice popup whose callback starts a seckill pre-order, starts a prepared order, or
 * refreshes the cart badge. Each popup dims the window to half alpha and restores it on dismiss,
 * and flags stop the same popup from opening twice. After the first resume, every resume fetches
 * the detail again.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.fragment.gooddetails.BaseInfoFragment;
import com.zallevan.zendevo.fragment.gooddetails.NormalGoodsInfoFragment;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.GoodsActivityModel;
import com.zallevan.zendevo.model.GoodsDetailModel;
import com.zallevan.zendevo.model.UpdateCartEvent;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.model.interfaces.onGoodsDetailGet;
import com.zallevan.zendevo.util.QiyuUtil;
import com.zallevan.zendevo.widget.ChooseGoodsAttrWindow;
import com.zallevan.zendevo.widget.GoodsParamsWindow;
import com.zallevan.zendevo.widget.SelectStorePopWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NormalGoodsDetailActivity extends BaseGoodsDetailActivity {
    private String TAG = "NormalGoodsDetailActivity";
    /**
     * Set by whichever bottom button was tapped, before the popup opens, so the popup callbacks
     * can tell an order request from an add to the cart.
     */
    private boolean isBuyNow = false;
    /**
     * Holds the length of the "data" array from the last non-empty cart fetch. It is left
     * unchanged when the cart comes back empty.
     */
    private int shopCarCount = 0;
    /**
     * False until the first onResume finishes, so that first resume does not fetch again and every
     * later one does.
     */
    private Boolean isFirtStart = false;
    /**
     * True while the attribute popup is open, so repeated taps do not stack windows.
     */
    private boolean isShowAttr = false;
    private boolean isShowParam = false;
    /**
     * True while a detail request is in flight, so initData never runs two requests at once.
     */
    private boolean isBusy = false;
    /**
     * True while an add-to-cart request from addToShopCar is pending. It is cleared on every
     * response and on failure.
     */
    private boolean isBusy1 = false;

    /**
     * Window attributes reused to dim the screen to 0.5 alpha behind a popup and bring it back to
     * 1.
     */
    private WindowManager.LayoutParams params;
    private ImageView iv_collect;
    /**
     * Attribute chooser window. initPrice replaces it on each detail load, and showPopFormBottom
     * replaces it on each open.
     */
    private ChooseGoodsAttrWindow takePhotoPopWin;
    private SelectStorePopWindow selectStorePopWindow;
    private TextView tv_shop_count;
    private TextView tv_buy_now;
    private TextView tv_add_shopcar;
    private GoodsDetailModel goodsDetailModel;
    private RelativeLayout rl_collect;
    private RelativeLayout rl_shop_car;
    private RelativeLayout rl_kefu;
    private UserInfo LocalUserInfo;

    /**
     * The seckill flag is not put into the intent, so initID reads it as false.
     */
    public static void start(Activity activity, String goodsId, boolean isShop) {
        Intent intent = new Intent(activity, NormalGoodsDetailActivity.class);
        intent.putExtra("goods", goodsId);
        intent.putExtra("isShop", isShop);
        activity.startActivity(intent);
    }

    /**
     * Same as the shorter overload, but also passes the seckill flag, which selects the seckill
     * bar and the seckill detail request.
     */
    public static void start(Activity activity, String goodsId, boolean isShop, boolean isSeckill) {
        Intent intent = new Intent(activity, NormalGoodsDetailActivity.class);
        intent.putExtra("goods", goodsId);
        intent.putExtra("isShop", isShop);
        intent.putExtra("isSeckill", isSeckill);
        activity.startActivity(intent);
    }

    /**
     * 详情可能先于翻页里各个 tab 的界面到达，那时 tab 还取不到：tab（连同"商品"里的图文详情）
     * 建好界面时，详情已到就让它再取一次。
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate means fragments restored during super.onCreate are
        // also seen, and passing true makes the callback cover nested fragments too.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Before the model arrives nothing is done here, because initData's success path
                // calls each fragment itself.
                if (f instanceof onGoodsDetailGet && goodsDetailModel != null) {
                    ((onGoodsDetailGet) f).getGoodsDetailModel();
                }
            }
        }, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initID() {
        // Extras are read only when a goods id is present. Otherwise goodID, isShop and isSeckill
        // keep whatever values they already hold.
        if (getIntent() != null && getIntent().hasExtra("goods")) {
            goodID = getIntent().getStringExtra("goods");
            isShop = getIntent().getBooleanExtra("isShop", false);
            isSeckill = getIntent().getBooleanExtra("isSeckill", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the flag is still false, so no refetch happens. It is set to true
        // right after, so each later return to the page reloads the detail.
        if (isFirtStart) {
            initData();
        }
        isFirtStart = true;
    }

    @Override
    public void initInfoFragment() {
        // initData later casts this to BaseInfoFragment to push the model, and the popups cast it
        // to NormalGoodsInfoFragment to pass price updates.
        goodsInfoFragment = new NormalGoodsInfoFragment();
    }

    @Override
    public void initBottomView() {
        // No bar is built if the layout has no ll_bottom.
        if (ll_bottom != null) {
            if (isSeckill) {
                LinearLayout bottomView = (LinearLayout) getLayoutInflater().inflate(R.layout.seckill_good_detail_bottom_layout, null);
                LinearLayout linear_call = bottomView.findViewById(R.id.linear_call);
                TextView txt_buy = bottomView.findViewById(R.id.txt_buy);
                linear_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goQiyu();
                    }
                });

                txt_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This reads act_info from the loaded model, so it assumes the detail has
                        // arrived. Delivery type "2" opens the store picker instead of the
                        // attribute popup.
                        if (goodsDetailModel.act_info.delivery_type.equals("2")) {
                            showPickStore();
                            return;
                        }
                        showPopFormBottom(true);
                    }
                });
                // Clearing first means that building the bar again replaces the old bar instead of
                // stacking a second one.
                ll_bottom.removeAllViews();
                // A width of -1 is MATCH_PARENT. The height of 50dp is converted to pixels.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, ToolUtils.dp2px(50f));
                ll_bottom.addView(bottomView, params1);
            } else {
                params = getWindow().getAttributes();
                LinearLayout bottomView = (LinearLayout) getLayoutInflater().inflate(R.layout.normal_goods_detail_bottom_layout, null);
                rl_shop_car = bottomView.findViewById(R.id.rl_shop_car);
                rl_collect = bottomView.findViewById(R.id.rl_collect);
                rl_kefu = bottomView.findViewById(R.id.rl_kefu);
                tv_buy_now = bottomView.findViewById(R.id.tv_buy_now);
                tv_add_shopcar = bottomView.findViewById(R.id.tv_add_shopcar);
                tv_shop_count = bottomView.findViewById(R.id.tv_shop_count);
                iv_collect = bottomView.findViewById(R.id.iv_collect);
                // The cart badge is requested as soon as the bar exists, separately from the
                // detail request.
                getShopCarCount();
                initListener();
                ll_bottom.removeAllViews();
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, ToolUtils.dp2px(50f));
                // Shop goods hide collect and cart, and their buy-now button adds to the basket
                // instead of opening the popup.
                if (isShop) {
                    rl_collect.setVisibility(View.GONE);
                    rl_shop_car.setVisibility(View.GONE);
                }
                ll_bottom.addView(bottomView, params1);
                LocalUserInfo = ToolUtils.getUserInfo(new ZendevoPreferences(AppDelegate.getAppContext()));
            }
        }
    }

    //get shopcar count
    private void getShopCarCount() {
        // The badge counts entries in the response's "data" array, not item quantities. For
        // example, a data array with 3 items shows "3". A missing or empty array hides the badge,
        // and request failures are ignored.
        HttpRequest.getRetrofit().getCartInfo(ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        JSONObject json = new JSONObject(response.body().string());
                        Log.v("zdxcart", " getCartInfo   " + json.toString());
                        JSONArray result = json.optJSONArray("data");
                        if (result != null && result.length() > 0) {
                            tv_shop_count.setVisibility(View.VISIBLE);
                            tv_shop_count.setText("" + result.length());
                            shopCarCount = result.length();
                        } else {
                            tv_shop_count.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    /**
     * Each handler checks login first and sends the user to login otherwise. The cart, collect and
     * buy buttons act only when a session exists.
     */
    private void initListener() {
        rl_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoginUtils.hasLogin()) {
                    WebviewDelegate.startWebViewActivty(context, "ssy://cart", null);
                } else {
                    CheckLoginUtils.login(NormalGoodsDetailActivity.this);
                }
            }
        });

        rl_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goQiyu();
            }
        });

        rl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoginUtils.hasLogin()) {
                    // is_collection "1" means collected and removes it, and any other non-empty
                    // value adds it. If the model is not loaded or the flag is empty, the tap does
                    // nothing.
                    if (goodsDetailModel != null && !TextUtils.isEmpty(goodsDetailModel.is_collection)) {
                        if (goodsDetailModel.is_collection.equals("1")) {
                            deleteCollection();
                        } else {
                            addCollection();
                        }
                    }
                } else {
                    CheckLoginUtils.login(NormalGoodsDetailActivity.this);
                }
            }
        });

        tv_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoginUtils.hasLogin()) {
                    isBuyNow = true;
                    // Shop goods go straight to the basket with no attribute choice.
                    if (isShop) {
                        addToBasket();
                    } else
                        showPopFormBottom(true);
                } else {
                    CheckLoginUtils.login(NormalGoodsDetailActivity.this);
                }
            }
        });

        tv_add_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoginUtils.hasLogin()) {
                    isBuyNow = false;
                    showPopFormBottom(false);
                } else {
                    CheckLoginUtils.login(NormalGoodsDetailActivity.this);
                }
            }
        });

    }

    private void goQiyu() {
        // Passes the current detail model, which stays null until the first load succeeds, to
        // QiyuUtil.startService.
        QiyuUtil.startService(NormalGoodsDetailActivity.this, goodsDetailModel);

    }

    private void initBottomLayout() {
        if (goodsDetailModel != null && goodsDetailModel.has_activity.equals("1")) {
            GoodsActivityModel model = goodsDetailModel.activity;
        }
    }


    /**
     * Returns null until initData's first successful fetch.
     */
    public GoodsDetailModel getGoodsDetailModel() {
        return goodsDetailModel;
    }

    /**
     * A new chooser is built from the current model each time, so it reflects the latest detail.
     * buyNow tells the window which action it is serving.
     */
    public void showPopFormBottom(boolean buyNow) {
        if (isShowAttr)
            return;
        isShowAttr = true;
        takePhotoPopWin = new ChooseGoodsAttrWindow(NormalGoodsDetailActivity.this, goodsDetailModel,
                new ChooseGoodsAttrWindow.onAddCartSuccess() {

                    @Override
                    public void onPriceUpdate(GoodsDetailModel.price_system price_system) {
                        if (goodsInfoFragment instanceof NormalGoodsInfoFragment) {
                            ((NormalGoodsInfoFragment) goodsInfoFragment).onPriceUpdate(price_system);
                        }
                    }

                    @Override
                    public void onAddCartSuccess(int count) {
                        // A count of zero or less hides the badge. For a positive count, seckill
                        // goods go to the pre-order request and return. Otherwise buy-now starts a
                        // prepared order, and add-to-cart reloads the badge from the server.
                        if (count > 0) {
                            if (isSeckill) {
                                //预下单接口
                                seckillGoodBuy(count);
                                return;
                            }
                            if (!isBuyNow) {
                                getShopCarCount();
                            }
                            if (isBuyNow) {
                                bugNow(count);
                            }
                        } else if (tv_shop_count != null) {
                            tv_shop_count.setVisibility(View.GONE);
                        }

                    }


                }, buyNow);

        takePhotoPopWin.setIsSeckill(isSeckill);
        // Anchored to the bottom bar and aligned to the bottom centre of the screen.
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.ll_bottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景图片不透明度 0.0-1.0
        params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the guard on dismiss is what lets the popup open again.
                isShowAttr = false;
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }

        });
    }

    private void showPickStore() {
        List list = new ArrayList();
        for (int i = 0; i < 3; i++) {
            list.addAll(goodsDetailModel.act_info.storeList);
        }
        // The picker gets the activity's store list, the third goods id and the per-person maximum
        // from act_info.
        selectStorePopWindow = new SelectStorePopWindow(NormalGoodsDetailActivity.this, goodsDetailModel.act_info.storeList, goodsDetailModel.act_info.third_goods_id, goodsDetailModel.act_info.per_max_num);
        selectStorePopWindow.showAtLocation((View) findViewById(R.id.ll_bottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景图片不透明度 0.0-1.0
        params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        selectStorePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowAttr = false;
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }

        });
    }


    private void addCollection() {
        // When offline this returns quietly with no toast, unlike the order requests.
        if (!ToolUtils.isNetworkConnected()) {
            return;
        }
        HttpRequest.getRetrofit().addCollection(goodID, ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        JSONObject json = new JSONObject(response.body().string().toString());
                        // errno "0" means success and updates both the icon and the model flag.
                        // Any other errno shows the server's errdesc text. Parse and read errors
                        // are ignored.
                        if (json.optString("errno").equals("0")) {
                            ToolUtils.toast("收藏成功");
                            updateCollectonIcon(true);
                        } else {
                            ToolUtils.toast(json.optString("errdesc"));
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

    private void deleteCollection() {
        if (!ToolUtils.isNetworkConnected()) {
            return;
        }
        HttpRequest.getRetrofit().deleteCollection(goodID, ToolUtils.getToken(),
                ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {

                        JSONObject json = new JSONObject(response.body().string().toString());
                        // A non-zero errno is ignored here with no message.
                        if (json.optString("errno").equals("0")) {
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

    private void seckillGoodBuy(int count) {
        if (!ToolUtils.isNetworkConnected()) {
            ToolUtils.toastNetError();
            return;
        }
        // The quantity is sent as a string, so a count of 2 becomes "2". The request also carries
        // the act_info third goods id, the platform "android" and the selected city's id.
        HttpRequest.getRetrofit().timeLimitPreOrder(ToolUtils.getUid(),
                ToolUtils.getToken(), (count + ""), goodsDetailModel.act_info.third_goods_id,
                "android", MallApplication.mSelectedCity.get().id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        JSONObject json = new JSONObject(response.body().string().toString());
                        Log.v("zdxorder", "  order buy now ->" + json.toString());
                        // On success, "data" holds the order id that the confirm screen opens
                        // with, along with the seckill flag.
                        if (json.optString("errno").equals("0")) {

                            Intent mIntent = new Intent(context, ConfirmOrderActivityV2.class);
                            mIntent.putExtra("order_id", json.optString("data"));
                            mIntent.putExtra("isSeckill", isSeckill);
                            context.startActivity(mIntent);
                        } else {
                            ToolUtils.toast(json.optString("errdesc"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        Log.v("zdxorder", "  eee->  " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToolUtils.toast("生成订单失败");
            }
        });
    }

    // 立即购买
    private void bugNow(int count) {
        if (!ToolUtils.isNetworkConnected()) {
            ToolUtils.toastNetError();
            return;
        }
        // Unlike the seckill path, this uses goodID from the intent and sends no city.
        HttpRequest.getRetrofit().prepareOrder("android", ToolUtils.getToken(),
                ToolUtils.getUid(), goodID, (count + "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        JSONObject json = new JSONObject(response.body().string().toString());
                        Log.v("zdxorder", "  order buy now ->" + json.toString());
                        if (json.optString("errno").equals("0")) {

                            // Confirmed on ConfirmOrderActivityV2 (ConfirmOrderActivity holds only
                            // constants); type "1" marks online goods.
                            Intent mIntent = new Intent(context, ConfirmOrderActivityV2.class);
                            mIntent.putExtra("order_id", json.optString("data"));
                            mIntent.putExtra("type", "1");
                            mIntent.putExtra("qianggou", true);
                            mIntent.putExtra("pre_order", true);
                            context.startActivity(mIntent);
                        } else {
                            ToolUtils.toast(json.optString("errdesc"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        Log.v("zdxorder", "  eee->  " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToolUtils.toast("生成订单失败");
            }
        });
    }

    private void updateCollectonIcon(boolean isCollection) {
        // The seckill bar never assigns iv_collect, so seckill goods return before the icon is
        // touched.
        if (isSeckill) {
            return;
        }
        if (isCollection) {
            iv_collect.setImageResource(R.drawable.collect_icon);
        } else {
            iv_collect.setImageResource(R.drawable.user_icon_collect);
        }
        // The model's flag is rewritten only when it already has a value, so that "1" or "0" stays
        // in step with the icon for the next collect tap.
        if (goodsDetailModel != null && !TextUtils.isEmpty(goodsDetailModel.is_collection)) {
            goodsDetailModel.is_collection = isCollection ? "1" : "0";
        }
    }

    /**
     * Builds an attribute window on every detail load without showing it. Its callback sends price
     * updates to the info fragment and handles a positive add count.
     */
    private void initPrice() {
        takePhotoPopWin = new ChooseGoodsAttrWindow(NormalGoodsDetailActivity.this, goodsDetailModel,
                new ChooseGoodsAttrWindow.onAddCartSuccess() {

                    @Override
                    public void onPriceUpdate(GoodsDetailModel.price_system price_system) {
                        if (goodsInfoFragment instanceof NormalGoodsInfoFragment) {
                            ((NormalGoodsInfoFragment) goodsInfoFragment).onPriceUpdate(price_system);
                        }
                    }

                    @Override
                    public void onAddCartSuccess(int count) {
                        if (count > 0) {
                            if (!isBuyNow) {
                                // Unlike the popup opened by showPopFormBottom, this callback sets
                                // the badge to the count itself rather than asking the server. For
                                // example, a count of 2 shows "2".
                                tv_shop_count.setVisibility(View.VISIBLE);
                                tv_shop_count.setText("" + count);
                            } else {
                                tv_shop_count.setVisibility(View.GONE);
                            }
                            if (isBuyNow) {
                                bugNow(count);
                            }
                        }
                    }


                }, true);
    }

    public void showParamWindow() {
        // Returns if the window is already open, the model is not loaded, or there are no product
        // parameters to list.
        if (isShowParam || goodsDetailModel == null)
            return;
        if (goodsDetailModel.product_params == null || goodsDetailModel.product_params.size() == 0)
            return;
        isShowParam = true;
        GoodsParamsWindow goodsParamsWindow = new GoodsParamsWindow(NormalGoodsDetailActivity.this, goodsDetailModel.product_params);
        goodsParamsWindow.showAtLocation((View) findViewById(R.id.ll_bottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景图片不透明度 0.0-1.0
        params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        goodsParamsWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowParam = false;
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }

        });
    }

    @Override
    public String getID() {
        // Returns the id from the fetched model, not the intent's goodID, and null before the
        // first load.
        if (goodsDetailModel != null)
            return goodsDetailModel.id;
        return null;
    }

    @Override
    public void initData() {
        if (isBusy)
            return;
        // When offline this shows a network error and leaves the current views as they are, and
        // isBusy is never set.
        if (!ToolUtils.isNetworkConnected()) {
            ToolUtils.toastNetError();
            return;
        }
        isBusy = true;
        NetWorkManager.getInstance().getGoodDetail(isSeckill, goodID)
                .subscribe(model -> {
                    goodsDetailModel = model;
                    // The seckill flag is pushed before the fragment pulls the model, so the
                    // fragment reads it with the right mode.
                    if (goodsInfoFragment instanceof BaseInfoFragment) {
                        ((BaseInfoFragment) goodsInfoFragment).setIsSeckill(isSeckill);
                        ((BaseInfoFragment) goodsInfoFragment).getGoodsDetailModel();
                    }
                    goodsDetailFragment.getGoodsDetailModel();
                    goodsCommentFragment.getGoodsDetailModel();
                    // On success the content and bottom bar are shown and the empty view is
                    // hidden.
                    ll_empty.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    vp_content.setVisibility(View.VISIBLE);
                    // The collect icon is updated only when the server sent a collection flag,
                    // with "1" meaning collected.
                    if (model != null && model.is_collection != null) {
                        updateCollectonIcon(model.is_collection.equals("1") ? true : false);
                    }
                    initBottomLayout();
                    initPrice();
                    // The share info is built from the model's sec_name and name, with an empty
                    // third argument.
                    initShareInfo(model.sec_name, model.name, "");

                    // The busy flag is cleared only after all views have been updated.
                    isBusy = false;
                }, err -> {
                    // On error the empty view replaces the content and bar, the request error's
                    // message is shown, and the flag is cleared so a later resume can retry.
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    vp_content.setVisibility(View.GONE);
                    isBusy = false;
                    ToolUtils.toast(err.getMessage());
                });

    }

    /**
     * Shop goods go straight to the chosen shop's basket of the current pick day, with no
     * attribute choice. Errors are only printed.
     */
    private void addToBasket() {
        // Uses the loaded model's id with the stored shop id and pick day. Success goes through
        // the same badge update as the cart request.
        NetWorkManager.getInstance().addBasket(goodsDetailModel.id, ToolUtils.getShopId(), ToolUtils.getPickDay())
                .subscribe(model -> {
                    onAddToCartSuccess();
                }, err -> {
                    err.printStackTrace();
                });
    }

    private void addToShopCar() {
        if (isBusy1)
            return;
        if (!ToolUtils.isNetworkConnected()) {
            ToolUtils.toastNetError();
            return;
        }
        isBusy1 = true;
        // The quantity is fixed at "1". Success needs errno "0" and a non-empty "data" field.
        HttpRequest.getRetrofit().getAddCart(goodsDetailModel.id, "1",
                ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        JSONObject json = new JSONObject(response.body().string().toString());
                        Log.v("zdxcart", "   加入菜篮子成功   " + json.toString());
                        if (json.optString("errno").equals("0")) {
                            String data = json.optString("data");
                            if (!TextUtils.isEmpty(data)) {
                                onAddToCartSuccess();
                            }
                        }
                    } catch (JSONException e) {
                        isBusy1 = false;
                    } catch (IOException e) {
                        isBusy1 = false;
                    }
                }
                // This runs after every response, parsed or not, so the guard never stays set.
                isBusy1 = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isBusy1 = false;
            }
        });

    }

    private void onAddToCartSuccess() {
        ToolUtils.toast("加入菜篮子成功");
        // Posts an UpdateCartEvent for any subscribers, then updates the badge locally instead of
        // fetching the cart again.
        EventBus.getDefault().post(new UpdateCartEvent());
        tv_shop_count.setVisibility(View.VISIBLE);
        String count = tv_shop_count.getText().toString();
        // Every text this class writes to the badge is an integer, so the parse succeeds. For
        // example, "3" becomes "4" and an empty badge becomes "1", but "0" stays "0" because only
        // a positive count is incremented.
        if (!TextUtils.isEmpty(count)) {
            int countInt = Integer.parseInt(count);
            if (countInt > 0) {
                countInt++;
            }
            tv_shop_count.setText("" + countInt);
        } else {
            tv_shop_count.setText("1");
        }
    }
}
