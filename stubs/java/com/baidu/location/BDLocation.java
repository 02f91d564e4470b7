// Stand-in for the Baidu location SDK's result: only the members this app calls.
package com.baidu.location;

public class BDLocation {

    private final String province;
    private final String city;

    BDLocation(String province, String city) {
        this.province = province;
        this.city = city;
    }

    /** Null when the device gave no location or no address for it. */
    public String getProvince() {
        return province;
    }

    /** Null when the device gave no location or no address for it. */
    public String getCity() {
        return city;
    }
}
