package com.jaltevia.android.app.bean;

/**
 * Plain holder with public fields; id and names are never checked.
 */
public class ChannelEntity {

    /**
     * id : 0
     * name : 热门
     * nameSpell : REMEN
     */

    public int id;
    public String name;
    public String nameSpell;

}
