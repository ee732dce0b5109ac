/*
 * Shows one flash-sale order's details and lets the user cancel it, pay for it with WeChat or
 * Alipay, or confirm pickup. onCreate reads the bill number from the intent and binds the views
 * and click handlers in initView. getOrderDetail then fetches the order, parses it into
 * orderDescModel, and fillData renders it. orderDescModel is shared state: the pay button reads
 * its pay type and id, so payment depends on the detail request having succeeded. Alipay runs on a
 * worker thread and reports back through mHandler. A successful cancel or Alipay payment posts
 * EventBus events so other screens can refresh.
 */
package com.zallevan.zendevo.acitity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.data.wechat.WeChatPayModel;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.PayResult;
import com.zallevan.zendevo.model.SeckillOrderDescModel;
import com.zallevan.zendevo.model.UpdateActOrderNum;
import com.zallevan.zendevo.model.UpdateOrderListEvent;
import com.zallevan.zendevo.wxapi.WXPayDelegate;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeckillOrderDescActivity extends BaseActivity {

    private ImageView img_back, img_code, img_code_finish;
    private TextView txt_status, txt_address_title, txt_address_desc, txt_amount_price, txt_delivery_price;
    private TextView txt_reduce_price, txt_order_number, txt_order_up, txt_pay_way, txt_bottom_amount_price;
    private TextView txt_cancel_order, txt_pay_now, txt_get_good;
    private LinearLayout linear_good, linear_address, linear_shop;
    private RelativeLayout relative_code;
    private TextView txt_shop_time, txt_shop_address, txt_shop_name;
    private View view_alpha;

    private String TAG = "SeckillOrderDescActivity";
    /**
     * Bill number from the "id" intent extra. It identifies the order for the detail, cancel and
     * pickup requests, while both payment requests use the model's own id instead.
     */
    private String billNum;
    /**
     * Parsed order, which stays null until the detail request returns errno "0". fillData and the
     * pay button read from it.
     */
    private SeckillOrderDescModel orderDescModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill_order_desc);
        billNum = getIntent().getStringExtra("id");
        // Views must be bound before the request is issued, because fillData writes to them from
        // the callback.
        initView();
        getOrderDetail();
    }

    /**
     * Fetches the order by bill number. Only a body with errno "0" is parsed and rendered. A
     * missing body, a non-zero errno, unparseable JSON or a network failure leaves the screen as
     * laid out and shows no message.
     */
    private void getOrderDetail() {
        HttpRequest.getRetrofit().getSeckillOrderDetail(ToolUtils.getToken(), ToolUtils.getUid(), billNum).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || null == response.body()) {
                    return;
                }
                try {
                    JSONObject itemJson = new JSONObject(response.body().string());
                    Log.e(TAG, "onResponse: " + itemJson.toString());
                    if (itemJson.optString("errno").equals("0")) {
                        JSONObject dataJson = itemJson.optJSONObject("data");
                        // For pickup orders (delivery_type "2") the address object is dropped
                        // before Gson maps the data. getAddressInfo() then comes back null, so
                        // fillData skips the address text.
                        if (dataJson.optString("delivery_type").equals("2")) {
                            dataJson.remove("addressInfo");
                        }
                        Gson gson = new Gson();
                        orderDescModel = gson.fromJson(dataJson.toString(), SeckillOrderDescModel.class);
                        fillData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Copies orderDescModel into the views, so it must run after the model is set. Delivery type
     * "1" shows the address block and hides the store block; any other value does the reverse.
     */
    private void fillData() {
        txt_status.setText(orderDescModel.getPro_str());
        if (orderDescModel.getDelivery_type().equals("1")) {
            //配送
            linear_address.setVisibility(View.VISIBLE);
            linear_shop.setVisibility(View.GONE);
        } else {
            //自提
            linear_address.setVisibility(View.GONE);
            linear_shop.setVisibility(View.VISIBLE);
        }
        if (orderDescModel.getAddressInfo() != null) {
            txt_address_title.setText(orderDescModel.getAddressInfo().getConsignee() + "   " + orderDescModel.getAddressInfo().getTelphone());
            txt_address_desc.setText(orderDescModel.getAddressInfo().getCity_str() + orderDescModel.getAddressInfo().getDistrict_str()
                    + orderDescModel.getAddressInfo().getAddress() + orderDescModel.getAddressInfo().getMph());
        }

        if (orderDescModel.getStoreInfo() != null) {
            txt_shop_name.setText(orderDescModel.getStoreInfo().getFname());
            txt_shop_time.setText("营业时间 （" + orderDescModel.getStoreInfo().getStime() + "-" +
                    orderDescModel.getStoreInfo().getEtime() + "）");
            txt_shop_address.setText(orderDescModel.getStoreInfo().getFaddress());
        }

        if (orderDescModel.getGoods_info() != null) {
            // Clearing first keeps rows from doubling if fillData runs again. One
            // seckill_order_desc_good row is inflated per item, with a title such as the name
            // followed by "×2" for quantity 2.
            linear_good.removeAllViews();
            for (int i = 0; i < orderDescModel.getGoods_info().size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.seckill_order_desc_good, null);
                ImageView img_good = view.findViewById(R.id.img_good);
                TextView txt_good_title = view.findViewById(R.id.txt_good_title);
                TextView txt_good_desc = view.findViewById(R.id.txt_good_desc);
                TextView txt_good_price = view.findViewById(R.id.txt_good_price);
                Picasso.with(SeckillOrderDescActivity.this).load(orderDescModel.getGoods_info().get(i).getMain_image()).into(img_good);
                txt_good_title.setText(orderDescModel.getGoods_info().get(i).getName() + "      ×" + orderDescModel.getGoods_info().get(i).getQty());
                txt_good_desc.setText(orderDescModel.getGoods_info().get(i).getModel());
                txt_good_price.setText("¥" + ToolUtils.formatPrice(orderDescModel.getGoods_info().get(i).getPrice()));
                linear_good.addView(view);
            }
        }

        txt_amount_price.setText("¥" + ToolUtils.formatPrice(orderDescModel.getAmount()));
        txt_delivery_price.setText("¥" + ToolUtils.formatPrice(orderDescModel.getDelivery_amount()));
        txt_order_number.setText(orderDescModel.getThird_billno());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // create_time must be a numeric string in seconds. Multiplying by 1000 gives the
        // milliseconds Date expects, e.g. "1500000000" becomes 1500000000000L, which is then
        // formatted in the device's time zone.
        String time = sdf.format(new Date(Long.parseLong(orderDescModel.getCreate_time()) * 1000l));
        txt_order_up.setText(time);
        // Only pay_type "1" is labelled WeChat; every other value shows Alipay. This matches the
        // branch taken by the pay button.
        txt_pay_way.setText(orderDescModel.getPay_type().equals("1") ? "微信支付" : "支付宝支付");
        txt_bottom_amount_price.setText("¥" + ToolUtils.formatPrice(orderDescModel.getAlipaywechat_amount()));

        // Each action button is shown only when its server flag equals exactly 1, so the response
        // decides which actions this order offers.
        if (orderDescModel.getCancel_btn() == 1) {
            txt_cancel_order.setVisibility(View.VISIBLE);
        } else {
            txt_cancel_order.setVisibility(View.GONE);
        }

        if (orderDescModel.getGo_pay_btn() == 1) {
            txt_pay_now.setVisibility(View.VISIBLE);
        } else {
            txt_pay_now.setVisibility(View.GONE);
        }

        if (orderDescModel.getIs_get_btn() == 1) {
            txt_get_good.setVisibility(View.VISIBLE);
        } else {
            txt_get_good.setVisibility(View.GONE);
        }

        // The pickup code image appears only when finish_img is non-empty. When is_get is "1", the
        // finished stamp and the dimming overlay are laid over it. Here these views are only ever
        // switched on, never hidden again.
        if (!TextUtils.isEmpty(orderDescModel.getFinish_img())) {
            relative_code.setVisibility(View.VISIBLE);
            Picasso.with(SeckillOrderDescActivity.this).load(orderDescModel.getFinish_img()).into(img_code);
            if (orderDescModel.getIs_get().equals("1")) {//已提货
                img_code_finish.setVisibility(View.VISIBLE);
                view_alpha.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Binds every view field and wires the four click handlers. The handlers read billNum and
     * orderDescModel at click time, not at binding time.
     */
    private void initView() {
        img_back = findViewById(R.id.img_back);
        txt_status = findViewById(R.id.txt_status);
        txt_address_title = findViewById(R.id.txt_address_title);
        txt_address_desc = findViewById(R.id.txt_address_desc);
        txt_amount_price = findViewById(R.id.txt_amount_price);
        txt_delivery_price = findViewById(R.id.txt_delivery_price);
        txt_reduce_price = findViewById(R.id.txt_reduce_price);
        txt_order_number = findViewById(R.id.txt_order_number);
        txt_order_up = findViewById(R.id.txt_order_up);
        txt_pay_way = findViewById(R.id.txt_pay_way);
        txt_bottom_amount_price = findViewById(R.id.txt_bottom_amount_price);
        txt_cancel_order = findViewById(R.id.txt_cancel_order);
        txt_pay_now = findViewById(R.id.txt_pay_now);
        txt_get_good = findViewById(R.id.txt_get_good);
        linear_good = findViewById(R.id.linear_good);
        linear_address = findViewById(R.id.linear_address);
        linear_shop = findViewById(R.id.linear_shop);
        txt_shop_name = findViewById(R.id.txt_shop_name);
        txt_shop_time = findViewById(R.id.txt_shop_time);
        txt_shop_address = findViewById(R.id.txt_shop_address);
        img_code = findViewById(R.id.img_code);
        img_code_finish = findViewById(R.id.img_code_finish);
        relative_code = findViewById(R.id.relative_code);
        view_alpha = findViewById(R.id.view_alpha);

        img_back.setOnClickListener((View view) -> {
            finish();
        });

        txt_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels by bill number. On errno "0" the cancel and pay buttons are hidden
                // locally, and two EventBus events tell other screens to refresh their order list
                // and counts. The status text is not reloaded, and a network failure shows
                // nothing.
                HttpRequest.getRetrofit().timeLimitCancelOrder(ToolUtils.getToken(), ToolUtils.getUid(), billNum).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || null == response.body()) {
                            return;
                        }
                        try {
                            JSONObject itemJson = new JSONObject(response.body().string().toString());
                            if (itemJson.optString("errno").equals("0")) {
                                ToolUtils.toast("取消订单成功");
                                txt_cancel_order.setVisibility(View.GONE);
                                txt_pay_now.setVisibility(View.GONE);
                                EventBus.getDefault().post(new UpdateOrderListEvent());
                                EventBus.getDefault().post(new UpdateActOrderNum());
                            }else{
                                ToolUtils.toast("取消订单失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToolUtils.toast("取消订单失败");
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToolUtils.toast("取消订单失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            }
        });

        txt_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderDescModel is dereferenced here, so this relies on the detail having loaded
                // before the button is tapped.
                if (orderDescModel.getPay_type().equals("1")) {//微信支付
                    goWechatPay();
                } else {
                    goAliPay();//支付宝支付
                }
            }
        });

        txt_get_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms pickup with the bill number and the fixed arguments "4" and "5". Unlike
                // cancel, every failure path here shows a toast, including onFailure, and a server
                // error shows its errdesc.
                HttpRequest.getRetrofit().timeLimitIsGet(billNum, "4", "5").enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || null == response.body()) {
                            ToolUtils.toast("操作失败");
                            return;
                        }
                        try {
                            JSONObject itemJson = new JSONObject(response.body().string());
                            if (itemJson.optString("errno").equals("0")) {
                                ToolUtils.toast("确认成功");
                                txt_get_good.setVisibility(View.GONE);
                            } else {
                                ToolUtils.toast(itemJson.optString("errdesc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToolUtils.toast("操作失败");
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToolUtils.toast("操作失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toast("操作失败");
                    }
                });
            }
        });
    }

    /**
     * Asks the server for an Alipay order string for this order's id. The string goes to the
     * Alipay SDK only when errno is "0" and the data field is non-empty; otherwise errdesc is
     * toasted.
     */
    private void goAliPay() {
        HttpRequest.getRetrofit().alipayForApp(orderDescModel.getId(), ToolUtils.getUid(), ToolUtils.getToken(), "5").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || null == response.body()) {
                    return;
                }
                try {
                    JSONObject itemJson = new JSONObject(response.body().string().toString());
                    Log.v("zdxpay", " 阿里支付相关信息  " + itemJson.toString());
                    if (itemJson.optString("errno").equals("0") && !TextUtils.isEmpty(itemJson.optString("data"))) {
                        final String orderInfo = itemJson.optString("data");
                        // payV2 waits for the Alipay flow to end, so it runs on a new thread. Its
                        // result map is sent to mHandler, so the toast and finish happen on the
                        // handler's thread.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(SeckillOrderDescActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToolUtils.toast(itemJson.optString("errdesc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Requests WeChat payment data for the order. Payment starts only when errno is "0", data
     * exists, and WeChatPayModel has both its order and JS parts. No success handling happens in
     * this method; the WeChat outcome is not reported back here.
     */
    private void goWechatPay() {
        HttpRequest.getRetrofit().payApiCall(orderDescModel.getId(), "1", "", ToolUtils.getToken(), ToolUtils.getUid(), "5")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || null == response.body()) {
                            return;
                        }

                        try {
                            JSONObject itemJson = new JSONObject(response.body().string().toString());
                            Log.v("zdxpay", "  pay  " + itemJson.toString());
                            if (itemJson.optString("errno").equals("0") && itemJson.has("data")) {
                                WeChatPayModel wechatPay = new WeChatPayModel(itemJson.optJSONObject("data"));
                                if (null != wechatPay && null != wechatPay.wechatOrder && null != wechatPay.wechatJS) {
                                    ZendevoPreferences preferences = new ZendevoPreferences(AppDelegate.getAppContext());
                                    preferences.setSeckillPay(true);
                                    new WXPayDelegate().weChatPay(SeckillOrderDescActivity.this, wechatPay);
                                }

                            } else {
                                if (!TextUtils.isEmpty(itemJson.optString("errdesc"))) {
                                    ToolUtils.toast(itemJson.optString("errdesc"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToolUtils.toast("支付失败");
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToolUtils.toast("支付失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * Tags Alipay results in messages sent to mHandler; handleMessage ignores any other what
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with the no-argument constructor during field initialisation. It is therefore bound
     * to the looper of the thread that constructs the activity, normally the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2, so the unchecked cast matches what the
                    // pay thread sends.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    Log.v("zdxpay", "   payresult  ->  " + payResult.toString());
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToolUtils.toast("支付成功");
                        EventBus.getDefault().post(new UpdateActOrderNum());
                        EventBus.getDefault().post(new UpdateOrderListEvent());
                        // On success the order counts and list are refreshed through EventBus and
                        // this screen closes. Any other status only toasts a failure and leaves
                        // the order as shown.
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ToolUtils.toast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };
}
