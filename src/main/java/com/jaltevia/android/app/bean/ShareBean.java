/*
 * Plain holder of a name and an int image id; the constructor takes imgId first.
 */
package com.jaltevia.android.app.bean;

public class ShareBean {

    public String name;
    public int imgId;

    public ShareBean(int imgId,String name) {
        this.name=name;
        this.imgId=imgId;

    }
}
