/*
 * Shows the cart screen, which merges two sources into one list: online items from getCartInfo and
 * the chosen shop's basket from getBasketInfo, which parseJSon requests only after the online list
 * is rebuilt. Every reload, whether from onCreateView, an UpdateCartEvent or a delete, runs in
 * that order. cartModelList is the single list the adapter shows, and checkList holds the ids of
 * selected items. updateTotalPrice rebuilds checkList, the select-all box, the price label and the
 * hasShopGood/hasOnlineGood flags from each item's isSelect. Checkout splits the selected ids by
 * source, asks the server to prepare an order, and opens ConfirmOrderActivityV2 with the returned
 * order id.
 */
package com.zallevan.zendevo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.ConfirmOrderActivityV2;
import com.zallevan.zendevo.model.CartCountEvent;
import com.zallevan.zendevo.model.CartModel;
import com.zallevan.zendevo.model.UpdateCartEvent;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerView;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerViewAdapter;
import com.zallevan.zendevo.widget.lrecycler.adapter.SwipeMenuAdapter;
import com.zallevan.zendevo.widget.lrecycler.view.ArrowRefreshHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

public class ShopCarFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    private LRecyclerView rv_cart;
    private RelativeLayout rl_bottom;
    private CheckBox cb_check_all;
    private TextView tv_all, tv_all_price, tv_yunfei, tv_title;
    private LinearLayout ll_empty;
    private TextView tv_buy;
    private RelativeLayout rl_bottom_left;
    /**
     * Ids of the selected items. updateTotalPrice clears and refills it from isSelect, and reloads
     * use it to restore selection on freshly parsed items.
     */
    private List<String> checkList = new ArrayList<>();
    private SwipeMenuAdapter cartDataAdapter = null;
    /**
     * Shared with the adapter through setDataList. Online items carry shopId "online"; basket
     * items carry the real shop id.
     */
    private List<CartModel> cartModelList = new ArrayList<>();
    private ArrowRefreshHeader cartRefreshHeader;
    private LRecyclerViewAdapter cartRecyclerViewAdapter = null;
    /**
     * Maps a source key ("online" or a shop id) to the ids of that source's items. It is cleared
     * on each full reload and handed to the adapter.
     */
    private HashMap<String, List<String>> maps = new HashMap<>();
    String type = "1";
    /**
     * True while a count edit request is in flight; changeGoodCount ignores further edits until
     * the response or failure resets it.
     */
    private boolean isChangeCount = false;
    /**
     * Set by updateTotalPrice from the selected items only, and read at checkout to choose the
     * order type.
     */
    private boolean hasShopGood, hasOnlineGood;
    private int totalCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy, so UpdateCartEvent reaches this fragment for its whole
        // lifetime, even while no view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_shopcar, container, false);
        rv_cart = view.findViewById(R.id.rv_cart);
        rl_bottom = view.findViewById(R.id.rl_bottom);
        cb_check_all = view.findViewById(R.id.cb_check_all);
        tv_all = view.findViewById(R.id.tv_all);
        tv_all_price = view.findViewById(R.id.tv_all_price);
        tv_yunfei = view.findViewById(R.id.tv_yunfei);
        tv_title = view.findViewById(R.id.tv_title);
        ll_empty = view.findViewById(R.id.ll_empty);
        tv_buy = view.findViewById(R.id.tv_buy);
        rl_bottom_left = view.findViewById(R.id.rl_bottom_left);
        rl_bottom_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ToolUtils.isNetworkConnected()) {
                    // Checkout needs a non-empty list; with an empty list the tap does nothing and
                    // shows no message.
                    if (cartDataAdapter.getDataList() != null && cartDataAdapter.getDataList().size() != 0) {
                        List<CartModel> mDatas = new ArrayList<>();
                        for (int i = 0; i < cartDataAdapter.getDataList().size(); i++) {
                            if (cartDataAdapter.getDataList().get(i).isSelect) {
                                mDatas.add(cartDataAdapter.getDataList().get(i));
                            }
                        }
                        // Stops here when items exist but none is selected.
                        if (mDatas == null || mDatas.size() == 0) {
                            ToolUtils.toast("\u60a8\u8fd8\u672a\u9009\u4e2d\u4efb\u4f55\u5546\u54c1\u54df");
                            return;
                        }
                        // 门店菜篮子的商品按 basket[]，农场集市的按 cart[]
                        List<String> basketIds = new ArrayList<>();
                        List<String> cartIds = new ArrayList<>();
                        // Online items go to cartIds and all others to basketIds, e.g. A (online)
                        // and B (shop "12") give cart [A] and basket [B].
                        for (int i = 0; i < mDatas.size(); i++) {
                            (mDatas.get(i).shopId.equals("online") ? cartIds : basketIds).add(mDatas.get(i).id);
                        }

                        // Selected ids are sent in list order. On errno "0", the "data" field
                        // is passed on as the order id.
                        HttpRequest.getRetrofit().prepareOrderByCart("android", ToolUtils.getToken(), ToolUtils.getUid(),
                                basketIds.toArray(new String[0]), cartIds.toArray(new String[0])).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // A null body is ignored silently, as is a non-zero errno with an
                                // empty errdesc.
                                if (null != response && null != response.body()) {
                                    try {
                                        JSONObject orderInfo = new JSONObject(response.body().string().toString());
                                        Log.v("zdxorder", "  order cart ->" + orderInfo.toString());
                                        if (orderInfo.optString("errno").equals("0")) {
                                            Intent intent = new Intent(getContext(), ConfirmOrderActivityV2.class);
                                            intent.putExtra("order_id", orderInfo.optString("data"));
                                            // Only online goods give "1", only shop goods give
                                            // "2", and both give "3". The flags come from the last
                                            // updateTotalPrice, which matches the current
                                            // selection.
                                            intent.putExtra("type", hasShopGood ? (hasOnlineGood ? "3" : "2") : "1");
                                            intent.putExtra("pre_order", true);
                                            getContext().startActivity(intent);

                                        } else if (!TextUtils.isEmpty(orderInfo.optString("errdesc"))) {
                                            ToolUtils.toast(orderInfo.optString("errdesc"));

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
                                ToolUtils.toast("\u751f\u6210\u8ba2\u5355\u5931\u8d25");
                            }
                        });
                    }
                } else {
                    ToolUtils.toastNetError();
                }
            }
        });
        // The listener is attached before the first load, so updateTotalPrice can detach and
        // reattach it around its own setChecked calls.
        cb_check_all.setOnCheckedChangeListener(this);
        // Must run before updateData, because the load callbacks use cartDataAdapter and
        // cartRecyclerViewAdapter.
        initCartList();
        updateData();
        rv_cart.setNotAllowParentScroll(false);
        return view;
    }

    /**
     * Starts a full reload: online cart first, then parseJSon chains the basket load.
     */
    public void updateData() {
        getCartInfo();
    }

    private void initCartList() {
        // A count change goes to changeGoodCount; a tick only changes isSelect, so the totals are
        // recomputed and the rows redrawn.
        cartDataAdapter = new SwipeMenuAdapter(getContext(), new SwipeMenuAdapter.IChangeCartCount() {
            @Override
            public void changeCount(CartModel model, String count) {
                changeGoodCount(model, count);
            }

            @Override
            public void onItemChecked(int position, boolean isChecked) {
                updateTotalPrice();
                cartDataAdapter.notifyDataSetChanged();
            }
        });
        cartDataAdapter.setDataList(cartModelList);
        // A swipe delete is a count change to "0"; the server removes the item, and the reload
        // then drops it from the list.
        cartDataAdapter.setOnDelListener(new SwipeMenuAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // 删除：数量改为 0
                changeGoodCount(cartDataAdapter.getDataList().get(pos), "0");
            }

            @Override
            public void onTop(int position) {

            }
        });
        rv_cart.setLayoutManager(new LinearLayoutManager(getContext()));
        cartRecyclerViewAdapter = new LRecyclerViewAdapter(cartDataAdapter);
        // The list cannot be pulled to refresh, but refreshComplete is still called on it after
        // loads, so the header is set anyway.
        rv_cart.setPullRefreshEnabled(false);
        cartRefreshHeader = new ArrowRefreshHeader(getContext(), new ArrowRefreshHeader.onLoadingVisible() {
            @Override
            public void onVisibility(int content) {

            }
        });
        rv_cart.setRefreshHeader(cartRefreshHeader);
        rv_cart.setAdapter(cartRecyclerViewAdapter);

    }

    /**
     * Sets model.count first and recomputes the totals at once, so the UI shows the new count
     * before the server answers. The count is not rolled back when the request fails or returns an
     * error.
     */
    private void changeGoodCount(CartModel model, String count) {
        // A second edit during an in-flight request is dropped, and the UI keeps its earlier
        // value.
        if (isChangeCount) {
            return;
        }
        model.count = count;
        updateTotalPrice();
        if (ToolUtils.isNetworkConnected()) {
            isChangeCount = true;
            // Shop items use the variant that also sends delivery type, shop id and pick day;
            // online items send only id, count and credentials.
            if (!model.shopId.equals("online")) {
                HttpRequest.getRetrofit().editCartCounts(model.id, count, ToolUtils.getDiveryType(), ToolUtils.getShopId(), ToolUtils.getPickDay(), ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (null != response && null != response.body()) {
                            try {
                                JSONObject orderInfo = new JSONObject(response.body().string().toString());
                                if (!orderInfo.optString("errno").equals("0")) {
                                    ToolUtils.toast(orderInfo.optString("errdesc"));
                                } else {
                                    // 数量为 0 的商品已不在菜篮子里，重新取
                                    if (count.equals("0")) {
                                        // A count of zero means the item was removed, so the whole
                                        // list is rebuilt from the server.
                                        updateData();
                                    }
                                    model.count = count;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reset on every response, including a null body or a parse error, so a
                        // bad reply never blocks later edits.
                        isChangeCount = false;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        isChangeCount = false;
                    }
                });
            } else {
                HttpRequest.getRetrofit().editCartCounts(model.id, count, ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (null != response && null != response.body()) {
                            try {
                                JSONObject orderInfo = new JSONObject(response.body().string().toString());
                                if (!orderInfo.optString("errno").equals("0")) {
                                    ToolUtils.toast(orderInfo.optString("errdesc"));
                                } else {
                                    if (count.equals("0")) {
                                        updateData();
                                    }
                                    model.count = count;
                                    // Only the online branch posts CartCountEvent after a
                                    // successful change.
                                    EventBus.getDefault().post(new CartCountEvent());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        isChangeCount = false;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        isChangeCount = false;
                    }
                });
            }
        } else {
            // Offline edits keep the local count change and only show the network error.
            isChangeCount = false;
            ToolUtils.toastNetError();
        }
    }

    /**
     * Fetches the online cart. Offline, it only shows a network toast and leaves the current list
     * and views untouched.
     */
    private void getCartInfo() {
        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().getCartInfo(ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.v("zdxcart", " \u83dc\u7bee\u5b50\u4fe1\u606f   " + "111111chenggon ");
                    if (null != response && null != response.body()) {
                        try {
                            JSONObject object = new JSONObject(response.body().string().toString());
                            Log.v("zdxcart", " \u83dc\u7bee\u5b50\u4fe1\u606f   " + object.toString());
                            parseJSon(object);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.v("zdxcart", " \u83dc\u7bee\u5b50\u4fe1\u606f   " + "2222 shibai ");
                    // Only a network failure ends the refresh state here; parseJSon does it on
                    // success.
                    rv_cart.refreshComplete(0);
                }
            });
        } else
            ToolUtils.toastNetError();
    }

    /**
     * Appends the current shop's basket to cartModelList, in place of the shop's items an earlier
     * load put there. Each item is tagged with the shop id and name and preselected if its id is
     * in checkList. Returns silently when no shop is chosen.
     */
    private void getBasketInfo() {

        if (ToolUtils.isNetworkConnected()) {
            String shopId = ToolUtils.getShopId();
            if (TextUtils.isEmpty(shopId)) {
                return;
            }
            NetWorkManager.getInstance().getBasketInfo(shopId, ToolUtils.getPickDay()).subscribe(cartModelsList -> {

                List<String> shopGoodsIds = new ArrayList<>();
                // Replaces this shop's id list with a fresh one, so ids from an earlier load don't
                // linger.
                maps.put(shopId, shopGoodsIds);
                // 两次刷新的回复交错时，不重复接上
                for (int i = cartModelList.size() - 1; i >= 0; i--) {
                    // The loop walks backwards so that removing an element doesn't shift the
                    // indices still to be visited.
                    if (cartModelList.get(i).shopId.equals(shopId)) {
                        cartModelList.remove(i);
                    }
                }
                for (CartModel goodsModel : cartModelsList) {
                    goodsModel.shopId = shopId;
                    goodsModel.shopName = ToolUtils.getShopName();
                    shopGoodsIds.add(goodsModel.id);
                    if (checkList.contains(goodsModel.id)) {
                        goodsModel.isSelect = true;
                    }
                    cartModelList.add(goodsModel);
                }
                emptyOrNot();
                updateTotalPrice();
                // The adapter gets the map, the selected ids and the list again, because the list
                // changed after parseJSon last pushed them.
                cartDataAdapter.setMap(maps);
                cartDataAdapter.setSelectedId(checkList);
                cartDataAdapter.setDataList(cartModelList);
                cartRecyclerViewAdapter.notifyDataSetChanged();

            }, throwable -> {
                // On failure the online items already in the list stay visible, and only the error
                // message is shown.
                cartDataAdapter.setDataList(cartModelList);
                cartRecyclerViewAdapter.notifyDataSetChanged();
                ToolUtils.toast(throwable.getMessage());
            });
        } else {
            cartDataAdapter.setDataList(cartModelList);
            cartRecyclerViewAdapter.notifyDataSetChanged();
            ToolUtils.toastNetError();
        }
    }

    /**
     * Responses with a non-zero errno are ignored, so the list, the maps and the refresh state
     * stay as they were and the basket is not loaded.
     */
    private void parseJSon(JSONObject object) {
        if (object.optString("errno").equals("0")) {
            // Clears both the list and the map before the rebuild, so items and ids from an
            // earlier load are gone.
            cartModelList.clear();
            maps.clear();
            List<String> goodsListIds = new ArrayList<>();
            JSONArray cartGoodsArray = object.optJSONArray("data");
            if (null != cartGoodsArray && cartGoodsArray.length() > 0) {
                for (int i = 0; i < cartGoodsArray.length(); i++) {
                    CartModel goodsModel = new CartModel(cartGoodsArray.optJSONObject(i));
                     goodsModel.shopId = "online";
                    goodsModel.shopName = "\u519c\u573a\u96c6\u5e02\u5546\u54c1";
                    // A ticked select-all box selects every new item; otherwise an item is
                    // selected only if its id was selected before.
                    if (cb_check_all.isChecked()) {
                        goodsModel.isSelect = true;
                    } else {
                        if (null != checkList && checkList.size() > 0 && checkList.contains(goodsModel.id))
                            goodsModel.isSelect = true;
                    }
                    if (null != goodsModel) {
                        goodsListIds.add(goodsModel.id);
                        cartModelList.add(goodsModel);
                    }
                }
            }
            // The "online" entry is written even when the data array is empty or missing.
            maps.put("online", goodsListIds);
            emptyOrNot();
            cartDataAdapter.setMap(maps);
            cartDataAdapter.setSelectedId(checkList);
            cartDataAdapter.setDataList(cartModelList);
            // Gets the online count only; basket items are appended later.
            rv_cart.refreshComplete(cartModelList.size());
            cartRecyclerViewAdapter.notifyDataSetChanged();
            // Runs here, so checkList and the select-all box match the freshly built list. Ids
            // selected before the reload stay in checkList until the basket below is loaded.
            List<String> previousIds = new ArrayList<>(checkList);
            updateTotalPrice();
            // updateTotalPrice has just cut checkList down to selected online ids, so this adds
            // back earlier basket ids for getBasketInfo to match. Because the list is rebuilt, a
            // basket id can't already be present.
            for (String id : previousIds) {
                if (!checkList.contains(id)) {
                    checkList.add(id);
                }
            }
            // 接上所选门店的菜篮子
            getBasketInfo();
        }
    }

    /**
     * An empty list hides the list and the bottom bar and shows the empty state; otherwise the
     * reverse.
     */
    private void emptyOrNot() {
        if (null != cartModelList && cartModelList.size() > 0) {
            rl_bottom.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            rv_cart.setVisibility(View.VISIBLE);
        } else {
            rv_cart.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes selection state from scratch on every call. With an empty list it only clears
     * checkList and the flags, and leaves the price text and select-all box unchanged.
     */
    private void updateTotalPrice() {
        hasShopGood = false;
        hasOnlineGood = false;
        Log.v("zdx666", "  updateTotalPrice  ");
        checkList.clear();
        totalCount = 0;
        if (null != cartModelList && cartModelList.size() > 0) {
            double totalPrice = 0;
            boolean isAllSelected = true;  /*全选的*/
            for (int i = 0; i < cartModelList.size(); i++) {
                if (cartModelList.get(i).isSelect) {
                    // count must be an integer string and price_ a number string; parse failures
                    // are not caught here.
                    int count = Integer.parseInt(cartModelList.get(i).count);
                    totalPrice = totalPrice + Double.parseDouble(cartModelList.get(i).price_system.price_) * count;
                    totalCount += count;
                    if (cartModelList.get(i).shopId.equals("online")) {
                        hasOnlineGood = true;
                    } else {
                        hasShopGood = true;
                    }
                    checkList.add(cartModelList.get(i).id);
                } else {
                    isAllSelected = false;
                }
            }
            // The listener is detached so this programmatic change doesn't reach onCheckedChanged,
            // which would overwrite every item's isSelect.
            cb_check_all.setOnCheckedChangeListener(null);
            if (isAllSelected) {
                cb_check_all.setChecked(true);
            } else {
                cb_check_all.setChecked(false);
            }
            cb_check_all.setOnCheckedChangeListener(this);
            // Prices are in hundredths. For example, price_ "250" with count 2 adds 500, and 500 /
            // 100 is shown as "5.00".
            tv_all_price.setText("\u5408\u8ba1 \u00a5" + String.format("%.2f", totalPrice / 100));
        }
        // Runs even for an empty list, so the adapter never keeps stale selected ids.
        cartDataAdapter.setSelectedId(checkList);
    }

    /**
     * Delivered on the main thread, so the reload and view updates it starts run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processPermission(UpdateCartEvent event) {
        if (event != null) {
            updateData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only user taps reach here, since updateTotalPrice detaches the listener. It copies the box's
     * state onto every item, then recomputes totals and checkList.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (null != cartModelList && cartModelList.size() > 0) {
            for (int i = 0; i < cartModelList.size(); i++) {
                CartModel model = cartModelList.get(i);
                model.isSelect = isChecked;
                // Puts the same object back, since the model was changed in place.
                cartModelList.set(i, model);
            }
            cartDataAdapter.setDataList(cartModelList);
            cartRecyclerViewAdapter.notifyDataSetChanged();
        }
        updateTotalPrice();
    }
}
