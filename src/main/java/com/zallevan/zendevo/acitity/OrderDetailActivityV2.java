/*
 * Shows one order's details through data binding: the activity itself is the binding's view model
 * and exposes observable button flags, the payable text, the item list mData and the linkers that
 * map each item class to a row layout. onCreate reads the order id and calls getDataFromNet, which
 * rebuilds mData as a status title, a goods section, the price footer and an info block, sets the
 * button flags, and 500 ms later fills member-card rows into the footer's laid-out view. The
 * public action methods back, pay, confirm, cancel and evaluate start the matching screen or
 * request; pay, cancel and evaluate read mOrderDetailViewModel, so they need a fetch to have
 * succeeded first. A successful confirm or cancel posts UpdateOrderListEvent on EventBus, and
 * cancel also refetches the detail.
 */
package com.zallevan.zendevo.acitity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.wechat.WeChatPayModel;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.dalnebex.multitype_binding.binding.Linker;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.ActivityOrderDetailBinding;
import com.zallevan.zendevo.model.AddressModel;
import com.zallevan.zendevo.model.OrderDetailViewModel;
import com.zallevan.zendevo.model.OrderModel;
import com.zallevan.zendevo.model.ShopModel;
import com.zallevan.zendevo.model.UpdateOrderListEvent;
import com.zallevan.zendevo.model.VipCard;
import com.zallevan.zendevo.wxapi.WXPayDelegate;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class OrderDetailActivityV2 extends BaseActivity {
    /**
     * Set only from the intent's "id" extra; without it no fetch is made and the list stays empty.
     */
    private String mOrderId;
    /**
     * Last successful detail response; read by evaluate, cancelOrder and goWechatPay, and null
     * until the first fetch succeeds.
     */
    private OrderDetailViewModel mOrderDetailViewModel;

    /**
     * The four button flags and payedPrice are observable so the bound layout updates when
     * getDataFromNet sets them.
     */
    public ObservableBoolean hasPay = new ObservableBoolean(false);
    public ObservableBoolean hasCancel = new ObservableBoolean(false);
    public ObservableBoolean hasConfirm = new ObservableBoolean(false);
    public ObservableBoolean hasEvaluate = new ObservableBoolean(false);
    public ObservableField<String> payedPrice = new ObservableField<>();

    /**
     * Container inside the footer row, looked up after the delayed wait in getDataFromNet and
     * filled by fillVipCard.
     */
    LinearLayout vipCardLayout;
    RecyclerView.LayoutManager layoutManager;

    /**
     * Field initializers run before the constructor body, so linkers already exists here even
     * though it is declared further down; each Linker picks a row layout by testing the item's
     * class.
     */
    public OrderDetailActivityV2() {
        linkers.add(new Linker(model -> model instanceof DeliveryInfo, R.layout.item_order_deliver_info));
        linkers.add(new Linker(model -> model instanceof Info, R.layout.item_order_detail_info));
        linkers.add(new Linker(model -> model instanceof Title, R.layout.item_order_detail_title));
        linkers.add(new Linker(model -> model instanceof ConfirmOrderActivityV2.Title, R.layout.item_confirm_order_title));
        linkers.add(new Linker(model -> model instanceof ConfirmOrderActivityV2.Footer, R.layout.item_order_detail_footer));
        linkers.add(new Linker(model -> model instanceof ConfirmOrderActivityV2.Way, R.layout.item_confirm_order_dilivery));
        linkers.add(new Linker(model -> model instanceof ConfirmOrderActivityV2.OnLineWay, R.layout.item_confirm_order_dilivery_online));
        linkers.add(new Linker(model -> model instanceof OrderModel.OrderGoods, R.layout.item_confirm_order_good));
        linkers.add(new Linker(model -> model instanceof ShopModel, R.layout.item_shopinfo));
        linkers.add(new Linker(model -> model instanceof AddressModel, R.layout.item_select_shop_address));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityOrderDetailBinding mainActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail);
        mainActivityBinding.setViewModel(this);

        // With no "id" extra the screen shows only the empty bound layout and no request is made.
        if (getIntent() != null && getIntent().hasExtra("id")) {
            mOrderId = getIntent().getStringExtra("id");
            getDataFromNet();
        }
        // layoutManager is read only inside the delayed callback in getDataFromNet, by which time
        // this assignment has run.
        layoutManager = mainActivityBinding.recyclerView.getLayoutManager();
    }

    /**
     * Statuses are compared as strings, and fStatus must not be null. Pay needs status "0" with
     * isZendeVoPay "0". Confirm needs "3" or "17". Evaluate needs "4" or "8" with isEvaluate "0".
     */
    private void eableButtons(String fStatus, String isZendeVoPay, String isEvaluate, String cancel) {
        // Example: fStatus "0" with isZendeVoPay "0" sets hasPay true; fStatus "4" with a null
        // isEvaluate leaves hasEvaluate false because the emptiness check comes before equals.
        hasPay.set(fStatus.equals("0") && !TextUtils.isEmpty(isZendeVoPay) && isZendeVoPay.equals("0"));
        hasConfirm.set(fStatus.equals("3") || fStatus.equals("17"));
        hasEvaluate.set((fStatus.equals("4") || fStatus.equals("8")) && !TextUtils.isEmpty(isEvaluate) && isEvaluate.equals("0"));
        // An empty or null cancel value leaves hasCancel at its previous value rather than
        // resetting it to false.
        if (!TextUtils.isEmpty(cancel)) {
            hasCancel.set(cancel.equals("1"));
        }
    }

    private void getDataFromNet() {
        NetWorkManager.getInstance().getOrderDetail(mOrderId).subscribe(orderDetailViewModel -> {
            // mData is cleared first so a refetch, such as after a cancel, replaces the rows
            // instead of duplicating them.
            mData.clear();
            mOrderDetailViewModel = orderDetailViewModel;
            eableButtons(orderDetailViewModel.getFstatus(), orderDetailViewModel.getIs_zendevo_pay(), orderDetailViewModel.getIs_evaluate(), orderDetailViewModel.getCancel_btn());
            // payedPrice is set only when paying is allowed; otherwise it keeps its earlier value.
            if (hasPay.get()) {
                payedPrice.set("应付金额: " + ToolUtils.formatPriceWithStartAndEnd(orderDetailViewModel.getAlipaywechat_payed_amount()));
            }

            // The order of the adds below fixes the row order: status title, the goods section
            // title, each goods item, the price footer, then the info block.
            Title title = new Title();
            title.title = orderDetailViewModel.getStatus_str();
            mData.add(title);

            mData.add(new ConfirmOrderActivityV2.Title("商品信息"));

            mData.addAll(orderDetailViewModel.getGoods());

            ConfirmOrderActivityV2.Footer footer = new ConfirmOrderActivityV2.Footer();
            // The footer is switched to its online form, then given the goods amount, postage,
            // total and remark, then the gift-card and coupon amounts, all prices formatted by
            // ToolUtils.
            footer.setOnlineFooter();
            footer.setBaseData(ToolUtils.formatPriceWithStartAndEnd(orderDetailViewModel.getFproduct_amount()),
                    ToolUtils.formatPriceWithStartAndEnd(orderDetailViewModel.getFpostfee()),
                    ToolUtils.formatPriceWithStartAndEnd(orderDetailViewModel.getFgeneral_amount()),
                    orderDetailViewModel.getFremark());
            footer.setData(ToolUtils.formatPriceWithStartAndEnd(orderDetailViewModel.getGiftcard_price()),
                    ToolUtils.formatPriceWithStartAndEnd(orderDetailViewModel.getCoupon_price()));
            mData.add(footer);

            Info info = new Info();

            // All three info sections are always shown for this screen.
            info.hasTitle = true;
            info.has1 = true;

            info.has2 = true;
            info.number = orderDetailViewModel.getFbillno();
            info.time = orderDetailViewModel.getFcreate_time();
            info.time2 = orderDetailViewModel.getPickday();
            info.wayTitle = "配送方式";
            info.way = orderDetailViewModel.getDeliverType();

            // Delivery type "1" shows the delivery time and address; any other value shows pickup
            // wording with the store's name as the address. equals is called on the returned
            // value, so it must not be null.
            if (orderDetailViewModel.getDelivery_type().equals("1")) {
                info.timeTitle = "配送时间";
                info.addressTitle = "配送地址";
                info.address = orderDetailViewModel.getFdelivery_address();
            } else {
                info.timeTitle = "取货时间";
                info.addressTitle = "取货地址";
                info.address = orderDetailViewModel.getStore_info().getName();
            }

            mData.add(info);

            // The footer's index in mData is taken once all rows are added, so it is the position
            // used to find its row view below.
            final int indexOf = mData.indexOf(footer);
            // findViewByPosition only returns rows that are currently laid out, so the lookup
            // waits 500 ms and runs on the main thread; if the footer row is still absent or off
            // screen, the member cards are not shown.
            Observable.just(1).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        if (indexOf != -1) {
                            View view = layoutManager.findViewByPosition(indexOf);
                            if (view != null) {
                                vipCardLayout = view.findViewById(R.id.layout_vip_card);
                                // Existing card rows are removed first so a refetch does not add
                                // the same cards twice.
                                vipCardLayout.removeAllViews();
                                fillVipCard(orderDetailViewModel.getCard_consume_lists());
                            }
                        }
                    });

        }, throwable -> {
            // A failed fetch shows only the throwable's message and leaves the cleared or old list
            // as it is.
            ToolUtils.toast(throwable.getMessage());
        });
    }

    /**
     * Inflates one row per card showing its number, description and count, and appends it to
     * vipCardLayout, which must already be set by getDataFromNet.
     */
    private void fillVipCard(List<VipCard> vipCards) {
        for (VipCard vipCard : vipCards) {
            View view = View.inflate(this, R.layout.item_vip_card_info, null);
            TextView cardNumber = view.findViewById(R.id.tv_number);
            TextView cardType = view.findViewById(R.id.tv_desc);
            TextView count = view.findViewById(R.id.tv_desc_);

            cardNumber.setText("会员卡号：" + vipCard.card_number);
            cardType.setText(vipCard.desc);
            count.setText(vipCard.getCount());

            vipCardLayout.addView(view);
        }
    }

    public void back() {
        finish();
    }

    /**
     * pay, confirm and cancel each start one network request; the screen reacts only through
     * toasts, the event and, for cancel, a refetch.
     */
    public void pay() {
        goWechatPay();
    }

    public void confirm() {
        sureOrder();
    }

    public void cancel() {
        cancelOrder();
    }

    public void evaluate() {
        Intent intent = new Intent(this, CommentMainActivity.class);
        Bundle bundle = new Bundle();
        // The whole detail model is passed as a Serializable under CommentMainActivity.BBB, so
        // evaluate needs a completed fetch.
        bundle.putSerializable(CommentMainActivity.BBB, mOrderDetailViewModel);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Both lists are public so the layout's binding can read the rows and their layouts; they are
     * final and only their contents change.
     */
    public final ObservableArrayList<Object> mData = new ObservableArrayList<>();
    public final ObservableArrayList<Linker> linkers = new ObservableArrayList<>();


    public void onBindItem(ViewDataBinding binding, Object item, int i) {

    }

    private void sureOrder() {
        // When offline confirm does nothing at all, not even a toast.
        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit()
                    .isGet(ToolUtils.getUid(), ToolUtils.getToken(), mOrderId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // A missing response or body ends the callback with no message.
                            if (response == null || response.body() == null) {
                                return;
                            }

                            JSONObject data = null;
                            try {
                                data = new JSONObject(response
                                        .body().string()
                                        .toString());
                                // On success the order list elsewhere is told to update through
                                // EventBus, but this screen does not refetch, so its buttons stay
                                // as they were.
                                if (data.optString("errno").equals("0")) {
                                    ToolUtils.toast("确认成功");
                                    EventBus.getDefault().post(new UpdateOrderListEvent());
                                } else {

                                    ToolUtils.toast(data.optString("errdesc"));

                                }
                            } catch (JSONException e) {
                                ToolUtils.toast("操作失败");
                            } catch (IOException e) {
                                ToolUtils.toast("操作失败");
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ToolUtils.toast("操作失败");
                        }
                    });

        }
    }

    private void cancelOrder() {
        // No network check is made here; the order id and bill number come from the last fetched
        // detail.
        HttpRequest.getRetrofit()
                .cancelOrder(ToolUtils.getToken(), ToolUtils.getUid(), mOrderDetailViewModel.getId(), mOrderDetailViewModel.getFbillno())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        if (response != null && response.body() != null) {

                            JSONObject data = null;
                            try {
                                data = new JSONObject(response
                                        .body().string()
                                        .toString());
                                if (data.optString("errno").equals("0")) {
                                    ToolUtils.toast("取消订单成功");
                                    // Refetching rebuilds the rows and recomputes the buttons, so
                                    // the cancel button state follows the server's new cancel_btn
                                    // value.
                                    getDataFromNet();
                                    EventBus.getDefault().post(new UpdateOrderListEvent());
                                } else {

                                    ToolUtils.toast("取消订单失败");

                                }
                            } catch (JSONException e) {
                                ToolUtils.toast("取消订单失败");
                            } catch (IOException e) {
                                ToolUtils.toast("取消订单失败");
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toast("取消订单失败");
                    }
                });
    }

    private void goWechatPay() {

        // The order id and the literal arguments are passed to payApiCall as they stand, with the
        // token before the uid.
        HttpRequest.getRetrofit().payApiCall(mOrderDetailViewModel.getId(), "1", "",
                ToolUtils.getToken(), ToolUtils.getUid(), "1")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response
                                        .body().string()
                                        .toString());

                                // The full response JSON is written to the verbose log under the
                                // tag "zdxpay".
                                Log.v("zdxpay", "  pay  " + jsonObject.toString());

                                if (jsonObject.optString("errno").equals("0") && jsonObject.has("data")) {
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    WeChatPayModel mWeChatPayModel = new WeChatPayModel(data);
                                    // Payment starts only when both the WeChat order and its JS
                                    // data are present; otherwise nothing happens and no message
                                    // is shown.
                                    if (mWeChatPayModel != null && mWeChatPayModel.wechatOrder != null && mWeChatPayModel.wechatJS != null) {
                                        new WXPayDelegate().weChatPay(OrderDetailActivityV2.this, mWeChatPayModel);
                                    }
                                } else {
                                    // A failure with an empty errdesc gives no message at all.
                                    if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                        ToolUtils.toast(jsonObject.optString("errdesc"));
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

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toast("支付失败");
                    }
                });

    }

    //订单信息
    public class Info {
        /**
         * Holds the info block row: order number, creation time, pick day, delivery method and
         * address with their titles; getDataFromNet sets the three section flags to true.
         */
        public String number;
        public String time;
        public String time2;
        public String way;
        public String address;
        public String wayTitle;
        public String timeTitle;
        public String addressTitle;
        public boolean hasTitle;
        public boolean has1;
        public boolean has2;
    }

    /**
     * 展示配送物品信息
     */
    public class DeliveryInfo {
        /**
         * Title and time shown by the delivery-info row layout linked to this class.
         */
        public String title;
        public String time;
    }

    /**
     * 展示title
     */
    public class Title {
        /**
         * The order's status text, shown as the first row; distinct from the section title class
         * used for the goods heading.
         */
        public String title;
    }
}
