/*
 * Plain holder of an id, name, number and check flag, set through either of two constructors.
 */
package com.jaltevia.android.app.bean;

public class CouponChangeEntity {

    public int id;
    public boolean isCheck=false;
    public String name;
    public int number;

    /**
     * This form leaves number at 0.
     */
    public CouponChangeEntity(int id, String name,boolean isCheck) {
        this.id = id;
        this.name = name;
        this.isCheck=isCheck;
    }

    public CouponChangeEntity(int id, String name,int number,boolean isCheck) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.isCheck=isCheck;


    }
}
