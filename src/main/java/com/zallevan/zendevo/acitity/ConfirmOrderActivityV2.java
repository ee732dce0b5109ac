/*
 * Drives the order confirmation screen. It loads a prepared order from the server and lays it out
 * as a mixed list of rows in a data-bound RecyclerView. It lets the user change delivery mode,
 * address, store, pickup date, coupon, member card and gift card, then saves the remark and
 * creates the order. The launch extra type picks a basket section, an online section or both, and
 * isSeckill routes loading, address, remark, date and order creation to separate time-limited
 * endpoints. Most changes are sent to the server and followed by initData, which refetches the
 * order and calls fillData to rebuild mData from scratch. Footer and Way rows call back into the
 * activity, and deliverType, deliveryTime and positon must be set by initData before fillData
 * reads them.
 */
package com.zallevan.zendevo.acitity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.baidu.location.BDLocation;
import com.dalnebex.multitype_binding.binding.Linker;
import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.RouterEngine;
import com.zallevan.zendevo.databinding.ActivityConfirmOrderBinding;
import com.zallevan.zendevo.fragment.ConfirmOrderFragment;
import com.zallevan.zendevo.model.AddressModel;
import com.zallevan.zendevo.model.ChangeAddress;
import com.zallevan.zendevo.model.OrderModel;
import com.zallevan.zendevo.model.ShipAddressModel;
import com.zallevan.zendevo.model.ShopModel;
import com.zallevan.zendevo.model.UpdateCartEvent;
import com.zallevan.zendevo.model.VipCard;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.widget.SelectOrderDatePop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

import rx.android.schedulers.AndroidSchedulers;

/**
 * Also acts as the ShopListFragment selection listener, so a store picked in that list arrives at
 * selectedShop.
 */
public class ConfirmOrderActivityV2 extends BaseActivity implements ShopListFragment.SelectedListener {
    /**
     * Rows shown in the list, in display order. fillData clears and refills it, and the Way
     * callbacks swap single entries in place. Each item must be one of the classes that linkers
     * maps to a layout.
     */
    public final ObservableArrayList<Object> mData = new ObservableArrayList<>();
    /**
     * Table from row class to layout for the multi-type binding adapter. Each Linker tests an
     * item's class, so a new row class put into mData needs a matching entry here.
     */
    public final ObservableArrayList<Linker> linkers = new ObservableArrayList<>();
    /**
     * Payable total shown in the bottom bar, rebuilt from price_should_pay after each successful
     * reload.
     */
    public final ObservableField<String> mShouldPayPrice = new ObservableField<>();
    private FragmentManager fragmentManager;
    /**
     * Bound visibility of the pay bar; showConfirmOrderFragment sets it to true.
     */
    public ObservableBoolean showPayLayout = new ObservableBoolean(true);
    private String mOrderId;
    private ProgressDialog progressDialog;
    /**
     * Launch extra: "1" turns on the online section only, "2" the basket section only and "3"
     * both. Any other value leaves both sections off.
     */
    private String type;
    private boolean hasOnline = false;// 是否有线上店铺
    private boolean hasShop = false;// 是否有购物车店铺
    /**
     * Store id from the last loaded order. It is passed to the address picker when the basket
     * address row is tapped.
     */
    private String mShopId;
    /**
     * mTotalPriceStr is the formatted payable amount handed to the payment screen. mTotalPrice is
     * the raw value passed to the coupon picker as the price.
     */
    private String mTotalPriceStr;
    private String mTotalPrice;
    /**
     * Server delivery type from the last load. "1" means delivery to an address and "2" store
     * pickup, the same values switchOrderType sends. fillData reads it, so it must be set before
     * fillData runs.
     */
    private String deliverType;
    private String deliveryTime;
    boolean changeShopAddress = true;//是否是菜篮子的地址
    boolean changeShopCoupon = true;

    /**
     * Registers the row layouts once per activity instance, before any binding happens in
     * onCreate.
     */
    public ConfirmOrderActivityV2() {
        linkers.add(new Linker(o -> o instanceof Title, R.layout.item_confirm_order_title));
        linkers.add(new Linker(o -> o instanceof Footer, R.layout.item_confirm_order_footer));
        linkers.add(new Linker(o -> o instanceof Way, R.layout.item_confirm_order_dilivery));
        linkers.add(new Linker(o -> o instanceof OnLineWay, R.layout.item_confirm_order_dilivery_online));
        linkers.add(new Linker(o -> o instanceof OrderModel.OrderGoods, R.layout.item_confirm_order_good));
        linkers.add(new Linker(o -> o instanceof ShopModel, R.layout.item_shopinfo));
        linkers.add(new Linker(o -> o instanceof AddressModel, R.layout.item_select_shop_address));
        linkers.add(new Linker(o -> o instanceof SelectDateModel, R.layout.confirm_order_select_date));
    }

    /**
     * Delivery-mode selectors for the basket section (mWay) and the online section (mWay1).
     * fillData replaces both on each rebuild, and pay reads their current way.
     */
    private Way mWay;
    private Way mWay1;
    /**
     * Footers for the two sections. The shop footer also serves the time-limited order, and it is
     * the one handed to ConfirmOrderFragment.
     */
    public Footer mShopFooter;
    private Footer mOnLineFooter;
    public ConfirmOrderFragment confirmOrderFragment;
    private ShopListFragment shopListFragment;
    /**
     * Set just before a rejected mode switch is undone, so the property callback skips the network
     * request for the reverting change.
     */
    boolean isreset = false;
    /**
     * Models for the store and address rows. initData may replace the store models with the
     * server's storeInfo, while the address models stay the same objects and are filled through
     * setData.
     */
    private ShopModel shopModel;
    private ShopModel onLineshopModel;
    private AddressModel shopAddressModel;
    private AddressModel onlineAddressModel;
    /**
     * Used to look up the footer row's view by adapter position when member cards are injected.
     */
    RecyclerView.LayoutManager layoutManager;
    /**
     * Member cards waiting to be shown. When the footer row has no view yet, fillData stores the
     * cards in vipCards and sets needAdd, and the scroll listener adds them once the row appears.
     */
    LinearLayout vipCardLayout;
    List<VipCard> vipCards;
    boolean needAdd = false;
    /**
     * Pickup-date row for time-limited orders. Its date is set from the first date the server
     * offers and later from the user's choice.
     */
    private SelectDateModel mDateModel;
    private boolean isSeckill;
    /**
     * Pickup dates offered by the server, shown in the date picker popup.
     */
    private List<String> selectDateModelList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binds the layout with this activity as view model, so the list, pay bar and click
        // handlers in XML read the public fields and methods here.
        super.onCreate(savedInstanceState);

        Log.e("confirmOrderAcitvity", "onCreate: ");
        fragmentManager = getSupportFragmentManager();
        // Shown by pay and dismissed by the remark and order callbacks. Tapping outside does not
        // close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        ActivityConfirmOrderBinding confirmOrderBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_confirm_order);
        confirmOrderBinding.setViewModel(this);
        RecyclerView recyclerView = confirmOrderBinding.recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Injects pending member cards the first time the footer row has a view during
                // scrolling. needAdd is cleared only after success, so later scrolls keep trying
                // until the view exists.
                if (needAdd && vipCards != null && positon != -1) {
                    View view = layoutManager.findViewByPosition(positon);
                    if (view != null) {
                        vipCardLayout = view.findViewById(R.id.layout_vip_card);
                        // Cleared first so a rebound view does not show the cards twice.
                        vipCardLayout.removeAllViews();
                        fillVipCard(vipCards);
                        needAdd = false;
                    }
                }
            }
        });
        layoutManager = recyclerView.getLayoutManager();

        // Registered for ChangeAddress events; onDestroy unregisters.
        EventBus.getDefault().register(this);


        // order_id identifies the prepared order in every request this screen sends.
        mOrderId = getIntent().getStringExtra("order_id");
        type = getIntent().getStringExtra("type");
        isSeckill = getIntent().getBooleanExtra("isSeckill", false);
        // Maps the type extra to the sections. For example, "3" turns on both, so fillData builds
        // a basket section followed by an online section.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "1":
                    hasOnline = true;
                    hasShop = false;
                    break;
                case "2":
                    hasOnline = false;
                    hasShop = true;
                    break;
                case "3":
                    hasOnline = true;
                    hasShop = true;
                    break;
            }
        }
        // Placeholder rows give fillData objects to add before the first response arrives. The
        // address rows start empty, which pay treats as no address chosen.
        shopModel = new ShopModel();
        shopModel.showGreenLine = true;
        shopModel.showLine = false;

        onLineshopModel = new ShopModel();
        onLineshopModel.showGreenLine = true;
        onLineshopModel.showLine = false;
        onLineshopModel.showSelectText = true;
        shopAddressModel = new AddressModel();

        shopAddressModel.isEmpty = true;
        onlineAddressModel = new AddressModel();
        onlineAddressModel.isEmpty = true;
        mShopFooter = new Footer(this);
        mShopFooter.setShopFooter();
        mOnLineFooter = new Footer(this);
        mOnLineFooter.setOnlineFooter();

        // Loading starts here; the list stays empty until the first response arrives.
        mDateModel = new SelectDateModel();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keeps the typed remark across a stop. fillData writes it back into the shop footer, but
        // only for time-limited orders.
        footerRemark = mShopFooter.getEditText();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e("confirmOrderAcitvity", "onResume: ");
    }

    /**
     * Rebuilds mData from scratch for the current flags, using deliverType and deliveryTime from
     * the last load. For a basket-only order the rows are: title, goods, title, mode selector,
     * store or address row, footer. The same goods list is added to each active section.
     */
    private void fillData(List<OrderModel.OrderGoods> data, List<VipCard> vipCardArrayList) {
        mData.clear();
        // Time-limited layout: delivery type "1" shows the address row, and any other type shows
        // the store row and the pickup-date row.
        if (isSeckill) {
            mData.add(new Title("秒杀商品"));
            mData.addAll(data);
            if (deliverType.equals("1")) {
                mData.add(new Title("送货地址"));
                mData.add(shopAddressModel);
            } else {
                mData.add(new Title("店铺领取地址"));
                mData.add(shopModel);
                mData.add(new Title("选择取货时间"));
                mData.add(mDateModel);
            }
            // Restores the remark saved in onStop, because the time-limited load clears it.
            mShopFooter.setEditText(footerRemark);
            mData.add(mShopFooter);
        }

        if (hasShop) {
            mData.add(new Title("菜篮子商品"));
            mData.addAll(data);
            mData.add(new Title("配送方式"));
            mWay = new Way();
            // The basket mode comes from the locally saved choice in ToolUtils.isSelf, not from
            // deliverType. A value of 1 means pickup and shows the store row; 0 shows the address
            // row.
            int isSelf = 0;
            if (ToolUtils.isSelf()) {
                isSelf = 1;
            }
            mWay.way.set(isSelf);
            String str;
            if (ToolUtils.isSelf()) {
                str = "门店自提时间";
            } else {
                str = "送货上门时间";
            }
            // The mode's time label is joined with the server's time. For example, pickup mode
            // with deliveryTime "10:00" gives the pickup label followed by 10:00.
            mWay.time.set(str + deliveryTime);
            mData.add(mWay);
            if (mWay.way.get() == 1) {
                mData.add(shopModel);
            } else {
                mData.add(shopAddressModel);
            }
            // Runs on every change of the mode. It first swaps the store and address rows at the
            // same position, then asks the server to switch, sending "2" for pickup and "1" for
            // delivery. On success the order is reloaded and the choice saved. On rejection or
            // error isreset is set and the mode is flipped back, which re-enters this callback,
            // swaps the rows back and clears isreset without a second request.
            mWay.way.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (mWay.way.get() == 1) {
                        int index = mData.indexOf(shopAddressModel);
                        // indexOf gives -1 when the row was already swapped, so a repeated value
                        // leaves the list unchanged.
                        if (index != -1) {
                            mData.remove(shopAddressModel);
                            mData.add(index, shopModel);
                        }
                    } else {
                        int index = mData.indexOf(shopModel);
                        if (index != -1) {
                            mData.remove(shopModel);
                            mData.add(index, shopAddressModel);
                        }
                    }
                    if (isreset) {
                        isreset = false;
                    } else {
                        NetWorkManager.getInstance()
                                .switchOrderType(mOrderId, mWay.way.get() == 1 ? "2" : "1").subscribe(b -> {
                            if (b) {
                                initData();
                                ToolUtils.saveIsSelf(mWay.way.get() == 1);
                            } else {
                                isreset = true;
                                mWay.way.set(mWay.way.get() == 0 ? 1 : 0);
                            }
                        }, e -> {
                            e.printStackTrace();
                            isreset = true;
                            mWay.way.set(mWay.way.get() == 0 ? 1 : 0);
                        });
                    }
                }
            });

            mData.add(mShopFooter);
        }

        if (hasOnline) {
            mData.add(new Title("商品"));
            mData.addAll(data);
            mData.add(new Title("配送方式"));
            mWay1 = new Way();
            mWay1.title0.set("送货上门");
            mWay1.title1.set("门店自提");
            // Unlike the basket section, the online mode follows deliverType: "2" selects pickup
            // (1), and anything else selects delivery (0).
            mWay1.way.set(deliverType.equals("2") ? 1 : 0);
            mWay1.time.set((deliverType.equals("2") ? "门店自提时间" : "送货上门时间") + deliveryTime);
            mData.add(mWay1);
            if (mWay1.way.get() == 1) {
                mData.add(onLineshopModel);
            } else {
                mData.add(onlineAddressModel);
            }
            // Same swap, request and revert cycle as the basket callback. After a successful
            // switch to pickup it also fetches the store list for the picker.
            mWay1.way.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (mWay1.way.get() == 1) {
                        int index = mData.indexOf(onlineAddressModel);
                        if (index != -1) {
                            mData.remove(onlineAddressModel);
                            mData.add(index, onLineshopModel);
                        }
                    } else {
                        // The online store row is found with lastIndexOf and replaced by index.
                        // With both sections present, this targets the last occurrence of that
                        // model.
                        int index = mData.lastIndexOf(onLineshopModel);
                        if (index != -1) {
                            mData.remove(index);
                            mData.add(index, onlineAddressModel);
                        }
                    }
                    if (isreset) {
                        isreset = false;
                    } else {
                        NetWorkManager.getInstance()
                                .switchOrderType(mOrderId, mWay1.way.get() == 1 ? "2" : "1").subscribe(b -> {
                            if (b) {
                                // hasOnline is true whenever this section exists, so a successful
                                // switch to pickup refreshes the store list before reloading.
                                if (hasOnline && mWay1.way.get() == 1)
                                    getShopList();
                                initData();
                            } else {
                                isreset = true;
                                mWay1.way.set(mWay1.way.get() == 0 ? 1 : 0);
                            }
                        }, e -> {
                            e.printStackTrace();
                            isreset = true;
                            mWay1.way.set(mWay1.way.get() == 0 ? 1 : 0);
                        });
                    }
                }
            });
            mData.add(mOnLineFooter);
        }
        // positon is the adapter index of the footer that holds the member-card area. It is the
        // shop footer when there is a basket section and otherwise the online footer, and -1 when
        // that footer is absent.
        if (hasShop) {
            positon = mData.indexOf(mShopFooter);
        } else {
            positon = mData.indexOf(mOnLineFooter);
        }
        // Time-limited orders show no member cards, so the injection step below is skipped.
        if (isSeckill) {
            return;
        }
        // Waits 500 ms and runs on the main thread so the adapter can lay out the rebuilt rows
        // before the footer's view is looked up. If the footer still has no view, the cards are
        // left for the scroll listener.
        rx.Observable.just(1)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (positon != -1) {
                        View view = layoutManager.findViewByPosition(positon);
                        if (view != null) {
                            vipCardLayout = view.findViewById(R.id.layout_vip_card);
                            vipCardLayout.removeAllViews();
                            fillVipCard(vipCardArrayList);
                        } else {
                            this.vipCards = vipCardArrayList;
                            needAdd = true;
                        }
                    }
                });
    }

    /**
     * Adapter index of the footer row that receives member cards, computed at the end of fillData.
     */
    int positon;

    /**
     * Appends one inflated card view per card to vipCardLayout, which callers must look up and
     * clear first. Each view shows the card number, the description and the getCount text.
     */
    private void fillVipCard(List<VipCard> vipCards) {
        for (VipCard vipCard : vipCards
        ) {
            View inflate = View.inflate(this, R.layout.item_vip_card_info, null);
            TextView tvNumber = inflate.findViewById(R.id.tv_number);
            TextView tvDesc = inflate.findViewById(R.id.tv_desc);
            TextView tvDescPrice = inflate.findViewById(R.id.tv_desc_);
            tvNumber.setText("会员卡号：" + vipCard.card_number);
            tvDesc.setText(vipCard.desc);
            tvDescPrice.setText(vipCard.getCount());
            vipCardLayout.addView(inflate);
        }
    }


    /**
     * Back handling in two steps: closes ConfirmOrderFragment when it is visible, otherwise calls
     * finish, which may in turn only close the shop list.
     */
    public void back() {
        if (confirmOrderFragment != null && confirmOrderFragment.isVisible()) {
            hideConfirmOrderFragment();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        if (shopListFragment != null && shopListFragment.isVisible()) {
            hideShopListFragment();
        } else {
            super.finish();
        }
    }


    /**
     * Checks each active section for an address when delivery is chosen, treating a missing
     * selector as delivery. For a time-limited order only delivery type "1" needs the address. The
     * first failing check shows a toast and stops.
     */
    public void pay() {
        if (hasOnline && (mWay1 == null || mWay1.way.get() == 0) && (onlineAddressModel == null || onlineAddressModel.isEmpty)) {
            ToolUtils.toast("请选择地址");
            return;
        }
        if (hasShop && (mWay == null || mWay.way.get() == 0) && (shopAddressModel == null || shopAddressModel.isEmpty)) {
            ToolUtils.toast("请选择地址");
            return;
        }
        if (isSeckill && "1".equals(deliverType) && (shopAddressModel == null || shopAddressModel.isEmpty)) {
            ToolUtils.toast("请选择地址");
            return;
        }
        // The remark is read from the footer that is shown (the shop footer when both sections
        // exist). A non-empty remark is saved first, and the order is created only after the
        // server confirms it.
        String curStringMes = (hasShop || isSeckill ? mShopFooter : mOnLineFooter).remark.get();
        if (!TextUtils.isEmpty(curStringMes)) {
            // The dialog is dismissed in the response handlers.
            progressDialog.show();
            updateRemarkAndCreateOrder(curStringMes);
        } else {
            progressDialog.show();
            createOrder();
        }
    }

    /**
     * Opens the confirmation overlay.
     */
    public void next() {
        showConfirmOrderFragment();
    }


    /**
     * The fragment is created once and reused, built around mShopFooter so it shows the same price
     * fields. commitAllowingStateLoss lets this run even after state has been saved.
     */
    private void showConfirmOrderFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (confirmOrderFragment == null) {
            confirmOrderFragment = ConfirmOrderFragment.newInstance(mShopFooter);
        }
        transaction.add(R.id.fragment_container, confirmOrderFragment, "shoplist");
        showPayLayout.set(true);
        transaction.commitAllowingStateLoss();
    }

    private void hideConfirmOrderFragment() {
        if (confirmOrderFragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(confirmOrderFragment);
        // commitNow removes the fragment synchronously, so a later isVisible check already sees it
        // gone.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * The list fragment is created once with the shared shops list. getShopList later refills that
     * list and pushes it to the fragment when it is visible.
     */
    private void showShopListFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (shopListFragment == null) {
            shopListFragment = ShopListFragment.newInstance(this, shops);
        }
        transaction.add(R.id.fragment_shoplist, shopListFragment, "shoplist");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Stores available for an online pickup order, replaced wholesale by getShopList.
     */
    List<ShopModel> shops = new ArrayList<>();

    /**
     * Fetches the stores for this order; an error is shown as a toast with the exception message.
     */
    private void getShopList() {
        NetWorkManager.getInstance()
                .getOnlineShopList(mOrderId).subscribe(list -> {
            shops.clear();
            shops.addAll(list);
            if (shopListFragment != null && shopListFragment.isVisible())
                shopListFragment.updateDate(this.shops);
        }, e -> ToolUtils.toast(e.getMessage()));
    }

    private void hideShopListFragment() {
        if (shopListFragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(shopListFragment);
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through back, so open overlays close before the screen
        // does. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Section heading row.
     */
    public static class Title {
        public Title(String s) {
            title = s;
        }

        public String title;
    }


    /**
     * Delivery-mode selector row. way 0 picks the first option (delivery) and 1 the second
     * (pickup). select0 and select1 set the mode, and fillData reacts through a property callback.
     */
    public static class Way {
        public ObservableField<String> title0 = new ObservableField<String>("门店配送");
        public ObservableField<String> title1 = new ObservableField<String>("门店自提");
        public ObservableField<String> time = new ObservableField<String>("门店自提时间");
        public ObservableInt way = new ObservableInt(0);

        public void select0() {
            way.set(0);
        }

        public void select1() {
            way.set(1);
        }
    }

    public static class OnLineWay {
    }


    /**
     * Price summary and remark row for one section. Its observable fields are bound into the
     * footer layout, and its select methods forward taps to the owning activity together with
     * isShop.
     */
    public static class Footer {

        ConfirmOrderActivityV2 activity;

        public Footer(ConfirmOrderActivityV2 activity) {
            this.activity = activity;
        }

        /**
         * Without an activity, the select methods return without doing anything.
         */
        public Footer() {
        }

        public ObservableField<String> totalPrice = new ObservableField<>("");
        public ObservableField<String> realPayPrice = new ObservableField<>("");
        public ObservableField<String> remark = new ObservableField<>("");
        public ObservableField<String> deliverFei = new ObservableField<>("");
        public ObservableField<String> coupon = new ObservableField<>("");
        public ObservableField<String> vip = new ObservableField<>("");
        public ObservableField<String> vipPrice = new ObservableField<>("");
        public ObservableField<String> vipCoupon = new ObservableField<>("");
        public ObservableField<String> gift = new ObservableField<>("");
        public ObservableBoolean showVip = new ObservableBoolean();
        public ObservableBoolean showCoupon = new ObservableBoolean();
        public ObservableBoolean showGift = new ObservableBoolean();
        public ObservableBoolean showSelectVip = new ObservableBoolean();

        /**
         * Fills the member-card texts in the order vip, vipPrice, vipCoupon. initData passes the
         * card count, discount and payment in that order.
         */
        public void setData(String vipCardDiscount, String vipCardPay, String vipCardNum) {
            this.vip.set(vipCardDiscount);
            this.vipPrice.set(vipCardPay);
            this.vipCoupon.set(vipCardNum);
        }

        /**
         * Gift card and coupon amounts for the online section.
         */
        public void setData(String giftPrice, String couponPrice) {
            this.gift.set(giftPrice);
            this.coupon.set(couponPrice);
        }

        /**
         * Time-limited orders hide every discount area.
         */
        public void setSeckill() {
            showVip.set(false);
            showCoupon.set(false);
            showGift.set(false);
            showSelectVip.set(false);
        }

        /**
         * Callers in this activity pass an empty should-pay value; the payable total is shown
         * through mShouldPayPrice instead. The current remark is passed back in on regular
         * reloads, so the user's text survives.
         */
        public void setBaseData(String price_product_amount, String deliver_price, String price_should_pay, String remark) {
            this.totalPrice.set(price_product_amount);
            this.deliverFei.set(deliver_price);
            this.realPayPrice.set(price_should_pay);
            this.remark.set(remark);
        }

        /**
         * The basket footer shows member cards and the member-card selector, but no coupon or gift
         * card.
         */
        public void setShopFooter() {
            this.showVip.set(true);
            this.showCoupon.set(false);
            this.showGift.set(false);
            this.showSelectVip.set(true);
            isShop = true;
        }

        /**
         * The online footer shows coupon, gift card and the member-card selector.
         */
        public void setOnlineFooter() {
            this.showVip.set(false);
            this.showCoupon.set(true);
            this.showGift.set(true);
            this.showSelectVip.set(true);
            isShop = false;
        }

        /**
         * Set by setShopFooter and setOnlineFooter and forwarded with each selection.
         */
        public boolean isShop;

        public void selectCoupon() {
            if (activity == null) {
                return;
            }
            activity.selectCoupon(isShop);
        }

        public void selectVipCard() {
            if (activity == null) {
                return;
            }
            activity.selectVipCard(isShop);
        }

        public void selectGift() {
            if (activity == null) {
                return;
            }
            activity.selectGift(isShop);
        }

        /**
         * Used to restore the remark saved in onStop.
         */
        public void setEditText(String s) {
            remark.set(s);
        }

        public String getEditText() {
            return remark.get();
        }
    }

    /**
     * Called by the adapter for each bound row. It sets a click on the whole row that depends on
     * the row's model. Either address row opens the address picker with request code 10, and
     * changeShopAddress records which row was tapped so changeAddress can tell the server. Store
     * rows open the store list only for orders with an online section.
     */
    public void onBindItem(ViewDataBinding binding, Object o, int position) {
        binding.getRoot().setOnClickListener(v -> {
            if (o instanceof AddressModel) {
                Intent intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("from_order", true);
                // Compared with shopAddressModel to tell the basket address row from the online
                // one. Only the basket row passes the store id.
                if (o.equals(shopAddressModel)) {
                    changeShopAddress = true;
                    if (!TextUtils.isEmpty(mShopId))
                        intent.putExtra("shopId", mShopId);
                } else {
                    changeShopAddress = false;
                }
                intent.putExtras(new Bundle());
                startActivityForResult(intent, 10);
            } else if (o instanceof ShopModel) {
                if (hasOnline)
                    showShopListFragment();
            } else if (o instanceof SelectDateModel) {
                showSelectDatePop();
            }
        });
    }

    /**
     * Dims the window to half alpha while the date popup is open, anchored at the bottom centre.
     * The dismiss listener restores full alpha.
     */
    private void showSelectDatePop() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        SelectOrderDatePop popSelectAddress = new
                SelectOrderDatePop(this, selectDateModelList, new SelectOrderDatePop.PopSelectDateCall() {
                    @Override
                    public void selectDate(String dateStr) {
                        upDatePickDay(dateStr);
                    }
                });
        popSelectAddress.showAtLocation((View) findViewById(R.id.rl_bottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popSelectAddress.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Sends the picked date for a time-limited order and shows it in the date row only after errno
     * 0. Otherwise the old date stays, and the server's errdesc or the error is shown as a toast.
     */
    private void upDatePickDay(String date) {
        HttpRequest.getRetrofit().seckillOrderUpdateDay(ToolUtils.getToken()
                , ToolUtils.getUid(), mOrderId, date).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() == null) {
                        ToolUtils.toast("更新提货时间失败");
                        return;
                    }
                    String dataStr = response.body().string();
                    JSONObject jsonObject = new JSONObject(dataStr);
                    if (jsonObject.optInt("errno") != 0) {
                        ToolUtils.toast(jsonObject.optString("errdesc"));
                    } else {
                        mDateModel.date.set(date);
                    }
                } catch (IOException | JSONException e) {
                    ToolUtils.toast(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToolUtils.toast("更新提货时间失败");
            }
        });
    }

    /**
     * EventBus handler on the main thread. Events with a null or empty id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAddress(ChangeAddress changeAddress) {
        if (changeAddress != null && !TextUtils.isEmpty(changeAddress.id)) {
            changeAddress(changeAddress.id);
        }
    }

    /**
     * Reloads the prepared order and refreshes every section. Without a network connection it only
     * shows an error toast. The current location is sent with the request; with no location fix
     * both coordinates stay 0.
     */
    private void initData() {
        if (ToolUtils.isNetworkConnected()) {
            BDLocation location = MallApplication.mLocation.get();
            double lat = 0L;
            double lon = 0L;
            if (location != null) {
                lat = location.getLatitude();
                lon = location.getLongitude();
            }
            if (isSeckill) {//秒杀的接口
                Log.e("wgq", "ToolUtils.getUid(): " + ToolUtils.getUid());
                Log.e("wgq", "mOrderId: " + mOrderId);
                Log.e("wgq", "lon: " + lon);
                Log.e("wgq", "lan: " + lat);
                // Time-limited branch. Pickup orders ("2") take the store from storeInfo and wait
                // for getDateList, which builds the list once dates arrive. Other types update the
                // address row and build the list at once.
                HttpRequest.getRetrofit().timeLimitPreInfo(ToolUtils.getToken()
                        , ToolUtils.getUid(), mOrderId, lon, lat).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                String s = response.body().string().toString();
                                Log.v("zdxorder", "   --------prepare order " + s);
                                JSONObject jsonObject = new JSONObject(s);
                                // optString turns a numeric errno into text, so both 0 and "0"
                                // match. A missing errno gives an empty string, and the response
                                // is ignored without a message.
                                if (jsonObject.optString("errno").equals("0")) {
                                    OrderModel orderModel = new OrderModel(jsonObject.optJSONObject("data"));
                                    deliverType = orderModel.delivery_type;
                                    deliveryTime = orderModel.delivery_time;
                                    // Only product and delivery prices are filled, and the remark
                                    // is cleared; fillData later restores footerRemark into it.
                                    mShopFooter.setBaseData(ToolUtils.formatPrice(orderModel.price_product_amount)
                                            , ToolUtils.formatPrice(orderModel.deliver_price), "", "");
                                    mShopFooter.setSeckill();
                                    mTotalPrice = orderModel.price_should_pay;
                                    mTotalPriceStr = ToolUtils.formatPrice(orderModel.price_should_pay);
                                    mShouldPayPrice.set("应付：¥" + mTotalPriceStr + "元");
                                    if ("2".equals(orderModel.delivery_type)) {
                                        if (orderModel.storeInfo != null) {
                                            mShopId = orderModel.storeInfo.getId();
                                            shopModel = orderModel.storeInfo;
                                            shopModel.showGreenLine = true;
                                            shopModel.showLine = false;
                                        }
                                        getDateList(orderModel.goodsArrayList);
                                    } else {
                                        ShipAddressModel addressModel = orderModel.ship_address;
                                        // An address with no text counts as missing, which makes
                                        // pay ask for one.
                                        if (addressModel != null && !TextUtils.isEmpty(addressModel.address)) {
                                            if (shopAddressModel != null)
                                                shopAddressModel.setData(addressModel);
                                        } else {
                                            if (shopAddressModel != null)
                                                shopAddressModel.isEmpty = true;
                                        }
                                        fillData(orderModel.goodsArrayList, null);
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
                        ToolUtils.toast(t.getMessage());
                    }
                });
                return;
            }
            HttpRequest.getRetrofit().prepareInfo(ToolUtils.getToken()
                    , ToolUtils.getUid(), mOrderId, lon, lat).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            Log.v("zdxorder", "   --------prepare order " + jsonObject.toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                OrderModel orderModel = new OrderModel(jsonObject.optJSONObject("data"));
                                deliverType = orderModel.delivery_type;
                                deliveryTime = orderModel.delivery_time;
                                // With both sections, fillData runs once here and again in the
                                // online block. Each run clears mData, so the last run, made after
                                // the online models are updated, decides what is shown.
                                if (hasShop) {
                                    if (orderModel.storeInfo != null)
                                        mShopId = orderModel.storeInfo.getId();
                                    // The store id is taken whenever storeInfo exists, but the
                                    // store row is replaced only for pickup orders.
                                    if ("2".equals(orderModel.delivery_type)) {
                                        if (orderModel.storeInfo != null) {
                                            shopModel = orderModel.storeInfo;
                                            shopModel.showGreenLine = true;
                                            shopModel.showLine = false;
                                        }
                                    } else {
                                        ShipAddressModel addressModel = orderModel.ship_address;
                                        if (addressModel != null && !TextUtils.isEmpty(addressModel.address)) {
                                            if (shopAddressModel != null)
                                                shopAddressModel.setData(addressModel);
                                        } else {
                                            if (shopAddressModel != null)
                                                shopAddressModel.isEmpty = true;
                                        }
                                    }
                                    mShopFooter.setBaseData(ToolUtils.formatPrice(orderModel.price_product_amount)
                                            , ToolUtils.formatPrice(orderModel.deliver_price), "", mShopFooter.remark.get());
                                    mShopFooter.setData(orderModel.vipCardNum,
                                            ToolUtils.formatPrice(orderModel.vipCardDiscount),
                                            ToolUtils.formatPrice(orderModel.vipCardPay));
                                    fillData(orderModel.goodsArrayList, orderModel.vipCardArrayList);
                                }
                                if (hasOnline) {
                                    if ("2".equals(orderModel.delivery_type)) {
                                        if (orderModel.storeInfo != null) {
                                            onLineshopModel = orderModel.storeInfo;
                                            onLineshopModel.showGreenLine = true;
                                            onLineshopModel.showLine = false;
                                            onLineshopModel.showSelectText = true;
                                        }
                                    } else {
                                        ShipAddressModel addressModel = orderModel.ship_address;
                                        onlineAddressModel.setData(addressModel);
                                    }
                                    mOnLineFooter.setBaseData(ToolUtils.formatPrice(orderModel.price_product_amount)
                                            , ToolUtils.formatPrice(orderModel.deliver_price), "", mOnLineFooter.remark.get());
                                    mOnLineFooter.setData(ToolUtils.formatPrice(orderModel.giftcard_price),
                                            ToolUtils.formatPrice(orderModel.coupon_price));
                                    fillData(orderModel.goodsArrayList, orderModel.vipCardArrayList);
                                }
                                // Set after the list is rebuilt. mTotalPriceStr goes to the
                                // payment screen and mTotalPrice to the coupon picker.
                                mTotalPrice = orderModel.price_should_pay;
                                mTotalPriceStr = ToolUtils.formatPrice(orderModel.price_should_pay);

                                mShouldPayPrice.set("应付：¥" + mTotalPriceStr + "元");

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
                    ToolUtils.toast(t.getMessage());
                }
            });
        } else {
            ToolUtils.toastNetError();
        }
    }

    /**
     * Fetches pickup dates for a time-limited order, preselects the first one and collects all of
     * them for the popup, then calls fillData with the goods. An empty date array makes get(0)
     * throw; the exception is caught and shown as a toast, so the list is not built.
     */
    private void getDateList(List<OrderModel.OrderGoods> data) {
        HttpRequest.getRetrofit().getSeckillOrderDate(ToolUtils.getToken(), ToolUtils.getUid(), mOrderId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.body() == null) {
                                ToolUtils.toast("获取取货日期失败");
                                return;
                            }
                            String dataStr = response.body().string();
                            Log.e("wwwww", "onResponse: " + dataStr);
                            JSONObject jsonObject = new JSONObject(dataStr);
                            if (jsonObject.optInt("errno") == 0) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                mDateModel.date.set(jsonArray.get(0).toString());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    selectDateModelList.add(jsonArray.get(i).toString());
                                }
                                fillData(data, null);
                            } else {
                                ToolUtils.toast(jsonObject.optString("errdesc"));
                            }
                        } catch (IOException | JSONException e) {
                            ToolUtils.toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toast("获取取货日期失败");
                    }
                });
    }

    /**
     * Writes totals and coupon into the shop footer only.
     */
    private void updateFooter(String total, String postFei, String coupon) {
        mShopFooter.totalPrice.set(total);
        mShopFooter.deliverFei.set(postFei);
        mShopFooter.coupon.set(coupon);
    }

    /**
     * Applies the picked coupon on the server. On errno "0" it shows a toast and reloads so the
     * prices reflect the discount. JSON or read errors end the handler without a message.
     */
    private void setCoupon(String couponId) {
        HttpRequest.getRetrofit().setCoupon(ToolUtils.getToken()
                , ToolUtils.getUid(), mOrderId, couponId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string().toString());
                        if (jsonObject.optString("errno").equals("0")) {
                            ToolUtils.toast("添加成功");
                            initData();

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
                ToolUtils.toast(t.getMessage());
            }
        });
    }

    /**
     * Reads the stored user profile JSON and sends the card ids only for members. A profile that
     * fails to parse stops here with a printed stack trace.
     */
    private void setVipCard(ArrayList<String> vipCardIds) {
        String info = new ZendevoPreferences(this).getUserInfo();
        try {
            UserInfo userInfo = new UserInfo(new JSONObject(info));
            if (userInfo.isMember) {
                NetWorkManager.getInstance()
                        .setOrderVipCard(mOrderId, vipCardIds)
                        .subscribe(
                                b -> {
                                    ToolUtils.toast("设置会员卡成功");
                                    initData();
                                },
                                e -> ToolUtils.toast(
                                        e.getMessage()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the gift card and reloads on success; errors appear as a toast.
     */
    private void setGiftCard(String cardId) {
        NetWorkManager.getInstance()
                .setOrdeGiftCard(mOrderId, cardId)
                .subscribe(
                        b -> {
                            ToolUtils.toast("设置礼品卡成功");
                            initData();
                        },
                        e -> ToolUtils.toast(
                                e.getMessage()));

    }

    /**
     * Sends the new address id to the matching endpoint and reloads only when errno is "0" and
     * data is "1". The regular endpoint also receives "2" after a tap on the basket address row
     * and "1" after a tap on the online one, taken from changeShopAddress. Without a network
     * connection nothing is sent and no message appears.
     */
    private void changeAddress(String id) {
        if (ToolUtils.isNetworkConnected()) {
            if (isSeckill) {
                HttpRequest.getRetrofit().timeLimitUpdateShipAddress(ToolUtils.getToken()
                        , ToolUtils.getUid(), mOrderId, id).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                Log.v("zdxddd", "   修改收货地址   " + jsonObject.toString());
                                if (jsonObject.optString("errno").equals("0") && jsonObject.optString("data").equals("1")) {
                                    initData();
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
                        ToolUtils.toast(t.getMessage());
                    }
                });
            } else {
                HttpRequest.getRetrofit().updateShipAddress(ToolUtils.getToken()
                        , ToolUtils.getUid(), mOrderId, id, changeShopAddress?"2":"1").enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                Log.v("zdxddd", "   修改收货地址   " + jsonObject.toString());
                                if (jsonObject.optString("errno").equals("0") && jsonObject.optString("data").equals("1")) {
                                    initData();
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
                        ToolUtils.toast(t.getMessage());
                    }
                });
            }

        }
    }

    //仅仅更新备注  然后去选择支付
    private void updateRemarkAndGoSelectPay(String remark) {
        // Opens the payment screen only after the server confirms the remark with errno "0" and
        // data "1". Any other reply does nothing.
        HttpRequest.getRetrofit().updateRemark(ToolUtils.getToken()
                , ToolUtils.getUid(), mOrderId, remark).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string().toString());
                        Log.v("zdxorder", " 备注   " + jsonObject.toString());
                        if (jsonObject.optString("errno").equals("0") && jsonObject.optString("data").equals("1")) {
                            SelectPayWayActivity.start(ConfirmOrderActivityV2.this, mOrderId, mTotalPriceStr);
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
                ToolUtils.toast(t.getMessage());
            }
        });
    }

    /**
     * Remark copied from the shop footer in onStop and restored by fillData for time-limited
     * orders.
     */
    private String footerRemark = "";

    //更新之后再生成订单
    private void updateRemarkAndCreateOrder(String remark) {
        // Uses the same success rule as the other updates, errno "0" and data "1". Only then does
        // createOrder run, and it dismisses the progress dialog itself. Rejections and network
        // failures dismiss the dialog here.
        if (isSeckill) {
            HttpRequest.getRetrofit().timeLimitUpdateRemark(ToolUtils.getToken()
                    , ToolUtils.getUid(), mOrderId, remark).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            Log.v("zdxorder", " 备注   " + jsonObject.toString());
                            if (jsonObject.optString("errno").equals("0") && jsonObject.optString("data").equals("1")) {
                                createOrder();
                            } else {
                                progressDialog.dismiss();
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
                    progressDialog.dismiss();
                    ToolUtils.toast(t.getMessage());
                }
            });
        } else {
            HttpRequest.getRetrofit().updateRemark(ToolUtils.getToken()
                    , ToolUtils.getUid(), mOrderId, remark).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            Log.v("zdxorder", " 备注   " + jsonObject.toString());
                            if (jsonObject.optString("errno").equals("0") && jsonObject.optString("data").equals("1")) {
                                createOrder();
                            } else {
                                progressDialog.dismiss();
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
                    progressDialog.dismiss();
                    ToolUtils.toast(t.getMessage());
                }
            });
        }

    }

    /**
     * Creates the real order from the prepared one, dismissing the progress dialog as soon as a
     * reply or failure arrives. On errno "0" the screen finishes. When not_to_pay is "1" the order
     * needs no payment, so the success screen and the order web page open; otherwise the payment
     * screen opens with the order id and the formatted total.
     */
    private void createOrder() {
        if (isSeckill) {
            HttpRequest.getRetrofit().timeLimitCreateOrder(ToolUtils.getToken()
                    , ToolUtils.getUid(), mOrderId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            Log.v("zdxpay", " 生成订单 pay  " + jsonObject.toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                Log.v("zdxpay", "  生成订单成功  ");
                                finish();
                                if (jsonObject.optString("not_to_pay").equals("1")) {
                                    ToolUtils.toast("生成订单成功");
                                    PaySuccessActivity.start(ConfirmOrderActivityV2.this, mOrderId, "会员卡", "");
                                    WebviewDelegate.startWebViewActivty(ConfirmOrderActivityV2.this, "ssy://order/", null);
                                    finish();
                                } else {
                                    // Time-limited orders open the payment screen with an explicit
                                    // intent so that the isSeckill flag goes along.
                                    Intent intent = new Intent(ConfirmOrderActivityV2.this, SelectPayWayActivity.class);
                                    intent.putExtra("cateId", mOrderId);
                                    intent.putExtra("amount", mTotalPriceStr);
                                    intent.putExtra("isSeckill", isSeckill);
                                    startActivity(intent);
                                }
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
                    progressDialog.dismiss();
                    ToolUtils.toast(t.getMessage());
                }
            });
        } else {
            HttpRequest.getRetrofit().createOrder(ToolUtils.getToken(), ToolUtils.getUid(), mOrderId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            Log.v("zdxpay", " 生成订单 pay  " + jsonObject.toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                Log.v("zdxpay", "  生成订单成功  ");
                                // Only regular orders notify UpdateCartEvent subscribers, and they
                                // do so before the screen closes.
                                EventBus.getDefault().post(new UpdateCartEvent());
                                finish();
                                if (jsonObject.optString("not_to_pay").equals("1")) {
                                    ToolUtils.toast("生成订单成功");
                                    PaySuccessActivity.start(ConfirmOrderActivityV2.this, mOrderId, "会员卡", "");
                                    WebviewDelegate.startWebViewActivty(ConfirmOrderActivityV2.this, "ssy://order/", null);
                                    finish();
                                } else {
                                    SelectPayWayActivity.start(ConfirmOrderActivityV2.this, mOrderId, mTotalPriceStr);
                                }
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
                    progressDialog.dismiss();
                    ToolUtils.toast(t.getMessage());
                }
            });
        }

    }

    /**
     * Request codes for the coupon and member-card pickers.
     */
    private static final int REQUEST_COUPON = 12;
    private static final int REQUEST_VIPCARD = 11;

    /**
     * Hands RouterEngine a launcher that opens the coupon list in pick mode with the raw total,
     * and a result handler that applies the returned coupon_id. A null result intent is ignored.
     */
    public void selectCoupon(boolean isStore) {
        new RouterEngine(ConfirmOrderActivityV2.this , REQUEST_COUPON , () ->{
            Intent intent = new Intent( ConfirmOrderActivityV2.this, DiscountActivity.class);
            intent.putExtra("is_check", true);
            intent.putExtra("price", mTotalPrice);
            startActivityForResult(intent, REQUEST_COUPON);
        }, (resultCode, data) -> {
            if (data != null) {
                String couponId = data.getStringExtra("coupon_id");
                setCoupon(couponId);
            }
        }).route();
    }

    /**
     * Non-members get no picker. The returned ids arrive as a string list under cateId, and a null
     * or empty list sends nothing.
     */
    public void selectVipCard(boolean isStore) {
        if (ToolUtils.getUserInfo().isMember) {
            VipCardListActivity.startForResult(this, mOrderId, false, REQUEST_VIPCARD, (resultCode, data) -> {
                if (data != null) {
                    ArrayList<String> cardId = data.getStringArrayListExtra("cateId");
                    if (cardId != null && cardId.size() > 0) {
                        setVipCard(cardId);
                    }
                }
            });
        }
    }

    /**
     * Opens the same card list in gift mode. Whenever a result intent is present, its single id
     * under cateId is passed to setGiftCard.
     */
    public void selectGift(boolean isStore) {
        VipCardListActivity.startForResult(this, mOrderId, true, 12, (resultCode, data) -> {
            if (data != null) {
                String carId = data.getStringExtra("cateId");
                setGiftCard(carId);
            }
        });
    }

    /**
     * Listener call from ShopListFragment: closes the list first, then sends the chosen store to
     * the server.
     */
    @Override
    public void selectedShop(ShopModel shopModel) {
        hideShopListFragment();
        setSelectedShop(shopModel.getId());
    }

    /**
     * Sets the store for the online order and reloads on success; errors appear as a toast.
     */
    private void setSelectedShop(String shopId) {
        NetWorkManager.getInstance()
                .setOnlineOrderShop(shopId, mOrderId).subscribe(b -> initData(), e -> ToolUtils.toast(e.getMessage()));
    }


    /**
     * Unregisters from EventBus only when registered, so it does not fail if registration never
     * happened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Model of the pickup-date row; an inner class, not a static one.
     */
    public class SelectDateModel {
        public ObservableField<String> date = new ObservableField<>("");
    }
}
