/*
 * Lets the user choose where online orders are delivered, either a saved address or a
 * province/city/district region, before shopping. onCreate fills mData, the list the bound
 * recycler view shows, with a title row. Once the address list loads, it adds either the default
 * saved address or a Select placeholder row. linkers pick each row's layout from the class of its
 * item. A click goes through onBindItem to selectAddress or showSelect, which set mAddressModel or
 * the mLast*ID fields. startShopping then sends whichever choice is present to the server and
 * opens CategoryActivity.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.widget.view.PopWindowAddress;

import com.baidu.location.BDLocation;
import com.dalnebex.multitype_binding.binding.Linker;
import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.RouterEngine;
import com.zallevan.zendevo.databinding.ActivitySelectOnlineAddressBinding;
import com.zallevan.zendevo.model.AddressModel;

import java.util.HashMap;

public class SelectOnlineActivity extends BaseActivity implements PopWindowAddress.AddressOkCallback {
    /**
     * Set in onCreate and later used by showSelect as the anchor view for the region popup.
     */
    ActivitySelectOnlineAddressBinding binding;

    CityListActivity.Title titleModel;
    /**
     * Placeholder row for picking a region. It is created only in onCreate's callbacks when no
     * address was chosen, so it stays null when a saved address is shown.
     */
    Select select;
    /**
     * The saved address currently shown. startShopping sends its id in preference to any picked
     * region.
     */
    AddressModel mAddressModel;
    public final ObservableArrayList<Object> mData = new ObservableArrayList<Object>();
    public final ObservableArrayList<Linker> linkers = new ObservableArrayList<>();

    /**
     * Cache of saved addresses keyed by id, filled from every address-list response. selectAddress
     * looks up the returned id here.
     */
    HashMap<String, AddressModel> mAddressModels = new HashMap<>();

    private PopWindowAddress mPopWindowAddress;
    /**
     * Filled by getLonAndLat. Each stays 0.0 when its source gives no value.
     */
    double doubleLon = 0.0, doubleLat = 0.0;

    /**
     * Each Linker pairs a type test with a layout, so a row's layout follows the class of its item
     * in mData: Title, Select or AddressModel.
     */
    public SelectOnlineActivity() {
        linkers.add(new Linker(o -> o instanceof CityListActivity.Title, R.layout.item_city_list_title));
        linkers.add(new Linker(o -> o instanceof Select, R.layout.item_select_online_select));
        linkers.add(new Linker(o -> o instanceof AddressModel, R.layout.item_select_shop_address));
    }

    /**
     * The only flag makes a successful startShopping finish without opening CategoryActivity.
     */
    public static void startOnly(Context context) {
        Intent intent = new Intent(context, SelectOnlineActivity.class);
        intent.putExtra("only", true);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectOnlineActivity.class);
        context.startActivity(intent);
    }

    /**
     * cateId is handed to CategoryActivity.start after a successful choice. Without it the
     * category screen opens with no id.
     */
    public static void start(Activity context, String cateId) {
        Intent intent = new Intent(context, SelectOnlineActivity.class);
        intent.putExtra("cateId", cateId);
        context.startActivity(intent);
    }

    String cateId;
    public boolean only;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_online_address);
        binding.setViewModel(this);
        cateId = getIntent().getStringExtra("cateId");

        // The title row is added first, so the address or Select row always follows it.
        titleModel = new CityListActivity.Title("请选择所在城市区域");
        mData.add(titleModel);
        only = getIntent().getBooleanExtra("only", false);
        getLonAndLat();
        // Picks the address whose is_default is "1", and if several are flagged the last one wins.
        // With none flagged it falls back to the first entry. An empty list or a failed request
        // adds the Select row instead, so the user can pick a region.
        NetWorkManager.getInstance().getAddressList("")
                .subscribe(addressModels -> {
                    AddressModel addressModel = null;
                    for (AddressModel addressModel1 : addressModels) {
                        mAddressModels.put(addressModel1.id, addressModel1);
                        if (addressModel1.is_default.equals("1")) {
                            addressModel = addressModel1;
                        }
                    }

                    if (addressModel == null  && addressModels.size() != 0) {
                        addressModel = addressModels.get(0);
                    }
                    if (addressModel != null) {
                        mAddressModel = addressModel;
                        mData.add(mAddressModel);
                        titleModel.title = "请选择送货地址";
                        actionBarTitle.set("请选择配送地址");
                    } else {
                        select = new Select();
                        mData.add(select);
                    }
                }, e -> {
                    e.printStackTrace();
                    select = new Select();
                    mData.add(select);
                });

        actionBarTitle.set("选择配送区域");

    }

    /**
     * 优先取收货地址的经纬度，否则取当前定位
     */
    private void getLonAndLat() {
        if (mAddressModel != null) {
            String longitude = mAddressModel.longitude;
            String latitude = mAddressModel.latitude;
            // An empty string leaves the field at its previous value. A non-numeric one makes
            // Double.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(longitude)) {
                doubleLon = Double.valueOf(longitude);
            }
            if (!TextUtils.isEmpty(latitude)) {
                doubleLat = Double.valueOf(latitude);
            }
        } else {
            BDLocation location = MallApplication.mLocation.get();
            if (location != null) {
                doubleLon = location.getLongitude();
                doubleLat = location.getLatitude();
            }
        }
    }

    /**
     * Row model for region choice. Its observable title shows the text the popup returns to
     * onAddressOkClick.
     */
    public class Select {
        public ObservableField<String> title = new ObservableField<>("");
    }

    public void back() {
        finish();
    }


    /**
     * 选择收货地址
     */
    public void selectAddress() {
        // The first lambda opens MyAddressActivity for a result with from_order set. The second
        // receives that result and reads the chosen id from result_default.
        new RouterEngine(this, 0, () -> {
            Intent intent = new Intent(SelectOnlineActivity.this, MyAddressActivity.class);
            intent.putExtra("from_order", true);
            startActivityForResult(intent, 0);
        }, (actionId, bundle) -> {
            if (bundle != null) {
                String addId = bundle.getStringExtra("result_default");
                // The row position of the current address is captured before mAddressModel
                // changes, so the new address can replace it at the same index.
                int index = mData.indexOf(mAddressModel);
                AddressModel previous = mAddressModel;
                // The cached entry is used right away. The refetch below refreshes the cache, so
                // an id not cached yet can still be found.
                mAddressModel = mAddressModels.get(addId);
                NetWorkManager.getInstance().getAddressList("")
                        .subscribe(addressModels -> {
                            for (AddressModel addressModel : addressModels) {
                                mAddressModels.put(addressModel.id, addressModel);
                            }
                            mAddressModel = mAddressModels.get(addId);
                            if (mAddressModel != null) {
                                mData.remove(index);
                                mData.add(index, mAddressModel);
                            }
                        }, e -> {
                            e.printStackTrace();
                            // On failure the cached lookup is kept if it found the id. Otherwise
                            // the previous address is restored and the list is left unchanged.
                            if (mAddressModel != null) {
                                mData.remove(index);
                                mData.add(index, mAddressModel);
                            } else {
                                mAddressModel = previous;
                            }
                        });
            }

        }).route();
    }

    /**
     * Region ids from the popup, stored by onAddressOkClick and used by startShopping when no
     * saved address with an id is set.
     */
    private String mLastProvinceID, mLastCityID, mLastDistrictID;

    public void startShopping() {
        // Going on needs a saved address with an id or a city picked in the popup. Without either,
        // a toast asks for a region.
        if ((mAddressModel == null || TextUtils.isEmpty(mAddressModel.id)) && TextUtils.isEmpty(mLastCityID)) {
            ToolUtils.toast("请选择配送区域");
            return;
        }

        // Either request, on success, clears MallApplication.needSelectAddress, opens
        // CategoryActivity unless only is set, and finishes. A failure only toasts the error
        // message.
        if (mAddressModel == null || TextUtils.isEmpty(mAddressModel.id)) {
            NetWorkManager.getInstance().setOnlineOrderInfo(mLastProvinceID, mLastCityID, mLastDistrictID)
                    .subscribe(aBoolean -> {
                        MallApplication.needSelectAddress = false;
                        if (!only) {
                            if (TextUtils.isEmpty(cateId))
                                CategoryActivity.start(this);
                            else
                                CategoryActivity.start(this, cateId);
                        }
                        finish();
                    }, throwable -> ToolUtils.toast(throwable.getMessage()));
        } else {
            NetWorkManager.getInstance().setOnlineOrderInfo(mAddressModel.id).subscribe(aBoolean -> {
                        MallApplication.needSelectAddress = false;
                        if (!only) {
                            if (TextUtils.isEmpty(cateId))
                                CategoryActivity.start(this);
                            else
                                CategoryActivity.start(this, cateId);
                        }

                        finish();
                    }

                    , throwable -> ToolUtils.toast(throwable.getMessage()));
        }
    }

    public void showSelect() {
        // The popup is built once and reused. This activity is its AddressOkCallback, so
        // confirming calls onAddressOkClick.
        if (mPopWindowAddress == null) {
            mPopWindowAddress = new PopWindowAddress(this, this);
            mPopWindowAddress.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopWindowAddress.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mPopWindowAddress.showAtLocation(binding.recyclerView,
                Gravity.CENTER, 0, 0);
    }

    public void onBindItem(ViewDataBinding binding, Object item, int bindingAdapterPosition) {
        // Title rows get a listener that does nothing. Address rows reopen the address picker and
        // Select rows open the region popup.
        binding.getRoot().setOnClickListener(v -> {
            if (item instanceof AddressModel) {
                selectAddress();
            } else if (item instanceof Select) {
                showSelect();
            }
        });
    }

    @Override
    public void onAddressOkClick(String addressInfo, String mLastProvinceID, String mLastCityID, String mLastDistrictID) {
        // An empty addressInfo keeps the previous label, but the three ids are stored anyway.
        if (!TextUtils.isEmpty(addressInfo)) {
            select.title.set(addressInfo);
        }
        if (mPopWindowAddress != null) {
            mPopWindowAddress.dismiss();
        }
        this.mLastDistrictID = mLastDistrictID;
        this.mLastCityID = mLastCityID;
        this.mLastProvinceID = mLastProvinceID;
    }

    public ObservableField<String> actionBarTitle = new ObservableField<>("");


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed through back(), so it always finishes this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
