/*
 * Plain holder pairing an int typeId with a name, both set by its constructor.
 */
package com.jaltevia.android.app.bean;

public class HomeBean {

    public int typeId;
    public String name;

    public HomeBean(int typeId,String name) {
        this.typeId=typeId;
        this.name=name;
    }


}
