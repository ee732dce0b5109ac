// Stand-in for the Baidu location SDK (com.baidu.location, not rebuilt here): only the members this app calls.
package com.baidu.location;

/**
 * One position reported by LocationClient.
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Null when the client's option did not ask for the address.
     */
    public String getCity() {
        return city;
    }
}
