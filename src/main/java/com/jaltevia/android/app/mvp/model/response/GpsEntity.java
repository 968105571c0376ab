/*
 * Location record pairing lon and lat doubles with province, city, district, town and street
 * names.
 */
package com.jaltevia.android.app.mvp.model.response;

public class GpsEntity {

    public String city;
    public String town;
    public double lon;
    public double lat;
    public String district;
    public String province;
    public String street;
}
