/*
 * Page animations for the banner's ViewPager.
 */
package com.jaltevia.android.app.ui.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * banner翻页动画
 */
public abstract class Transformer implements ViewPager.PageTransformer {

    /**
     * 离开中间的页按离开的距离缩小（最小0.85），靠右的页以左边为轴缩放
     */
    public static final Transformer ScaleRight = new Transformer() {
        @Override
        public void transformPage(View page, float position) {
            // position is the page's offset from centre in pages; 0.5 gives 0.925, and 1 or more
            // gives the floor 0.85.
            float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
            // Each side page scales about its edge nearest the centre page.
            page.setPivotX(position < 0 ? page.getWidth() : 0);
            page.setPivotY(page.getHeight() / 2f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    };
}
