/*
 * Shows a row for the device's current location, a heading and the open cities fetched from the
 * server, and records the user's choice. The constructor maps each item class to a row layout, and
 * onCreate fills mData in display order. A location listener, registered between onStart and
 * onStop, keeps the location row and MallApplication.mLocation current. Tapping a row that has a
 * title stores the choice in MallApplication, posts UpdateCity, sets result 100 and finishes.
 */
package com.zallevan.zendevo.acitity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.annotations.SerializedName;
import com.dalnebex.multitype_binding.binding.Linker;
import com.zallevan.zendevo.LocationService;
import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.RouterEngine;
import com.zallevan.zendevo.databinding.ActivityCityListBinding;
import com.zallevan.zendevo.model.UpdateCity;

import org.greenrobot.eventbus.EventBus;

public class CityListActivity extends BaseActivity {

    private LocationService locationService;
    /**
     * This is created in onCreate, which runs before onStart registers the listener, so the
     * listener finds it set.
     */
    Location mLocation;


    /**
     * Rows in display order: the Location row, then a Title, then City objects appended when the
     * network call returns.
     */
    public final ObservableArrayList<Object> mData = new ObservableArrayList<>();
    public final ObservableArrayList<Linker> linkers = new ObservableArrayList<>();


    /**
     * Each Linker pairs a type test with a row layout. The three tests are exclusive, so each row
     * class maps to exactly one layout.
     */
    public CityListActivity() {

        linkers.add(new Linker(
                o -> o instanceof Title,
                R.layout.item_city_list_title
        ));

        linkers.add(new Linker(
                o -> o instanceof City,
                R.layout.item_city_list_city
        ));

        linkers.add(new Linker(
                o -> o instanceof Location,
                R.layout.item_city_list_location
        ));

    }


    // 定位到的位置记给各页使用（MallApplication.mLocation），城市显示在定位一行
    private BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // title is an ObservableField, so setting it here updates the bound location row
            // without changing mData.
            MallApplication.mLocation.set(location);
            mLocation.title.set(location.getCity());
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        locationService = ((MallApplication) getApplication()).locationService;
        // This registration is undone in onStop, so location updates arrive only between the two
        // lifecycle calls.
        locationService.registerListener(listener);
        locationService.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationService.unregisterListener(listener);
        locationService.stop();
    }

    /**
     * 需要选择开放城市的功能 需要使用该方法来获取数据
     * <p>
     * 调用方法，onActivityResult中 100 说明选择了城市
     *
     * @param activity
     * @param requestCode
     * @param listener
     */
    public static void startForResult(FragmentActivity activity, int requestCode,
                                      RouterEngine.ResultListener listener) {

        // startActivityForResult is not called here directly; it runs only when RouterEngine
        // invokes the lambda.
        RouterEngine engine = new RouterEngine(activity, requestCode,
                () -> activity.startActivityForResult(new Intent(activity, CityListActivity.class),
                        requestCode),
                listener);

        engine.route();

    }

    public static void start(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, CityListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCityListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_city_list);
        binding.setViewModel(this);


        BDLocation location = MallApplication.mLocation.get();
        String city = "";
        String mLatitude = "";
        String mLongitude = "";
        // Without a known position the coordinates stay empty strings and are sent that way to
        // getCityList.
        if(location != null){
            city = location.getCity();
            mLatitude = String.valueOf(location.getLatitude());
            mLongitude = String.valueOf(location.getLongitude());

        }
        // Until a position is known the row has no title, and a tap on it is ignored.
        mLocation = new Location(location == null ? null : city);
        mData.add(mLocation);
        mData.add(new Title("已开通城市"));
        NetWorkManager.getInstance().
                getCityList(mLatitude, mLongitude).
                subscribe(r -> {

                    // Cities are appended after the heading. On error only the stack trace is
                    // printed, and the location row and heading remain.
                    mData.addAll(r);
                }, Throwable::printStackTrace);
    }


    public void back() {
        finish();
    }


    /**
     * Example: tapping the heading matches neither branch, so title stays null and the tap does
     * nothing. The location row sends id "0" with the city name, and a city row sends its server
     * id.
     */
    public void onBindItem(ViewDataBinding binding, Object item, int position) {
        binding.getRoot()
                .setOnClickListener(
                        v -> {
                            String title = null;
                            String id = "0";
                            if (item instanceof Location) {
                                title = ((Location) item).title.get();
                                id = "0";
                            } else if (item instanceof City) {

                                title = ((City) item).title;
                                id = ((City) item).id;
                            }

                            if (title == null) {
                                return;
                            }


                            // The shared selection is set before posting because UpdateCity
                            // carries no data, so receivers must read
                            // MallApplication.mSelectedCity.
                            MallApplication.isSelected = true;
                            MallApplication.mSelectedCity.set(new City(id, title));
                            EventBus.getDefault().post(new UpdateCity());
                            setResult(100);

                            finish();
                        }
                );
    }


    public static class Title {

        public String title;

        public Title(String title) {
            this.title = title;
        }
    }

    public static class Location {

        public ObservableField<String> title = new ObservableField<>();

        public Location(String title) {
            this.title.set(title);
        }
    }

    public static class City {


        @SerializedName("name")
        public String title;
        public String id;

        public City(String id, String title) {
            this.title = title;
            this.id = id;
        }


    }
}
