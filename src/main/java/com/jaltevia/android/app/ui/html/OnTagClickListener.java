/*
 * Callback for taps inside HTML text: implementers get the context plus either the image list and
 * index, or the link URL.
 */
package com.jaltevia.android.app.ui.html;

import android.content.Context;

import java.util.List;

/**
 * HtmlText 里图片和链接的点击
 */
public interface OnTagClickListener {

    /**
     * 点击图片：imageList 是文本中全部图片地址，position 是被点的那张
     */
    void onImageClick(Context context, List<String> imageList, int position);

    void onLinkClick(Context context, String url);
}
