/*
 * Event bundling a list of home-page items, one separate popItems entry and an int array named
 * reds.
 */
package com.jaltevia.android.app.event;

import com.jaltevia.android.app.mvp.model.response.HomePageResponse;

import java.util.List;

public class JkxRedRainEvent {
    public HomePageResponse.DataBean.ListBean.ItemsBean popItems;
public List<HomePageResponse.DataBean.ListBean.ItemsBean> list;
public int[] reds;
    /**
     * Arguments arrive as list, popItems, reds. The references are stored directly, so later
     * changes to that list or array show through the event.
     */
    public JkxRedRainEvent( List<HomePageResponse.DataBean.ListBean.ItemsBean>list,HomePageResponse.DataBean.ListBean.ItemsBean popItems,int[] reds){
        this.popItems=popItems;
        this.list=list;
        this.reds=reds;
    }
}
