/*
 * Pairs a KeepEntity with its distance, given both as text and as a double.
 */
package com.jaltevia.android.app.mvp.model.response;

public class ServiceCentersBean {


    public String distance;
    public double distancex;
    public KeepEntity serviceCenter;


}
