/*
 * Plain holder for an int image id, a name and a url, all filled by its only constructor.
 */
package com.jaltevia.android.app.bean;

public class HomeOneBean {

    public int imgId;
    public String name;
    public String url;

    public HomeOneBean(int imgId,String name,String url) {
        this.imgId=imgId;
        this.name=name;
        this.url=url;
    }

}
