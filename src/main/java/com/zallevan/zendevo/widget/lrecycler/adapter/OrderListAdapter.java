/*
 * Binds order rows in a recycler list and runs the actions behind each row's buttons: cancel,
 * confirm receipt, pay again, review, and the three after-sales screens. Every server action is a
 * Retrofit call from HttpRequest.getRetrofit() whose body is parsed as JSON, with errno "0" taken
 * as success; the result is shown as a toast and most successes post EventBus events so the screen
 * holding the list can reload. The isSeckill flag is fixed at construction and switches each
 * action to separate endpoints or arguments. Paying again picks WeChat or Alipay from the row's
 * pay_type; Alipay runs its SDK call on a worker thread and returns the result through mHandler.
 */
package com.zallevan.zendevo.widget.lrecycler.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.data.wechat.WeChatPayModel;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.alipay.sdk.app.PayTask;
import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.ApplyReGoodsActivity;
import com.zallevan.zendevo.acitity.ApplyRefundActivity;
import com.zallevan.zendevo.acitity.CommentMainActivity;
import com.zallevan.zendevo.acitity.PassedRefundActivity;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.PayResult;
import com.zallevan.zendevo.model.UpdateActOrderNum;
import com.zallevan.zendevo.model.UpdateOrderListEvent;
import com.zallevan.zendevo.model.webview.OrderItemModelWrapper;
import com.zallevan.zendevo.wxapi.WXPayDelegate;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderListAdapter extends ListBaseAdapter<OrderItemModelWrapper> {

    /**
     * Chooses the seckill endpoint or argument in confirm, cancel and both pay paths; it stays
     * false when the two-argument constructor is used.
     */
    private boolean isSeckill = false;
    /**
     * Used only as the host that Alipay's PayTask is built with.
     */
    private Activity activity;
    /**
     * Used for image loading, for starting the review and after-sales screens, and as the context
     * handed to the WeChat pay delegate.
     */
    private Context context;

    public OrderListAdapter(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    //秒杀代入
    public OrderListAdapter(Context context, Activity activity, boolean seckill) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.isSeckill = seckill;
    }


    @Override
    public int getLayoutId() {
        return R.layout.order_list_item_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // getView caches each lookup in the holder, so the fifteen lookups here run findViewById
        // only the first time a holder is bound.
        TextView tvOrderNumber = holder.getView(R.id.tv_order_number);
        TextView tvOrderState = holder.getView(R.id.tv_order_state);
        TextView tvOrderType = holder.getView(R.id.tv_order_type);
        TextView tvAllPrice = holder.getView(R.id.tv_all_price);
        TextView txt_delivery_time = holder.getView(R.id.txt_delivery_time);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvName_ = holder.getView(R.id.tv_name_);
        TextView tvCancelOrder = holder.getView(R.id.tv_cancel_order);
        TextView tvGoPay = holder.getView(R.id.tv_go_pay);
        TextView tvSure = holder.getView(R.id.tv_confirm_order);
        TextView tv_evaluate_order = holder.getView(R.id.tv_evaluate_order);
        ImageView ivImage = holder.getView(R.id.iv_goods);
        TextView tvRefund = holder.getView(R.id.tv_refund);
        TextView tvReGoods = holder.getView(R.id.tv_re_goods);
        TextView tvPassedRefund = holder.getView(R.id.tv_passed_refund);

        // The null check below means a null entry in the list leaves the recycled row showing
        // whatever it was last bound to.
        OrderItemModelWrapper orderItemModel = getDataList().get(position);
        if (orderItemModel != null) {
            Picasso.with(context).load(orderItemModel.image).into(ivImage);
            tvName.setText(orderItemModel.title);
            tvName_.setText(orderItemModel.subTitle);
            tvOrderState.setText(orderItemModel.process_status_Str);
            txt_delivery_time.setText(orderItemModel.pickOrDeliveryTime);
            // The row's id is what is displayed as the order number, while cancel and pay send
            // orderId and billno instead.
            tvOrderNumber.setText("订单号：" + orderItemModel.id);
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvGoPay.setVisibility(View.VISIBLE);
            //金额
            tvAllPrice.setText("总价" + ToolUtils.formatPrice(orderItemModel.price) + "元");
            //可取消
            tvCancelOrder.setVisibility(orderItemModel.canCancel ? View.VISIBLE : View.GONE);
            //可付款
            tvGoPay.setVisibility(orderItemModel.needPay ? View.VISIBLE : View.GONE);
            //可确认
            tvSure.setVisibility(orderItemModel.canConfirm ? View.VISIBLE : View.GONE);
            //可评价
            tv_evaluate_order.setVisibility(orderItemModel.canEvaluate ? View.VISIBLE : View.GONE);
            //售后：待发货(1)可退款，已收货(4)可退货，退货通过(9)后填写退货物流
            tvRefund.setVisibility("1".equals(orderItemModel.process_status) ? View.VISIBLE : View.GONE);
            tvReGoods.setVisibility("4".equals(orderItemModel.process_status) ? View.VISIBLE : View.GONE);
            tvPassedRefund.setVisibility("9".equals(orderItemModel.process_status) ? View.VISIBLE : View.GONE);
            // Listeners are reassigned on every bind, so a recycled holder always acts on the
            // order at its current position.
            tvRefund.setOnClickListener(v -> backMoney(orderItemModel));
            tvReGoods.setOnClickListener(v -> backGoods(orderItemModel));
            tvPassedRefund.setOnClickListener(v -> passedRefund(orderItemModel));

            //取消订单
            tvCancelOrder.setOnClickListener(v -> {

                // Disabling the button blocks repeated taps while the cancel request is in flight;
                // both callbacks in cancelOrder turn it back on, so it is enabled again whether
                // the call succeeds, returns an error code or fails outright.
                tvCancelOrder.setEnabled(false);
                cancelOrder(orderItemModel, tvCancelOrder);
            });

            //继续支付
            tvGoPay.setOnClickListener(v -> {
                // Paying needs a logged-in user; otherwise the login flow is started and the
                // payment is not resumed automatically afterwards.
                if (CheckLoginUtils.hasLogin()) {

                    showPayType(orderItemModel);
                } else {
                    // Casting mContext to Activity assumes the context given to the base adapter
                    // is an Activity.
                    CheckLoginUtils.login((Activity) mContext);
                }
            });

            //确认收货
            tvSure.setOnClickListener(v -> sureOrder(orderItemModel));

            //评价
            tv_evaluate_order.setOnClickListener(v -> {
                Intent intent = new Intent(context, CommentMainActivity.class);
                Bundle bundle = new Bundle();
                // The whole row model is handed to the review screen as a Serializable extra under
                // the key CommentMainActivity.AAA.
                bundle.putSerializable(CommentMainActivity.AAA, orderItemModel);
                intent.putExtras(bundle);
                context.startActivity(intent);

            });

        }
    }

    /**
     * Runs only when ToolUtils reports a network connection; offline, a tap does nothing and shows
     * no message.
     */
    private void sureOrder(OrderItemModelWrapper orderItemModel) {
        if (ToolUtils.isNetworkConnected()) {

            if (isSeckill) {
                // The seckill branch sends only the row id plus the two fixed arguments "4" and
                // "5", with no uid or token.
                Call<ResponseBody> responseBodyCall = HttpRequest.getRetrofit().timeLimitIsGet(orderItemModel.id, "4", "5");
                responseBodyCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // An empty body counts as failure and stops before parsing.
                            if (response.body() == null) { ToolUtils.toast("操作失败"); return; }
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // optString gives "" for a missing key, so a reply without errno falls
                            // to the else branch and shows its errdesc, which may itself be empty.
                            if (jsonObject.optString("errno").equals("0")) {
                                // Unlike the regular branch below, a seckill confirmation posts no
                                // UpdateOrderListEvent, so the list is not asked to reload.
                                ToolUtils.toast("确认成功");
                            } else {
                                ToolUtils.toast(jsonObject.optString("errdesc"));
                            }
                        } catch (JSONException e) {

                        } catch (IOException e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        ToolUtils.toast("操作失败");
                    }
                });
            } else {
                // The regular confirm sends the logged-in uid and token along with the row id.
                Call<ResponseBody> responseBodyCall = HttpRequest.getRetrofit().isGet(ToolUtils.getUid(), ToolUtils.getToken(), orderItemModel.id);
                responseBodyCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.body() == null) { ToolUtils.toast("操作失败"); return; }
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                ToolUtils.toast("确认成功");
                                // Asks any EventBus subscriber to reload the order list so the
                                // confirmed order shows its new state.
                                EventBus.getDefault().post(new UpdateOrderListEvent());
                            } else {
                                ToolUtils.toast(jsonObject.optString("errdesc"));
                            }
                        } catch (JSONException e) {

                        } catch (IOException e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        ToolUtils.toast("操作失败");
                    }
                });
            }
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(OrderItemModelWrapper orderItemModel, TextView viewCancle) {

        // Seckill cancellation identifies the order by billno alone, while the regular branch
        // sends both orderId and billno.
        if (isSeckill) {
            //秒杀取消订单
            Call<ResponseBody> responseBodyCall = HttpRequest.getRetrofit().timeLimitCancelOrder(ToolUtils.getToken(),
                    ToolUtils.getUid(),
                    orderItemModel.billno);
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Every path through this method, including a null response or body and a
                    // parse error, reaches the setEnabled(true) below.
                    if (response != null) {
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                if (jsonObject.optString("errno").equals("0")) {
                                    ToolUtils.toast("取消订单成功");
                                    EventBus.getDefault().post(new UpdateOrderListEvent());
                                    // Besides refreshing the list, a seckill cancellation posts
                                    // UpdateActOrderNum, which the regular branch does not.
                                    EventBus.getDefault().post(new UpdateActOrderNum());
                                } else {
                                    ToolUtils.toast("取消订单失败");
                                }
                            } catch (JSONException e) {

                            } catch (IOException e) {

                            }

                        }
                    }
                    // Re-enables the cancel button disabled in onBindItemHolder.
                    viewCancle.setEnabled(true);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // A network failure shows no toast; it only gives the button back.
                    viewCancle.setEnabled(true);
                }
            });

        } else {

            Call<ResponseBody> responseBodyCall = HttpRequest.getRetrofit().cancelOrder(ToolUtils.getToken(),
                    ToolUtils.getUid(),
                    orderItemModel.orderId,
                    orderItemModel.billno);

            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                if (jsonObject.optString("errno").equals("0")) {
                                    ToolUtils.toast("取消订单成功");
                                    EventBus.getDefault().post(new UpdateOrderListEvent());
                                } else {
                                    // On a non-zero errno a fixed failure text is shown here
                                    // instead of the server's errdesc.
                                    ToolUtils.toast("取消订单失败");
                                }
                            } catch (JSONException e) {

                            } catch (IOException e) {

                            }

                        }
                    }
                    viewCancle.setEnabled(true);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    viewCancle.setEnabled(true);
                }
            });
        }
    }

    /**
     * Both branches call payApiCall with the same orderId, "1", an empty string, token and uid;
     * only the last argument differs, "5" for seckill and "1" otherwise.
     */
    private void goWechatPay(OrderItemModelWrapper orderItemModelWrapper) {
        if (isSeckill) {
            Call<ResponseBody> responseBodyCall = HttpRequest.getRetrofit().payApiCall(orderItemModelWrapper.orderId, "1",
                    "",
                    ToolUtils.getToken(),
                    ToolUtils.getUid(),
                    "5");
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                Log.v("zdxpay", "  pay  " + jsonObject.toString());
                                // Going ahead needs errno "0" and a data key; any other reply
                                // shows errdesc only when it is non-empty, so a bare failure shows
                                // nothing.
                                if (jsonObject.optString("errno").equals("0") && jsonObject.has("data")) {
                                    JSONObject dataJson = jsonObject.optJSONObject("data");
                                    WeChatPayModel weChatPayModel = new WeChatPayModel(dataJson);
                                    // Pay is launched only when the parsed model has both
                                    // wechatOrder and wechatJS; if either is missing the tap ends
                                    // silently.
                                    if (weChatPayModel != null && weChatPayModel.wechatOrder != null && weChatPayModel.wechatJS != null) {
                                        ZendevoPreferences mPrefs = new ZendevoPreferences(AppDelegate.getAppContext());
                                        // This preference is set only on the seckill path and is
                                        // written before the WeChat client is opened.
                                        mPrefs.setSeckillPay(true);
                                        WXPayDelegate wxPayDelegate = new WXPayDelegate();
                                        // The outcome is not handled here; the WeChat result comes
                                        // back outside this adapter.
                                        wxPayDelegate.weChatPay(context, weChatPayModel);
                                    }

                                } else {
                                    if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                        String tip = jsonObject.optString("errdesc");
                                        ToolUtils.toast(tip);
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
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        } else {
            Call<ResponseBody> responseBodyCall = HttpRequest.getRetrofit().payApiCall(orderItemModelWrapper.orderId, "1",
                    "",
                    ToolUtils.getToken(),
                    ToolUtils.getUid(),
                    "1");
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                Log.v("zdxpay", "  pay  " + jsonObject.toString());
                                if (jsonObject.optString("errno").equals("0") && jsonObject.has("data")) {
                                    JSONObject dataJson = jsonObject.optJSONObject("data");
                                    WeChatPayModel weChatPayModel = new WeChatPayModel(dataJson);
                                    if (weChatPayModel != null && weChatPayModel.wechatOrder != null && weChatPayModel.wechatJS != null) {
                                        WXPayDelegate wxPayDelegate = new WXPayDelegate();
                                        wxPayDelegate.weChatPay(context, weChatPayModel);
                                    }

                                } else {
                                    if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                        String tip = jsonObject.optString("errdesc");
                                        ToolUtils.toast(tip);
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
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    private void goAliPay(OrderItemModelWrapper orderItemModelWrapper) {

        // Alipay uses one endpoint for both modes and passes "5" for seckill or "1" otherwise as
        // its last argument.
        String payType = isSeckill ? "5" : "1";

        Call<ResponseBody> responseBodyCall = HttpRequest.getRetrofit().alipayForApp(orderItemModelWrapper.orderId,
                ToolUtils.getUid(),
                ToolUtils.getToken(),
                payType);

        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            Log.v("zdxpay", " 阿里支付相关信息  " + jsonObject.toString());
                            // The data field must be a non-empty string; it is passed unchanged as
                            // the order info for Alipay's payV2.
                            if (jsonObject.optString("errno").equals("0") && !TextUtils.isEmpty(jsonObject.optString("data"))) {

                                final String orderInfo = jsonObject.optString("data");
                                // PayTask.payV2 blocks until the user leaves the Alipay screen, so
                                // it runs on a new thread and its result map is posted to mHandler
                                // with what = 1.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // The PayTask needs the Activity given to the constructor,
                                        // not the plain context.
                                        PayTask alipay = new PayTask(activity);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);

                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();

                            } else {

                                // Unlike the WeChat path, errdesc is shown even when empty.
                                ToolUtils.toast(jsonObject.optString("errdesc"));
                            }


                        } catch (JSONException e) {

                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj holds the Map returned by payV2, so this unchecked cast matches what
                    // payRunnable sends.
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(resultMap);
                    Log.v("zdxpay", "   payresult  ->  " + payResult.toString());
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        ToolUtils.toast("支付成功");
                        // UpdateActOrderNum is posted only on success, for example when
                        // resultStatus is "9000".
                        EventBus.getDefault().post(new UpdateActOrderNum());

                    } else {

                        ToolUtils.toast("支付失败");
                    }
                }
                // Placed after the case block but before break, so the list refresh is posted
                // after both a successful and a failed Alipay result.
                EventBus.getDefault().post(new UpdateOrderListEvent());
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the return-goods request screen for the row, offered when process_status is "4",
     * passing the row id as the "id" extra.
     */
    private void backGoods(OrderItemModelWrapper orderItemModelWrapper) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyReGoodsActivity.class);
        intent.putExtra("id", orderItemModelWrapper.id);
        context.startActivity(intent);
    }

    /**
     * Opens the passed-return screen with the row id as the "id" extra.
     */
    private void passedRefund(OrderItemModelWrapper orderItemModelWrapper) {
        Intent intent = new Intent();
        intent.setClass(context, PassedRefundActivity.class);
        intent.putExtra("id", orderItemModelWrapper.id);
        context.startActivity(intent);
    }

    /**
     * Opens the refund request screen for the row, offered when process_status is "1", passing the
     * row id as the "id" extra.
     */
    private void backMoney(OrderItemModelWrapper orderItemModelWrapper) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyRefundActivity.class);
        intent.putExtra("id", orderItemModelWrapper.id);
        context.startActivity(intent);
    }

    private void showPayType(OrderItemModelWrapper model) {
        // Rows without a pay_type do nothing when pay is tapped.
        if (model == null || TextUtils.isEmpty(model.pay_type)) {
            return;
        }

        // Only "1" for WeChat and "2" for Alipay are handled; any other pay_type is ignored
        // without a message.
        if ("1".equals(model.pay_type)) {
            goWechatPay(model);
        } else if ("2".equals(model.pay_type)) {
            goAliPay(model);
        }
    }

}
