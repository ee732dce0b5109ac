/*
 * Takes one fix from the shared location service, then reverse-geocodes it on an io thread into up
 * to ten nearby addresses shown in a list. Tapping a row and confirming typed text both end in
 * returnAddress, which puts the text and coordinates in the result and finishes. mLocation links
 * the two paths: typed text reuses its coordinates once a fix has arrived. The listener removes
 * itself after the first fix, and onDestroy removes it again.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.zallevan.zendevo.LocationService;
import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择收货地址：定位后列出附近的地点，点一项即返回；也可以直接输入地址，用定位到的坐标返回。
 * 返回给AddAddressActivity（请求码99）的extra为 address(String)、latitude(double)、longitude(double)。
 */
public class SelectAddressByMapActivity extends BaseActivity {
    private TextView tv_location;
    private EditText et_address;
    private LocationService locationService;
    private PlaceAdapter adapter;
    // 定位结果，未定位前为null
    private BDLocation mLocation;

    private BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 只需要一次定位
            locationService.unregisterListener(this);
            // Stopping right after the first fix means later movement is not reported to this
            // page.
            locationService.stop();
            mLocation = location;
            // getCity can be null when the fix has no address; that case shows an empty city
            // rather than the text null.
            tv_location.setText("当前位置：" + (location.getCity() == null ? "" : location.getCity()));
            searchNearby(location.getLatitude(), location.getLongitude());
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address_by_map);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("选择地址");
        tv_location = findViewById(R.id.tv_location);
        et_address = findViewById(R.id.et_address);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty.
                String address = et_address.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToolUtils.toast("请输入地址");
                    return;
                }
                // 输入的地址用定位到的坐标；还没定位到时为0，与AddAddressActivity缺省值一致
                if (mLocation == null) {
                    returnAddress(address, 0, 0);
                } else {
                    returnAddress(address, mLocation.getLatitude(), mLocation.getLongitude());
                }
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlaceAdapter();
        recyclerView.setAdapter(adapter);

        tv_location.setText("正在定位…");
        // Registering before start matters: when the client is already running, start only
        // requests a fresh fix, and that reaches only listeners that are already registered.
        locationService = ((MallApplication) getApplication()).locationService;
        locationService.registerListener(listener);
        locationService.start();
    }

    /**
     * 用系统的Geocoder查定位点附近的地址，在后台线程查询，结果回到主线程显示
     */
    private void searchNearby(final double latitude, final double longitude) {
        // The geocoder lookup blocks, so it runs on the io scheduler. The result, at most ten
        // entries and possibly null or empty, is handled on the main thread.
        Observable.fromCallable(() -> new Geocoder(this, Locale.CHINA).getFromLocation(latitude, longitude, 10))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // setData swaps the list without notifying, hence the explicit notify.
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    if (list == null || list.isEmpty()) {
                        // Appends to the text set in the location listener, so the line reads as
                        // the city followed by this note.
                        tv_location.append("，附近没有找到地点，请输入地址");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    tv_location.append("，附近地点查询失败，请输入地址");
                });
    }

    private void returnAddress(String address, double latitude, double longitude) {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        // This is the only result the page sets; leaving by back keeps the default canceled
        // result.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Covers closing before any fix arrives, so the service no longer calls into a destroyed
        // page.
        locationService.unregisterListener(listener);
        locationService.stop();
        super.onDestroy();
    }

    /**
     * 地址的第一行是完整地址，没有时用地点名
     */
    private static String addressText(Address address) {
        if (address.getMaxAddressLineIndex() >= 0) {
            return address.getAddressLine(0);
        }
        return address.getFeatureName();
    }

    class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder> {
        private List<Address> data = new ArrayList<>();

        public void setData(List<Address> data) {
            // Null from the geocoder becomes an empty list, so getItemCount never sees null.
            this.data = data == null ? new ArrayList<Address>() : data;
        }

        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_address_by_map, parent, false);
            return new PlaceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PlaceViewHolder holder, int position) {
            final Address address = data.get(position);
            // With no address lines, addressText falls back to the feature name, so both lines
            // show the same text.
            holder.tv_name.setText(address.getFeatureName());
            holder.tv_address.setText(addressText(address));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the tapped place's own coordinates and the same text shown in the
                    // row, not mLocation.
                    returnAddress(addressText(address), address.getLatitude(), address.getLongitude());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class PlaceViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name;
            TextView tv_address;

            PlaceViewHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_address = itemView.findViewById(R.id.tv_address);
            }
        }
    }
}
