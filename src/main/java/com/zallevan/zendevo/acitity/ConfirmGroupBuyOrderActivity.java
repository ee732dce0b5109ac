/*
 * Shows a group-buy order confirmation screen and drives its checkout. The order id comes from the
 * launching intent. The order details and the list of available payment methods are loaded at the
 * same time, and their responses fill in the address, price, goods and progress views and the
 * payment rows. Checkout is a chain of asynchronous calls: goPayType saves the pay type,
 * updateRemark checks that an address is set and saves the remark, and createOrderAndPay creates
 * the order and then either opens the order list or starts WeChat or Alipay payment. Address
 * changes arrive as ChangeAddress events on EventBus, and Alipay results come back from a worker
 * thread through mHandler.
 */
package com.zallevan.zendevo.acitity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.data.wechat.WeChatPayModel;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.alipay.sdk.app.PayTask;
import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.ChangeAddress;
import com.zallevan.zendevo.model.GroupBuyOrderInfoModel;
import com.zallevan.zendevo.model.PayResult;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.wxapi.WXPayDelegate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity registered on EventBus in onCreate. Its shared state is mId, payType, hasCheckAddress
 * and groupBuyOrderInfoModel, and every network callback reads or changes it.
 */
public class ConfirmGroupBuyOrderActivity extends BaseActivity {

    /**
     * Intent extra key for the order id. onCreate copies it into mId, which every server request
     * on this screen sends as the order id.
     */
    public static final String ORDER_ID = "order_id";
    /**
     * Intent extra key for a boolean, read with a default of false. It decides whether the bottom
     * pay bar is shown and whether the payment checkboxes and the remark stay interactive.
     */
    public static final String PRE_ORDER = "pre_order";
    private TextView tv_title;
    private ImageView iv_back;
    private TextView tv_to_pay;
    private TextView tv_buy;
    /**
     * Holds the total price text tv_to_pay and the buy button tv_buy, so checkout can only be
     * started when this bar is visible.
     */
    private RelativeLayout rl_bottom;//预订单才显示的

    private Context context;
    private String mId;
    private boolean isPreOrder = false;
    /**
     * Set by updateUI only when the loaded address has both a consignee and a phone number.
     * updateRemark stops checkout with a toast while this is false.
     */
    private boolean hasCheckAddress = false;//确认地址

    private RelativeLayout rl_address;
    private RelativeLayout rl_yunfei;
    private RelativeLayout rl_remark;
    private RelativeLayout rl_zhifubao;
    private RelativeLayout rl_weixin;
    private CheckBox cb_zhifubao;
    private CheckBox cb_weixin;

    private EditText et_remark;//备注
    /**
     * Snapshot of the remark text taken in onPause. Checkout itself reads et_remark directly.
     */
    private String remark = "";

    private TextView tv_price;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_yunfei;
    private TextView tv_no_address;

    /**
     * The selected payment method. "1" leads to goWXpay and "2" leads to goAliPay in
     * createOrderAndPay. The default "1" matches cb_weixin being checked in initView, and
     * updatePayList and the checkbox listeners overwrite it.
     */
    private String payType = "1";
    /**
     * Set when goPayType starts. It is cleared when the pay-method request returns or fails, or
     * right away when there is no network.
     */
    private boolean isTypeBusy = false; //防止多次点击

    private ImageView iv_groubuy_status;
    private ImageView iv_goods;

    private TextView tv_count;//订单数量
    private TextView tv_name;
    private TextView tv_attrs;
    private TextView tv_new_price;

    private TextView tv_status_name_1;
    private TextView tv_status_name_2;
    private TextView tv_status_name_3;
    private TextView tv_status_name_4;

    private TextView tv_shuoming;
    private TextView tv_old_price;
    private TextView tv_limit;
    private RelativeLayout rl_group_state;

    /**
     * Used to record mId as the pending group-buy payment just before WeChat pay starts. It is
     * reset to an empty string when payment handling throws and in onDestroy.
     */
    private ZendevoPreferences zendevoPreferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the @Subscribe changeAddress(ChangeAddress) method receive
        // address-change events.
        EventBus.getDefault().register(this);
        setContentView(R.layout.confirm_group_buy_layout);
        zendevoPreferences=new ZendevoPreferences(AppDelegate.getAppContext());
        context = this;

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves mId null, and that null is then sent in every request.
            mId = intent.getStringExtra(ORDER_ID);
            isPreOrder = intent.getBooleanExtra(PRE_ORDER, false);
        }

        // initView must run before initData, because the response callbacks and updatePayList
        // write into the views bound here.
        initView();
        initData();

        // Only pre-orders get the bottom bar, so checkout cannot be started for any other order.
        if (isPreOrder) {
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view and sets the listeners that do not depend on loaded data: back, buy and the
     * rules page. Listeners that depend on the order type are added later in updateUI.
     */
    private void initView() {
        tv_to_pay = findViewById(R.id.tv_to_pay);
        tv_buy = findViewById(R.id.tv_buy);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        rl_bottom = findViewById(R.id.rl_bottom);
        tv_title.setText("结算");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current payType value, so the method sent to the server is whatever
                // the checkboxes or updatePayList last set.
                goPayType(payType);
            }
        });


        rl_address = findViewById(R.id.rl_address);
        rl_yunfei = findViewById(R.id.rl_yunfei);
        rl_remark = findViewById(R.id.rl_remark);

        rl_zhifubao = findViewById(R.id.rl_zhifubao);
        rl_weixin = findViewById(R.id.rl_weixin);

        tv_price = findViewById(R.id.tv_price);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        tv_yunfei = findViewById(R.id.tv_yunfei);
        tv_no_address = findViewById(R.id.tv_no_address);

        cb_zhifubao = findViewById(R.id.cb_zhifubao);
        cb_weixin = findViewById(R.id.cb_weixin);
        et_remark = findViewById(R.id.et_remark);

        // Checks the box matching the default payType of "1" before any pay list arrives.
        cb_weixin.setChecked(true);

        iv_groubuy_status = findViewById(R.id.iv_groubuy_status);

        tv_status_name_4 = findViewById(R.id.tv_status_name_4);
        tv_status_name_3 = findViewById(R.id.tv_status_name_3);
        tv_status_name_2 = findViewById(R.id.tv_status_name_2);
        tv_status_name_1 = findViewById(R.id.tv_status_name_1);

        iv_goods = findViewById(R.id.iv_goods);
        tv_count = findViewById(R.id.tv_count);
        tv_name = findViewById(R.id.tv_name);
        tv_shuoming = findViewById(R.id.tv_shuoming);
        rl_group_state = findViewById(R.id.rl_group_state);
        rl_group_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the group-buy rules page through WebviewDelegate with no extra data.
                WebviewDelegate.startWebViewActivty(context,"http://rules.shop.example/wx.php/Agreements/pintuan_rule",null);
            }
        });

        tv_attrs = findViewById(R.id.tv_attrs);
        tv_limit = findViewById(R.id.tv_limit);
        tv_new_price = findViewById(R.id.tv_new_price);
        tv_old_price = findViewById(R.id.tv_old_price);
    }

    /**
     * Sends the order-info request and the pay-list request back to back without waiting between
     * them. The two responses can therefore arrive in either order, running updateUI and
     * updatePayList independently. Without a network it only shows the network-error toast.
     */
    private void initData() {

        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().orderInfoGroupBuy(ToolUtils.getToken(), ToolUtils.getUid(), mId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    // A null response or body is skipped without any message.
                    if (response != null && response.body() != null) {
                        try {

                            JSONObject object = new JSONObject(response.body().string().toString());
                            Log.v("zdxorder", "   --------group  order  info--> " + object.toString());
                            // Only errno "0" replaces the model and refreshes the screen. Any
                            // other errno leaves the previous data on screen.
                            if (object.optString("errno").equals("0")) {
                                groupBuyOrderInfoModel=new GroupBuyOrderInfoModel(object.optJSONObject("data"));
                                updateUI();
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

            getPayList();

        } else {
            ToolUtils.toastNetError();
        }
    }


    /**
     * Fills the screen from groupBuyOrderInfoModel and does nothing while the model is null. It
     * also sets the address-row click handler and, for pre-orders only, the payment row and
     * checkbox listeners, so each reload adds them again.
     */
    private void updateUI() {

        if (groupBuyOrderInfoModel != null) {

            // For orders that are not pre-orders the checkboxes and the remark field are made
            // non-clickable and WeChat is unchecked, leaving the payment section read-only.
            if (!isPreOrder) {
                cb_zhifubao.setClickable(false);
                cb_weixin.setChecked(false);
                cb_weixin.setClickable(false);
                et_remark.setClickable(false);
            } else {
                et_remark.setClickable(true);

                // A row tap checks its own box and unchecks the other one only when the other row
                // is visible. The checked-change listeners below also keep payType in step.
                rl_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cb_weixin.setChecked(true);
                        if (rl_zhifubao.getVisibility() == View.VISIBLE) {
                            cb_zhifubao.setChecked(false);
                        }
                    }
                });

                rl_zhifubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cb_zhifubao.setChecked(true);
                        if (rl_weixin.getVisibility() == View.VISIBLE) {
                            cb_weixin.setChecked(false);
                        }
                    }
                });

                // The two listeners keep the boxes mutually exclusive and update payType only when
                // a box becomes checked. For example, tapping the Alipay row checks cb_zhifubao,
                // which sets payType to "2" and unchecks cb_weixin; cb_weixin's listener then sees
                // false and leaves payType at "2".
                cb_weixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            payType = "1";
                            cb_zhifubao.setChecked(false);
                        }
                    }
                });

                cb_zhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            payType = "2";
                            cb_weixin.setChecked(false);
                        }
                    }
                });

            }


            // An address counts as chosen only when both consignee and telphone are non-empty.
            // Province, city, district and street are joined with no separator between them.
            if (groupBuyOrderInfoModel.ship_address != null //更新地址信息
                    && !TextUtils.isEmpty(groupBuyOrderInfoModel.ship_address.consignee)
                    && !TextUtils.isEmpty(groupBuyOrderInfoModel.ship_address.telphone)) {
                hasCheckAddress = true;
                tv_no_address.setVisibility(View.GONE);
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setText(groupBuyOrderInfoModel.ship_address.consignee + "    " + groupBuyOrderInfoModel.ship_address.telphone);
                tv_address.setVisibility(View.VISIBLE);
                tv_address.setText(groupBuyOrderInfoModel.ship_address.province_str + groupBuyOrderInfoModel.ship_address.city_str
                        + groupBuyOrderInfoModel.ship_address.district_str + groupBuyOrderInfoModel.ship_address.address);

                // With an address already set, the address picker is opened for result with
                // request code 0 and a from_order flag of true.
                rl_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, MyAddressActivity.class);
                        intent.putExtra("from_order", true);
                        startActivityForResult(intent, 0);
                    }
                });
            } else {
                hasCheckAddress = false;
                tv_phone.setVisibility(View.GONE);
                tv_address.setVisibility(View.GONE);
                tv_no_address.setVisibility(View.VISIBLE);
                // Without an address, the picker is opened with an empty extras bundle and so
                // without the from_order flag.
                rl_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MyAddressActivity.class);
                        intent.putExtras(new Bundle());
                        startActivityForResult(intent, 0);
                    }
                });
            }


            // Price and delivery fee are shown as sent by the server, with a ¥ prefix. Shipping is
            // shown as free only when is_free_shipping equals "1".
            tv_price.setText("¥"+groupBuyOrderInfoModel.price);
            if(groupBuyOrderInfoModel.is_free_shipping.equals("1")){
                tv_yunfei.setText("免运费");
            }else {
                tv_yunfei.setText("¥"+groupBuyOrderInfoModel.deliver_price);
            }
            // Prefills the remark from the server. Whatever the field holds at checkout time is
            // what goPayType passes on to updateRemark.
            et_remark.setText(groupBuyOrderInfoModel.remark);
            tv_to_pay.setText("总价：¥"+groupBuyOrderInfoModel.price);


            // The goods block is filled only when good_info is present. The attributes are joined
            // with a trailing space, so ["Red","XL"] becomes "Red XL ", and the quantity is always
            // shown as x1.
            if(groupBuyOrderInfoModel.good_info!=null){
                //图片，商品名，属性，数量，拼团价
                Picasso.with(context).load(groupBuyOrderInfoModel.good_info.img_list).into(iv_goods);
                tv_name.setText(groupBuyOrderInfoModel.good_info.name);
                String attrs = "";
                if(groupBuyOrderInfoModel.good_info.is_relation_attr!=null &&
                        groupBuyOrderInfoModel.good_info.is_relation_attr.size()>0){
                    for (int i = 0; i < groupBuyOrderInfoModel.good_info.is_relation_attr.size(); i++) {
                        attrs += groupBuyOrderInfoModel.good_info.is_relation_attr.get(i);
                        attrs+=" ";
                    }
                }
                tv_count.setText("x1");
                tv_attrs.setText(attrs);
                tv_new_price.setText(groupBuyOrderInfoModel.price);
            }

            if(groupBuyOrderInfoModel!=null ){
                // Highlights the progress steps cumulatively. For example, "3" shows the third
                // status image and colours the first three labels. Any value other than "1" to "4"
                // leaves the image and labels as they were.
                switch (groupBuyOrderInfoModel.process_status){

                    case "1":
                        iv_groubuy_status.setImageResource(R.drawable.group_buy_1);
                        tv_status_name_1.setTextColor(getResources().getColor(R.color.main_color));
                        break;
                    case "2":
                        iv_groubuy_status.setImageResource(R.drawable.group_buy_2);
                        tv_status_name_1.setTextColor(getResources().getColor(R.color.main_color));
                        tv_status_name_2.setTextColor(getResources().getColor(R.color.main_color));
                        break;
                    case "3":
                        iv_groubuy_status.setImageResource(R.drawable.group_buy_3);
                        tv_status_name_1.setTextColor(getResources().getColor(R.color.main_color));
                        tv_status_name_2.setTextColor(getResources().getColor(R.color.main_color));
                        tv_status_name_3.setTextColor(getResources().getColor(R.color.main_color));
                        break;
                    case "4":
                        iv_groubuy_status.setImageResource(R.drawable.group_buy_4);
                        tv_status_name_1.setTextColor(getResources().getColor(R.color.main_color));
                        tv_status_name_2.setTextColor(getResources().getColor(R.color.main_color));
                        tv_status_name_3.setTextColor(getResources().getColor(R.color.main_color));
                        tv_status_name_4.setTextColor(getResources().getColor(R.color.main_color));
                        break;
                }
            }
        }


    }


    /**
     * Shows only the rows for the methods in the list. Because "1" is checked after "2", a list
     * holding both first sets payType to "2" and then resets it to "1", leaving WeChat checked. An
     * empty or null list hides both rows and leaves payType unchanged.
     */
    public void updatePayList(List<String> payList) {

        if (payList != null && payList.size() > 0) {

            if (payList.contains("2")) {
                rl_zhifubao.setVisibility(View.VISIBLE);
                cb_zhifubao.setChecked(true);
                payType = "2";
                cb_weixin.setChecked(false);
            } else {
                rl_zhifubao.setVisibility(View.GONE);
            }

            if (payList.contains("1")) {

                rl_weixin.setVisibility(View.VISIBLE);
                cb_weixin.setChecked(true);
                payType = "1";
                cb_zhifubao.setChecked(false); //优先微信
            } else {
                rl_weixin.setVisibility(View.GONE);
            }

        } else {
            rl_zhifubao.setVisibility(View.GONE);
            rl_weixin.setVisibility(View.GONE);
        }

    }


    /**
     * Sends the new address id for this order. Only when errno is "0" and data is "1" does it
     * reload through initData, which also fetches the pay list again and so resets the payment
     * choice through updatePayList.
     */
    private void changeAddress(final String addId) {

        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().updateGroupBuyShipAddress(ToolUtils.getToken(), ToolUtils.getUid(), addId, mId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        try {

                            JSONObject object = new JSONObject(response.body().string().toString());
                            Log.v("zdxddd", "   修改收货地址   " + object.toString());
                            if (object.optString("errno").equals("0") && object.optString("data").equals("1")) {
                                initData();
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
    }



    /**
     * Second step of checkout. It stops with a toast when no address is set, and does nothing at
     * all when offline. An empty remark skips the remark request and goes straight to order
     * creation. Otherwise the order is created only after the server answers data "1", and in any
     * other case errdesc is shown when it is non-empty.
     */
    private void updateRemark(final String remark) {

        if (!hasCheckAddress) {
            ToolUtils.toast("您还没有选择收货地址");
            return;
        }

        if (ToolUtils.isNetworkConnected()) {

            if (TextUtils.isEmpty(remark)) { //购买
                createOrderAndPay();
                return;
            }

            HttpRequest.getRetrofit().updateGroupBuyRemark(ToolUtils.getToken(), ToolUtils.getUid(), remark, mId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        try {

                            JSONObject object = new JSONObject(response.body().string().toString());
                            Log.v("zdxorder", " 备注   " + object.toString());
                            if (object.optString("errno").equals("0") && object.optString("data").equals("1")) { //备注成功
                                createOrderAndPay();
                            } else {
                                if (!TextUtils.isEmpty(object.optString("errdesc"))) //提示信息
                                    ToolUtils.toast(object.optString("errdesc"));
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
    }

    /**
     * Last server step of checkout. When errno is "0" and not_to_pay is "1", the order needs no
     * payment, so it toasts, opens the order list route through WebviewDelegate and closes.
     * Otherwise payType chooses the payment flow, and any value other than "1" or "2" starts
     * nothing.
     */
    private void createOrderAndPay() {
        //生成订单
        Log.v("zdxorder", "  creatorder   " + mId + "  payType-》  " + payType);

        HttpRequest.getRetrofit().createGroupBuyOrder(ToolUtils.getToken(), ToolUtils.getUid(), mId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {

                        JSONObject object = new JSONObject(response.body().string().toString());
                        Log.v("zdxorder", " 生成订单 pay  " + object.toString());
                        if (object.optString("errno").equals("0")) {

                            Log.v("zdxorder", "  生成订单成功  ");
                            if(object.optString("not_to_pay").equals("1")){ //1 则跳到订单列表
                                ToolUtils.toast("生成订单成功");
                                WebviewDelegate.startWebViewActivty(context,"ssy://order/",null);
                                finish();
                                return;

                            }else {//不为1跳转支付。生成订单成功后继续支付弹出框
                               if ("1".equals(payType)) {//微信支付
                                   goWXpay();
                               } else if ("2".equals(payType)) {//aliP支付
                                    goAliPay();
                                }
                            }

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
     * Created with the activity, so it handles messages on the main thread. The Alipay worker
     * thread posts its result here so that the toast and the navigation run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    Log.v("zdxpay", "   payresult  ->  " + payResult.toString());
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToolUtils.toast("支付成功");
                    } else {
                        ToolUtils.toast("支付失败");
                    }

                    // A successful result opens the group-buy success page with mId as its id
                    // parameter. Any other status opens the order list route. Both paths then
                    // close this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        WebviewDelegate.startWebViewActivty(context,"https://app.shop.example/wx.php/Active/pintuanSuccess?id="+mId,null);
                    } else {
                        WebviewDelegate.startWebViewActivty(context,"ssy://order/",null);
                    }
                    finish();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The what code that goAliPay's worker sets and that mHandler matches in its case label.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Fetches the order string for the Alipay SDK from the server and pays only when errno is "0"
     * and data is non-empty. PayTask.payV2 blocks until the payment flow ends, so it runs on a new
     * thread, and its result map is sent to mHandler as SDK_PAY_FLAG.
     */
    private void goAliPay() {

        HttpRequest.getRetrofit().alipayForApp(mId, ToolUtils.getUid(), ToolUtils.getToken(), "2").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {

                        JSONObject object = new JSONObject(response.body().string().toString());
                        Log.v("zdxorder", " 阿里支付相关信息  " + object.toString());

                        if (object.optString("errno").equals("0") && !TextUtils.isEmpty(object.optString("data"))) {
                            final String orderInfo = object.optString("data");   // 订单信息

                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ConfirmGroupBuyOrderActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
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
     * Requests WeChat pay parameters for this order and builds a WeChatPayModel from data.
     * WXPayDelegate is started only when the model and both its wechatOrder and wechatJS parts are
     * non-null. A server error shows errdesc when present, and any exception shows a failure toast
     * and clears the stored pending order id.
     */
    private void goWXpay() {
        HttpRequest.getRetrofit().payApiCall(mId, "1", "", ToolUtils.getToken(), ToolUtils.getUid(), "2").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {

                        JSONObject object = new JSONObject(response.body().string().toString());
                        Log.v("zdxorder", "  pay  " + object.toString());
                        if (object.optString("errno").equals("0") && object.has("data")) {
                            WeChatPayModel weChatPayModel = new WeChatPayModel(object.optJSONObject("data"));
                            zendevoPreferences.setPinTuanPay(mId);
                            if (!(weChatPayModel == null || weChatPayModel.wechatOrder == null || weChatPayModel.wechatJS == null)) {
                                new WXPayDelegate().weChatPay(context, weChatPayModel);
                            }

                        }

                        else{
                            if(!TextUtils.isEmpty(object.optString("errdesc"))){
                                ToolUtils.toast(object.optString("errdesc"));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToolUtils.toast("支付失败");
                        zendevoPreferences.setPinTuanPay("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Saves the remark text whenever the screen leaves the foreground, for example while the
     * address picker or a payment app is open.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(et_remark!=null){
            remark=et_remark.getText().toString();
        }
    }

    /**
     * Filled by the initData response. It stays null until the first successful load, and updateUI
     * does nothing until then.
     */
    private GroupBuyOrderInfoModel groupBuyOrderInfoModel;
    /**
     * First step of checkout. The parameter shadows the payType field and holds the value captured
     * when the buy button was tapped. isTypeBusy drops any tap made while the previous pay-method
     * request is still pending.
     */
    private void goPayType(final String payType) {

        if (isTypeBusy) {
            return;
        }
        isTypeBusy = true;

        Log.v("zdxorder", "   ppppp 1111  " + payType + "  order-> " + mId);
        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().updateGroupBuyPayMethod(ToolUtils.getToken(), ToolUtils.getUid(), payType, mId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        try {

                            JSONObject object = new JSONObject(response.body().string().toString());
                            Log.v("zdxorder", "   ppppp  " + object.toString());
                            if (object.optString("errno").equals("0")) {
                                //更新备注
                                updateRemark(et_remark.getText().toString());

                            } else {
                                ToolUtils.toast(object.optString("errdesc"));
                            }

                            Log.v("zdxorder", "  支付方式结果  " + object.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Cleared after every response, including parse errors and non-zero errno, so
                    // the buy button works again.
                    isTypeBusy = false;
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    isTypeBusy = false;
                }
            });
        } else {
            isTypeBusy = false;
            ToolUtils.toast("设置支付方式失败");
        }
    }

    /**
     * Reused across loads. Each response clears it before refilling, so repeated loads do not
     * accumulate duplicates.
     */
    private ArrayList<String> payList = new ArrayList();
    /**
     * Loads the available payment method codes as a JSON array of strings in data. Only errno "0"
     * calls updatePayList, and any exception while reading or parsing is swallowed without a
     * message.
     */
    private void getPayList() {

        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().payList(ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    try {
                        payList.clear();
                        JSONObject jsonObject = new JSONObject(response.body().string().toString());
                        Log.v("zdxpaylist", "  paylist " + jsonObject.toString());
                        if (jsonObject.optString("errno").equals("0")) {
                            JSONArray tempArray = jsonObject.optJSONArray("data");

                            if (tempArray != null && tempArray.length() > 0) {
                                int size = tempArray.length();
                                for (int i = 0; i < size; i++) {
                                    payList.add(tempArray.optString(i));
                                }
                            }
                            updatePayList(payList);
                        }

                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Clears the pending group-buy pay record and hides the keyboard when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        zendevoPreferences.setPinTuanPay("");
        hideSoftInput();
    }

    /**
     * Runs on the main thread for each ChangeAddress event. Events with a null address or an empty
     * id are ignored, and all others are forwarded to the private changeAddress(String) overload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAddress(ChangeAddress address) {
        Log.v("zdxorder", "     changeAddress  ");
        if (address != null && !TextUtils.isEmpty(address.id)) {
            Log.v("zdxorder", "     changeAddress  " + address.id);
            changeAddress(address.id);
        }
    }

    /**
     * Hides the soft keyboard using iv_back's window token, which is valid for the whole window.
     */
    private void hideSoftInput() {
        //隐藏软件盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(iv_back.getWindowToken(), 0);
    }
}
