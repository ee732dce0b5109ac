// Stand-in for the Baidu map SDK (com.baidu.mapapi, not rebuilt here): only the members this app calls.
package com.baidu.mapapi;

import android.content.Context;

/**
 * The map SDK's start-up. The stand-in shows no map, so there is nothing to set up.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
