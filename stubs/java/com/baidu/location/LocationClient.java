// Stand-in for the Baidu location SDK (com.baidu.location, not rebuilt here): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A device that reports one position per start() and per requestLocation() while started. The
 * position is the system property "location.latlng": "latitude,longitude[,city]", e.g.
 * "31.2304,121.4737,上海市". Unset, it is Shanghai's centre. Listeners hear it on the main thread.
 */
public class LocationClient {

    private static final String DEFAULT_LATLNG = "31.2304,121.4737,上海市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started = false;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            report();
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Reports one more position; does nothing while the client is stopped.
     */
    public void requestLocation() {
        if (started) {
            report();
        }
    }

    private void report() {
        String setting = System.getProperty("location.latlng");
        if (TextUtils.isEmpty(setting)) {
            setting = DEFAULT_LATLNG;
        }
        String[] parts = setting.split(",");
        String city = parts.length > 2 && option.isNeedAddress ? parts[2].trim() : null;
        final BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()),
                Double.parseDouble(parts[1].trim()), city);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A copy, so a listener may unregister itself while hearing the position.
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
