// Stand-in for the Baidu location SDK (com.baidu.location, not rebuilt here): only the members this app calls.
package com.baidu.location;

/**
 * Registered on a LocationClient; hears each position it reports.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
