/*
 * Click callback for banner pages, given the full list and the page index.
 */
package com.jaltevia.android.app.ui.widget.banner.listener;

import java.util.List;

/**
 * banner点击：传入setPages的数据和点中的页
 */
public interface OnBannerClickListener {
    void onBannerClick(List list, int position);
}
