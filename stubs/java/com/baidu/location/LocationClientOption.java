// Stand-in for the Baidu location SDK (com.baidu.location, not rebuilt here): only the members this app calls.
package com.baidu.location;

/**
 * What a LocationClient reports.
 */
public class LocationClientOption {

    String coorType = "gcj02";
    boolean isNeedAddress = false;

    /**
     * The coordinate type asked for, e.g. "bd09ll". The stand-in device reports its setting as it
     * is, in whichever type is asked for.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * With true the reported positions carry the city.
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
