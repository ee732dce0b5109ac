/*
 * Wraps one location client whose options are set once in the constructor. Callers register a
 * listener and then call start, which either begins locating or, if the client is already running,
 * asks for a fresh fix. Callers unregister and stop when they are done.
 */
package com.zallevan.zendevo;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：包装百度LocationClient，全应用共用一个（MallApplication.locationService）。
 * 坐标为百度经纬度（bd09ll，与SDKInitializer设置的一致），并带城市地址。
 */
public class LocationService {

    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * 开始定位；已经在定位时再请求一次，让新注册的监听也能收到位置
     */
    public void start() {
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public void stop() {
        // Stops the single underlying client, so locating ends for every listener still
        // registered, not only for the caller's.
        client.stop();
    }
}
