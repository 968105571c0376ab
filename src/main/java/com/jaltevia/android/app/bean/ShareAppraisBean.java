/*
 * Plain holder of a name and an int number, using only the default constructor.
 */
package com.jaltevia.android.app.bean;

public class ShareAppraisBean {

    public String name;
    public int number;

}
