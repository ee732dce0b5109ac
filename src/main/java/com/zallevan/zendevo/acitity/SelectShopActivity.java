/*
 * Lets the user choose a store (and, for delivery, an address) plus a pick-up or delivery time,
 * then starts shopping at that store. The screen's rows live in mData, which the layout renders
 * through the linkers that map each row class to an item layout; a shop row goes right after the
 * store header. onCreate loads the time label and the shop list near the current coordinates; for
 * delivery the shop callback then loads addresses, and choosing an address recomputes coordinates
 * and reloads shops through regetShopList. isGettingShop keeps the two shop loaders from
 * overlapping, and goshop saves the choices through ToolUtils before sending the basket request.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.dalnebex.multitype_binding.binding.Linker;
import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.RouterEngine;
import com.zallevan.zendevo.databinding.ActivitySelectShopBinding;
import com.zallevan.zendevo.model.AddressModel;
import com.zallevan.zendevo.model.ShopModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SelectShopActivity extends BaseActivity implements ShopListFragment.SelectedListener {

    /**
     * City title shown in the header; kept in step with MallApplication.mSelectedCity by the
     * callback registered in onCreate.
     */
    public ObservableField<String> theLocation = new ObservableField<>("");

    /**
     * Rows of the list. Delivery has [address, store header, shop if chosen, time header, time];
     * pick-up has no address row, so its shop row sits at index 1 instead of 2.
     */
    public final ObservableArrayList<Object> mData = new ObservableArrayList<>();
    public final ObservableArrayList<Linker> linkers = new ObservableArrayList<>();

    /**
     * Single time row whose observable label is set by the server, by the picker, or stays at its
     * initial text.
     */
    Time time = new Time("今天");

    /**
     * Shop currently shown as a row; null when none is chosen or the first result is marked out,
     * and startShopping refuses to continue while it is null.
     */
    ShopModel mShopModel;
    AddressModel mAddressModel;
    /**
     * shops keeps server order for the list fragment and the first-shop default; shopMap finds a
     * shop by id when the fragment reports a choice.
     */
    List<ShopModel> shops = new ArrayList<>();
    HashMap<String, ShopModel> shopMap = new HashMap<>();
    /**
     * Set while a shop request is in flight; regetShopList and getAddressAndShop return early
     * while it is set, and clear it on success and on error.
     */
    boolean isGettingShop = false;
    /**
     * Addresses from the last getAddressList call, keyed by id; cleared at the start of each call.
     */
    HashMap<String, AddressModel> mAddressModels = new HashMap<>();
    /**
     * Coordinates sent with shop requests; they stay 0 until getLonAndLat finds an address with
     * coordinates or a known location.
     */
    double doubleLon = 0;
    double doubleLat = 0;
    private FragmentManager fragmentManager;
    /**
     * Held so onDestroy can unregister the callback from the application-wide city field.
     */
    private Observable.OnPropertyChangedCallback mCityCallback;
    public ShopListFragment shopListFragment;
    //取货还是配送
    boolean isSelf;

    /**
     * Each Linker pairs a type test with an item layout; the tests use instanceof on distinct
     * classes, so a row matches one layout.
     */
    public SelectShopActivity() {
        linkers.add(new Linker(o -> o instanceof ShopModel, R.layout.item_shopinfo));
        linkers.add(new Linker(o -> o instanceof AddressModel, R.layout.item_select_shop_address));
        linkers.add(new Linker(o -> o instanceof Title2, R.layout.item_select_shop_select));
        linkers.add(new Linker(o -> o instanceof Title, R.layout.item_select_shop_title));
        linkers.add(new Linker(o -> o instanceof Time, R.layout.item_select_shop_time));
    }

    /**
     * self true means store pick-up; false means delivery with an address row.
     */
    public static void start(Activity activity, boolean self) {
        Intent intent = new Intent(activity, SelectShopActivity.class);
        intent.putExtra("isSelf", self);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to delivery when the extra is missing.
        isSelf = getIntent().getBooleanExtra("isSelf", false);
        ActivitySelectShopBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_shop);
        fragmentManager = getSupportFragmentManager();

        binding.setViewModel(this);
        // Only delivery gets an address row, created empty here and replaced once the address list
        // loads.
        if (!isSelf) {
            mAddressModel = new AddressModel();
            mData.add(mAddressModel);
        }
        mData.add(new Title2(isSelf ? "取货门店" : "配送门店"));
        mData.add(new Title(isSelf ? "取货时间" : "配送时间"));
        mData.add(time);

        // Reads the city title right away; mSelectedCity.get() must be non-null here and in the
        // callback.
        theLocation.set(MallApplication.mSelectedCity.get().title);
        MallApplication.mSelectedCity.addOnPropertyChangedCallback(
                mCityCallback = new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        // The application-wide field can fire after this screen is gone, so a
                        // destroyed activity is left untouched.
                        if (isDestroyed()){
                            return;
                        }
                        theLocation.set(MallApplication.mSelectedCity.get().title);
                        // A city change reloads the shop list, which discards the current shop
                        // row.
                        regetShopList();
                    }
                }
        );
        // Coordinates must be set before getAddressAndShop sends them; for delivery the new
        // address row is consulted, otherwise the last known location.
        getLonAndLat();
        getPickTimeFromNet2();
        getAddressAndShop();
    }

    /**
     * While an address model is set, the device location is not consulted; a blank field keeps the
     * previous value of that coordinate.
     */
    private void getLonAndLat() {
        if (mAddressModel != null) {
            String lon = mAddressModel.longitude;
            String lat = mAddressModel.latitude;
            if (!TextUtils.isEmpty(lon)) {
                // Double.valueOf throws NumberFormatException on non-numeric text.
                doubleLon = Double.valueOf(lon);
            }
            if (!TextUtils.isEmpty(lat)) {
                doubleLat = Double.valueOf(lat);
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
     * Back first closes the shop list overlay if it is showing, and only otherwise closes the
     * screen.
     */
    public void back() {
        if (shopListFragment != null && shopListFragment.isVisible()) {
            //隐藏门店列表
            hideShopListFragment();
        } else {
            finish();
        }
    }

    @Override
    public void selectedShop(ShopModel shopModel) {
        // Looks up by id in shopMap so the row uses the instance from the latest load; removing
        // the old row first keeps a single shop row.
        ShopModel shopModel1 = shopMap.get(shopModel.getId());
        mData.remove(mShopModel);
        mShopModel = shopModel1;
        if (isSelf) {
            // Index 1 is right after the store header for pick-up; delivery has the address row in
            // front, hence 2.
            mData.add(1, mShopModel);
        } else {
            mData.add(2, mShopModel);
        }
        hideShopListFragment();
    }

    public static class Title2 {
        public String title;

        public Title2(String title) {
            this.title = title;
        }
    }

    public static class Title {
        public String title;

        public Title(String title) {
            this.title = title;
        }
    }

    public static class LoadMore {
        public String title;

        public LoadMore(String title) {
            this.title = title;
        }
    }

    public void selectLocation() {
        CityListActivity.start(this);
    }

    /**
     * Created on first use with the current shops, later refreshed with updateDate; each show adds
     * the fragment again, because hide removes it rather than hiding it.
     */
    private void showShopListFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (shopListFragment == null) {
            shopListFragment = ShopListFragment.newInstance(this, shops);
        } else {
            shopListFragment.updateDate(shops);
        }
        transaction.add(R.id.fragment_container, shopListFragment, "shoplist");
        // commitAllowingStateLoss lets the add go through even after the activity state was saved.
        transaction.commitAllowingStateLoss();
    }

    private void hideShopListFragment() {
        if (shopListFragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(shopListFragment);
        // commitNow removes it synchronously, so isVisible() is already false right after back()
        // or a selection.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 地址
     */
    public void selectAddress() {
        // RouterEngine gets an opener and a result handler; the opener starts MyAddressActivity
        // with request code 0, passing from_order and, when a shop is chosen, its id.
        RouterEngine routerEngine = new RouterEngine(this, 0, () -> {
            Intent intent = new Intent(SelectShopActivity.this, MyAddressActivity.class);
            intent.putExtra("from_order", true);
            if (mShopModel != null) {
                intent.putExtra("shopId", mShopModel.getId());
            }
            startActivityForResult(intent, 0);
        }, (requestCode1, intent) -> {
            // When the handler's first argument is 0, the list reloads without an id, which
            // changes the row only if no addresses remain; otherwise the returned result_default
            // id is selected.
            if (requestCode1 == 0) {
                getAddressList(true, "");
            } else if (intent != null) {
                String addressId = intent.getStringExtra("result_default");
                // This lookup uses the map from the previous load; getAddressList clears it and
                // assigns the address again from fresh data.
                mAddressModel = mAddressModels.get(addressId);
                getAddressList(true, addressId);
            }
        });
        routerEngine.route();

    }

    /**
     * Full reload used after an address or city change: coordinates are recomputed, previous shops
     * are dropped, and the first shop becomes the default unless it is marked out.
     */
    private void regetShopList() {
        if (isGettingShop) {
            return;
        }
        isGettingShop = true;
        getLonAndLat();
        NetWorkManager.getInstance().getShopList(doubleLon, doubleLat)
                .subscribe(shopModels -> {
                    shops.clear();
                    shopMap.clear();
                    for (ShopModel shopModel : shopModels) {
                        shops.add(shopModel);
                        shopMap.put(shopModel.getId(), shopModel);
                    }
                    // The old shop row goes first, so a result with no usable default leaves no
                    // shop and startShopping prompts for one.
                    mData.remove(mShopModel);
                    mShopModel = null;
                    // An open list is refreshed in place with the new shops.
                    if (shopListFragment != null && shopListFragment.isVisible()) {
                        shopListFragment.updateDate(shops);
                    }
                    if (shops.size() > 0) {
                        mShopModel = shops.get(0);
                        // An out shop is not preselected: with shops [A out, B] nothing is chosen
                        // and the user must pick B from the list.
                        if (!mShopModel.getIsOut()) {
                            if (isSelf) {
                                mData.add(1, mShopModel);
                            } else {
                                mData.add(2, mShopModel);
                            }
                        } else {
                            mShopModel = null;
                        }
                    }
                    isGettingShop = false;
                }, throwable -> {
                    isGettingShop = false;
                    throwable.printStackTrace();
                });
    }

    /**
     * 初始化时间
     */
    public void initTime() {

        // Rebuilds the picker data from the clock: options1Items holds day labels and
        // options2Items the half-day choices for the same index.
        options1Items.clear();
        options2Items.clear();

        Calendar calendar = Calendar.getInstance();
        int curH = calendar.get(Calendar.HOUR_OF_DAY);
        ArrayList<String> option2Items0 = new ArrayList<>();
        option2Items0.add("上午");
        option2Items0.add("下午");
        ArrayList<String> option2Items1 = new ArrayList<>();
        option2Items1.add("下午");
        // From 21:00 today is skipped and three days from tomorrow are offered; from 13:00 to
        // 20:59 today offers only the afternoon; earlier, today offers both. At 15:00 the choices
        // are today [afternoon], then tomorrow and the next day [morning, afternoon].
        if (curH > 20) {
            calendar.add(Calendar.DATE, 1);
            options1Items.add(ToolUtils.formatMDWithWeek(calendar.getTimeInMillis()));
            options2Items.add(option2Items0);

            calendar.add(Calendar.DATE, 1);
            options1Items.add(ToolUtils.formatMDWithWeek(calendar.getTimeInMillis()));
            options2Items.add(option2Items0);

            calendar.add(Calendar.DATE, 1);
            options1Items.add(ToolUtils.formatMDWithWeek(calendar.getTimeInMillis()));
            options2Items.add(option2Items0);
        } else if (curH > 12) {
            options1Items.add(ToolUtils.formatMDWithWeek(calendar.getTimeInMillis()));
            options2Items.add(option2Items1);

            calendar.add(Calendar.DATE, 1);
            options1Items.add(ToolUtils.formatMDWithWeek(calendar.getTimeInMillis()));
            options2Items.add(option2Items0);

            calendar.add(Calendar.DATE, 1);
            options1Items.add(ToolUtils.formatMDWithWeek(calendar.getTimeInMillis()));
            options2Items.add(option2Items0);
        } else {
            options1Items.add(ToolUtils.formatMDWithWeek(calendar.getTimeInMillis()));
            options2Items.add(option2Items0);

            calendar.add(Calendar.DATE, 1);
            options1Items.add(ToolUtils.formatMDWithWeek(calendar.getTimeInMillis()));
            options2Items.add(option2Items0);

            calendar.add(Calendar.DATE, 1);
            options1Items.add(ToolUtils.formatMDWithWeek(calendar.getTimeInMillis()));
            options2Items.add(option2Items0);
        }
    }

    /**
     * Picker data shared by initTime, getPickTimeFromNet and selectTime; index i of options2Items
     * lists the times for day i of options1Items.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * 选择时间
     */
    public void selectTime() {
        // The picker passes the selected indexes; the day index chooses both the day label and its
        // time sublist, and the label is then split and saved by setPickDayAndTime.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            String day = options1Items.get(options1);
            String time = options2Items.get(options1).get(option2);
            this.time.title.set(day + " " + time);
            setPickDayAndTime();
        }).setTitleText(isSelf ? "取货时间" : "配送时间")
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.black_normal))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setBackgroundId(android.R.color.transparent)
                .build();

        // The picker shows whatever the two lists hold at this moment.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * 开始购物
     */
    public void startShopping() {
        // A shop must be chosen; mShopModel is null when the list was empty, or its first shop was
        // out and none was picked.
        if (mShopModel == null) {
            ToolUtils.toast("请选择门店");
            return;
        }

        ToolUtils.getShopId();
        goshop();
    }

    /**
     * Saves the text before the first '(' as the pick day and the text after the first ')' as the
     * pick time. For a label 'D (W) T' that gives 'D ' and ' T' with spaces kept; with no '(' the
     * whole label is the day, and with no ')' the time is not saved.
     */
    private void setPickDayAndTime() {
        String times = this.time.title.get();
        if (times != null) {
            String[] dayTimes = times.split("\\(");
            ToolUtils.savePickDay(dayTimes[0]);
            dayTimes = times.split("\\)");
            if (dayTimes.length > 1) {
                ToolUtils.savePickTime(dayTimes[1]);
            }
        }
    }

    private void goshop() {
        // Header text for the category screen: the shop name followed by its opening hours in
        // parentheses.
        String title = mShopModel.getName() + "(营业时间 " + mShopModel.getStime() + "-" + mShopModel.getEtime() + ")";
        ToolUtils.saveShopId(mShopModel.getId());
        ToolUtils.saveShopName(mShopModel.getName());
        // Pick-up has no address, so an empty id is saved to overwrite any earlier one.
        if (mAddressModel!=null)
        {
            ToolUtils.saveAddressId(mAddressModel.id);
        }else{
            ToolUtils.saveAddressId("");
        }
        // The arguments are read back from ToolUtils storage, so the values saved above and in
        // setPickDayAndTime must be stored first; the delivery type is not set in this activity.
        NetWorkManager.getInstance().setBasketOrderInfo(
                ToolUtils.getDiveryType(),
                ToolUtils.getShopId(),
                ToolUtils.getAddressId(),
                ToolUtils.getPickDay(),
                ToolUtils.getPickTime())
                .subscribe(basket -> {
                    // On success, listeners for FinishSelectEvent are notified, this screen
                    // finishes, and the category screen opens with the shop id, the header and the
                    // pick day.
                    EventBus.getDefault().post(new MainActivity.FinishSelectEvent());
                    finish();
                    CategoryActivity.start(this, mShopModel.getId()
                            , title
                            , ToolUtils.getPickDay()
                    );
                }, throwable -> ToolUtils.toast(throwable.getMessage()));


    }

    /**
     * The address row opens address selection and the store header opens the shop list; every
     * other row gets a listener that does nothing.
     */
    public void onBindItem(ViewDataBinding binding, Object item, int position) {
        binding.getRoot().setOnClickListener(v -> {
            if (item instanceof AddressModel) {
                selectAddress();
            } else if (item instanceof Title2) {
                showShopListFragment();
            } else if (item instanceof Time) {

            }
        });
    }

    /**
     * The label is observable so picker or server updates redraw the row without rebuilding mData.
     */
    public static class Time {
        public ObservableField<String> title = new ObservableField<>();

        public Time(String title) {
            this.title.set(title);
        }
    }

    /**
     * Fills the picker lists from the server's day entries, labels each day 'day (weekday)', sets
     * the first day and its first time as the label, then starts getAddressAndShop.
     */
    private void getPickTimeFromNet() {

        Call<ResponseBody> call = HttpRequest.getRetrofit().getPickTime();
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {

                    String result = "";
                    try {
                        result = response.body().string().toString();

                        JSONObject jsonObject = new JSONObject(result);

                        String errorString = "获取数据失败";
                        if ("0".equals(jsonObject.optString("errno"))) {
                            options1Items.clear();
                            options2Items.clear();

                            JSONArray array = jsonObject.optJSONArray("data");
                            // optJSONArray returns null when data is missing or not an array.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                options1Items.add(obj.getString("day") + " (" + obj.getString("weekday") + ")");

                                ArrayList<String> options2 = new ArrayList<>();
                                JSONArray option2Array = obj.getJSONArray("time");
                                for (int j = 0; j < option2Array.length(); j++) {
                                    options2.add(option2Array.getString(j));
                                }
                                options2Items.add(options2);
                            }
                            // The default label needs at least one day with at least one time.
                            time.title.set(options1Items.get(0) + ' ' + options2Items.get(0).get(0));
                            setPickDayAndTime();
                            // Shops load only after the time list here; getAddressAndShop returns
                            // early if a shop request is already running.
                            getAddressAndShop();
                        } else {
                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                errorString = jsonObject.getString("errdesc");
                            }
                            ToolUtils.toast(errorString);
                        }

                    } catch (IOException | JSONException e) {
                        // An unreadable body or malformed JSON ends the callback silently, leaving
                        // the lists and the label as they were.
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToolUtils.toastNetError();
            }
        });
    }

    /**
     * Fetches the label for the time row. Retrofit on Android runs these callbacks on the main
     * thread, so the label is set directly. errno is compared as a string, and optString also
     * turns a numeric 0 into "0". The data is shown as given, then split and saved by
     * setPickDayAndTime for the basket request.
     * On an error code, errdesc is shown when present, otherwise a generic message. A body that
     * can't be read or parsed leaves the label unchanged.
     */
    private void getPickTimeFromNet2() {

        Call<ResponseBody> call = HttpRequest.getRetrofit().getPickTime2();
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {

                    String result = "";
                    try {
                        result = response.body().string().toString();

                        JSONObject jsonObject = new JSONObject(result);

                        String errorString = "获取数据失败";
                        if ("0".equals(jsonObject.optString("errno"))) {
                            // optString gives an empty label when data is absent.
                            String data = jsonObject.optString("data");
                            time.title.set(data);
                            setPickDayAndTime();
                        } else {
                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                errorString = jsonObject.getString("errdesc");
                            }
                            ToolUtils.toast(errorString);
                        }

                    } catch (IOException | JSONException e) {
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToolUtils.toastNetError();
            }
        });
    }

    /**
     * Initial load: it appends to shops without clearing them, defaults to the first shop unless
     * it is out, and for delivery then loads addresses, which leads to a regetShopList near the
     * chosen address.
     */
    private void getAddressAndShop() {
        if (isGettingShop) {
            return;
        }
        isGettingShop = true;
        NetWorkManager.getInstance().getShopList(doubleLon, doubleLat)
                .subscribe(shopModels -> {
                    for (ShopModel shopModel : shopModels) {
                        shops.add(shopModel);
                        shopMap.put(shopModel.getId(), shopModel);
                    }
                    if (shops.size() > 0) {
                        mShopModel = shops.get(0);
                        if (!mShopModel.getIsOut()) {
                            if (isSelf) {
                                mData.add(1, mShopModel);
                            } else {
                                mData.add(2, mShopModel);
                            }
                        } else {
                            mShopModel = null;
                        }
                        // Addresses load only when at least one shop came back, since this call
                        // sits inside the size check.
                        if (!isSelf) {
                            getAddressList(false, "");
                        }
                    }
                    isGettingShop = false;
                }, throwable -> {
                    isGettingShop = false;
                    throwable.printStackTrace();
                });
    }

    /**
     * isReturn marks a reload after the address screen, where addressID picks the row; otherwise
     * the default address is chosen. The request uses the current shop id, or an empty id when
     * there is no shop.
     */
    private void getAddressList(boolean isReturn, String addressID) {
        String shopId = mShopModel != null ? mShopModel.getId() : "";
        mAddressModels.clear();
        NetWorkManager.getInstance().getAddressList(shopId)
                .subscribe(addressModels1 -> {
                    AddressModel defaultAddress = null;
                    for (AddressModel addressChildModel : addressModels1) {
                        mAddressModels.put(addressChildModel.id, addressChildModel);
                        // When several are flagged '1', the last one wins; is_default must be
                        // non-null.
                        if (addressChildModel.is_default.equals("1")) {
                            defaultAddress = addressChildModel;
                        }
                    }

                    if (isReturn) {

                        //显示空地址
                        if (mAddressModels.size() == 0) {
                            // Marks the existing row empty and re-inserts it at index 0 so the
                            // list redraws that row.
                            mAddressModel.isEmpty = true;
                            mData.remove(0);
                            mData.add(0, mAddressModel);
                        } else {
                            // With no id, or an id no longer in the list, the current row is kept.
                            if (TextUtils.isEmpty(addressID)) {
                                return;
                            }
                            mAddressModel = mAddressModels.get(addressID);
                            if (mAddressModel == null){
                                return;
                            }
                            // Row 0 is the address row in delivery mode; after the swap, shops
                            // reload near the new address.
                            mData.remove(0);
                            mData.add(0, mAddressModel);
                            regetShopList();
                        }
                    } else {
                        // With no flagged address the first one is used: for [A '0', B '1'] B is
                        // chosen, for [A '0', C '0'] A.
                        if (defaultAddress == null && addressModels1.size() != 0) {
                            defaultAddress = addressModels1.get(0);
                        }
                        if (defaultAddress != null) {
                            mData.remove(0);
                            mAddressModel = defaultAddress;
                            mData.add(0, mAddressModel);
                            regetShopList();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the city callback so the application-wide field stops holding this activity.
        MallApplication.mSelectedCity.removeOnPropertyChangedCallback(mCityCallback);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through back(), so an open shop list closes first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
