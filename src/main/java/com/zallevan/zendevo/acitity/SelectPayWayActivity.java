/*
 * Lets the user pay an existing order through the Alipay SDK or WeChat, with a 30-minute countdown
 * shown meanwhile. onCreate reads the order id, amount and seckill flag, starts the countdown and
 * asks the server which methods are available, preselecting one in select. pay() turns select into
 * a method code, and updatePayWay records it through the seckill or normal endpoint. Only errno
 * "0" leads on to createOrderAndPay, which fetches payment parameters and hands them to the WeChat
 * delegate or the Alipay SDK. The Alipay result comes back through mHandler, which toasts,
 * navigates and finishes.
 */
package com.zallevan.zendevo.acitity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.data.wechat.WeChatPayModel;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.alipay.sdk.app.PayTask;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.ActivitySelectPayWayBinding;
import com.zallevan.zendevo.model.PayResult;
import com.zallevan.zendevo.model.UpdateActOrderNum;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.wxapi.WXPayDelegate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;

public class SelectPayWayActivity extends BaseActivity {

    /**
     * Chosen method index: 0 for the Alipay path and 1 for WeChat. select2 can set 2, which pay
     * maps to an empty code and createOrderAndPay ignores.
     */
    public ObservableInt select = new ObservableInt(0);
    /**
     * The method flags start true, and getPayList replaces hasZhifubao and hasWeChat from the
     * server's list of method codes. hasVip is not changed in this class.
     */
    public ObservableBoolean hasZhifubao = new ObservableBoolean(true);
    public ObservableBoolean hasWeChat = new ObservableBoolean(true);
    public ObservableBoolean hasVip = new ObservableBoolean(true);
    public ObservableField<String> countDownStr = new ObservableField<>();
    /**
     * The what value of messages posted to mHandler that carry an Alipay result map.
     */
    public static final int SDK_PAY_FLAG = 1;
    public String orderId;
    public String amount;
    /**
     * Order type sent to both payment-parameter requests: "1" for normal orders, "5" when
     * isSeckill is set.
     */
    private String type="1";
    private boolean isSeckill;



    /**
     * The order id travels in the extra named cateId and is read back into orderId. amount is
     * shown with a ¥ prefix.
     */
    public static void start(Activity context, String cateId, String amount) {
        Intent intent = new Intent(context, SelectPayWayActivity.class);
        intent.putExtra("cateId", cateId);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }


    private long time;
    private Subscription countDown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectPayWayBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_pay_way);
        orderId = getIntent().getStringExtra("cateId");
        amount = "¥" + getIntent().getStringExtra("amount");
        // isSeckill is false when the intent has no such extra.
        isSeckill=getIntent().getBooleanExtra("isSeckill",false);
        if(isSeckill){
            type="5";
        }
        binding.setViewModel(this);
        // 1799 seconds displays as 29:59, and the first tick one second later shows 29:58.
        time = 1799;
        countDownStr.set("请在" + getFormatTime(time) + "内完成支付");

        // The first tick comes one second after start and then one each second. Every tick lowers
        // time by one, until the screen is destroyed.
        countDown = Observable.interval(1, 1, TimeUnit.SECONDS).subscribe(aLong -> {
            time -= 1;
            countDownStr.set("请在" + getFormatTime(time) + "内完成支付");
        });
        getPayList();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing is what ends the interval. Without it ticks would keep updating
        // countDownStr after the activity is gone.
        countDown.unsubscribe();
        super.onDestroy();
    }

    /**
     * Minutes and seconds with no zero padding: 1799 gives "29:59" and 65 gives "1:5".
     */
    private String getFormatTime(long time) {
        return String.valueOf(time / 60) + ":" + String.valueOf(time % 60);
    }

    public void back() {
        finish();
    }

    public void pay() {
        // select 0 sends method "2" and select 1 sends "1", the same codes getPayList maps to
        // hasZhifubao and hasWeChat. Any other select sends an empty string.
        String methord = "";
        switch (select.get()) {
            case 0:
                methord = "2";
                break;
            case 1:
                methord = "1";
                break;
            default:
                break;
        }
        updatePayWay(methord);
    }

    /**
     * 微信支付
     * 第一步是获取微信的相关参数，并传递到原生去进行支付
     *
     */

    private void goWXpay() {
        // Asks for WeChat payment parameters with method code "1" and the order type. Only errno
        // "0" with a data object whose wechatOrder and wechatJS are both present starts the
        // payment. Other errno values toast errdesc, a JSON or read error toasts a failure, and
        // network failures are ignored.
        HttpRequest.getRetrofit().payApiCall(orderId, "1", "", ToolUtils.getToken(), ToolUtils.getUid(),type)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                Log.v("zdxpay","  pay  "+jsonObject.toString());
                                if (jsonObject.optString("errno").equals("0") && jsonObject.has("data")) {
                                    WeChatPayModel weChatPayModel = new WeChatPayModel(jsonObject.optJSONObject("data"));
                                    if (weChatPayModel != null) {

                                        if (weChatPayModel.wechatOrder != null && weChatPayModel.wechatJS != null) {
                                            // For seckill orders the seckill-pay preference is set
                                            // before handing off to WXPayDelegate.
                                            if(isSeckill){
                                                new ZendevoPreferences(AppDelegate.getAppContext()).setSeckillPay(true);
                                            }
                                            new WXPayDelegate().weChatPay(SelectPayWayActivity.this, weChatPayModel);
                                        }
                                    }
                                } else {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToolUtils.toast("支付失败");
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToolUtils.toast("支付失败");
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });

    }


    /**
     * 获取阿里支付的相关信息
     */
    private void goAliPay() {
        // The data string from a successful response is passed unchanged to payV2. Errno other
        // than "0", or empty data, shows errdesc instead. Parse and network errors show nothing.
        HttpRequest.getRetrofit().alipayForApp(orderId, ToolUtils.getUid(), ToolUtils.getToken(),type)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                Log.v("zdxpay", " 阿里支付相关信息  " + jsonObject.toString());
                                if (jsonObject.optString("errno").equals("0") && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                                    final String orderInfo = jsonObject.optString("data");// 订单信息
                                    // payV2 blocks until the Alipay flow returns, so it runs on a
                                    // new thread. The result map is posted to mHandler rather than
                                    // handled here.
                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {

                                            PayTask alipay = new PayTask(SelectPayWayActivity.this);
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
                                    ToolUtils.toast(jsonObject.optString("errdesc"));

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
     * Created with no Looper during activity construction on the main thread, so handleMessage
     * runs on the main thread, where toasts and starting activities are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.v("zdxpay","   payresult  ->  "+payResult.toString());
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToolUtils.toast("支付成功");
                        EventBus.getDefault().post(new UpdateActOrderNum());
                    } else {
                        ToolUtils.toast("支付失败");
                    }

                    // Both success and failure navigate and finish. Seckill orders open the order
                    // list with type "1" on success and "0" otherwise. Other orders open the order
                    // web page, after PaySuccessActivity on success only.
                    if(isSeckill){
                        Intent intent=new Intent(SelectPayWayActivity.this, OrderListActivity.class);
                        intent.putExtra("isSeckill",true);
                        if(TextUtils.equals(resultStatus,"9000")) {
                            intent.putExtra("type","1");
                        }else {
                            intent.putExtra("type","0");

                        }
                        startActivity(intent);
                    }else {
                        if(TextUtils.equals(resultStatus,"9000")) {
                            PaySuccessActivity.start(SelectPayWayActivity.this, orderId
                                    , select.get() == 0 ? "支付宝" : "微信", amount);
                        }
                        WebviewDelegate.startWebViewActivty(SelectPayWayActivity.this,"ssy://order/",null);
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
     * With no network connection nothing is sent and nothing is shown. Seckill orders use
     * timeUpdatePayMethod and others updatePayMethod. Both go on to createOrderAndPay only on
     * errno "0" and toast errdesc otherwise, while parse errors and network failures are only
     * printed or ignored.
     */
    private void updatePayWay(String method) {
        if(ToolUtils.isNetworkConnected()){
            if(isSeckill){
                HttpRequest.getRetrofit().timeUpdatePayMethod(ToolUtils.getToken(),ToolUtils.getUid(),orderId,method)
                        .enqueue(new retrofit2.Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        JSONObject jsonObject=new JSONObject(response.body().string().toString());
                                        Log.v("zdxppp","   ppppp  "+jsonObject.toString());
                                        if(jsonObject.optString("errno").equals("0")){
                                            createOrderAndPay();
                                        }else {
                                            ToolUtils.toast(jsonObject.optString("errdesc"));
                                        }
                                        Log.v("zdxorder","  支付方式结果  "+jsonObject.toString());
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
            }else {
                //更新订单支付方式
                HttpRequest.getRetrofit().updatePayMethod(ToolUtils.getToken(),ToolUtils.getUid(),orderId,method)
                        .enqueue(new retrofit2.Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        JSONObject jsonObject=new JSONObject(response.body().string().toString());
                                        Log.v("zdxppp","   ppppp  "+jsonObject.toString());
                                        if(jsonObject.optString("errno").equals("0")){
                                            createOrderAndPay();
                                        }else {
                                            ToolUtils.toast(jsonObject.optString("errdesc"));
                                        }
                                        Log.v("zdxorder","  支付方式结果  "+jsonObject.toString());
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

    }

    /**
     * 获取可用的支付方式
     */
    private void getPayList() {
        // Reads the data array of method codes: 1 turns on hasWeChat, 2 turns on hasZhifubao, and
        // other codes are ignored. Preselection prefers the Alipay path (0), then WeChat (1). If
        // neither is listed, select keeps its value. Any exception, such as a missing body or data
        // array, is swallowed and leaves the flags as they were.
        if(ToolUtils.isNetworkConnected()){
            HttpRequest.getRetrofit().payList(ToolUtils.getToken(),ToolUtils.getUid())
                    .enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                JSONObject jsonObject=new JSONObject(response.body().string().toString());
                                Log.v("zdxpaylist","  paylist "+jsonObject.toString());
                                if(jsonObject.optString("errno").equals("0")){
                                    JSONArray jsonArray=jsonObject.optJSONArray("data");
                                    List<Integer> list=new ArrayList<>();
                                    for(int i=0;i<jsonArray.length();i++){
                                        list.add(jsonArray.optInt(i));
                                    }
                                    hasWeChat.set(list.contains(1));
                                    hasZhifubao.set(list.contains(2));

                                    if(hasZhifubao.get()){
                                        select.set(0);
                                    }else if(hasWeChat.get()){
                                        select.set(1);
                                    }

                                }
                            }catch (Exception e){

                            }
                        }
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                        }
                    });
        }
    }


    /**
     * 根据选择的支付方式调起相关的支付
     */
    private void createOrderAndPay() {
        // Reached only after the server accepted the method code from pay, so the payment started
        // matches the code recorded. Any select other than 0 or 1 starts nothing.
        if (select.get() == 1) {
            //微信支付
            goWXpay();
        } else if (select.get() == 0) {
            //支付宝支付
            goAliPay();
        }
    }


    /**
     * Bound to the layout's option rows. These setters change only select, and nothing is sent
     * until pay runs.
     */
    public void select0() {
        select.set(0);
    }

    public void select1() {
        select.set(1);
    }

    public void select2() {
        select.set(2);
    }
}
