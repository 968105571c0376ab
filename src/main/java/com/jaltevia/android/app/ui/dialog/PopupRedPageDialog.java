/*
 * A popup showing a red-packet item won in the red-packet rain. The constructor wires the open and
 * close buttons once. setData stores the item and fills the title, image and open button, and the
 * open handler reads that stored item when clicked. Both setters return the dialog for chaining.
 */
package com.jaltevia.android.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.company.common.ui.widget.window.PopupDialog;
import com.company.common.utils.loader.LoaderFactory;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.homeUtils.HomeUtils;

/**
 * 红包雨抢到的红包：图片、标题，“立即查看”打开它的链接，“关闭”关掉弹窗。
 */
public class PopupRedPageDialog extends PopupDialog {

    private HomePageResponse.DataBean.ListBean.ItemsBean mItemsBean;

    public PopupRedPageDialog(Context context) {
        super(context, R.layout.layout_red_page_dialog, true);
        findViewById(R.id.mTvRedPageOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigating. A click before any item is set only
                // closes it.
                dismiss();
                if (mItemsBean != null) {
                    HomeUtils.openARouter(getContext(), mItemsBean.url);
                }
            }
        });
        findViewById(R.id.mTvRedPageClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * One flag controls both the back key and touches outside the dialog.
     */
    public PopupRedPageDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public PopupRedPageDialog setData(HomePageResponse.DataBean.ListBean.ItemsBean itemsBean) {
        mItemsBean = itemsBean;
        // A null item clears the stored item but leaves the views as they were, so the open button
        // then only closes the dialog.
        if (itemsBean == null) {
            return this;
        }
        TextView tvTitle = findViewById(R.id.mTvRedPageTitle);
        // A blank title falls back to the item name.
        tvTitle.setText(JkxStringUtils.isNotBlank(itemsBean.title) ? itemsBean.title : itemsBean.name);
        if (JkxStringUtils.isNotBlank(itemsBean.imageUrl)) {
            // Without an image URL nothing is loaded and the layout's own image stays.
            LoaderFactory.getLoader().loadNet(findViewById(R.id.mIvRedPage), itemsBean.imageUrl);
        }
        // The open button is hidden when there is no link to follow.
        findViewById(R.id.mTvRedPageOpen).setVisibility(JkxStringUtils.isNotBlank(itemsBean.url) ? View.VISIBLE : View.GONE);
        return this;
    }
}
