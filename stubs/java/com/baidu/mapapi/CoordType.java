// Stand-in for the Baidu map SDK (com.baidu.mapapi, not rebuilt here): only the members this app calls.
package com.baidu.mapapi;

/**
 * Coordinate types; BD09LL is Baidu's latitude/longitude.
 */
public enum CoordType {
    BD09LL
}
