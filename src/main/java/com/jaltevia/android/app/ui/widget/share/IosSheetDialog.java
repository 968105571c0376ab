/*
 * Bottom sheet with a list of text options and a cancel button. The constructor sets up the window
 * and a default cancel that only dismisses; setNegativeButton and setSheetList install handlers
 * that dismiss first and then call the caller's listener. All setters return the dialog for
 * chaining.
 */
package com.jaltevia.android.app.ui.widget.share;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltevia.android.app.R;

import java.util.List;

/**
 * 仿iOS底部选择弹窗：一列文字选项加一个取消按钮，点任意一项或取消都先关闭弹窗
 */
public class IosSheetDialog extends Dialog {

    private RecyclerView mSheetList;
    private TextView mSheetCancel;

    public IosSheetDialog(Context context) {
        super(context);
        // Window features have to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_ios_sheet_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mSheetList = findViewById(R.id.mSheetList);
        mSheetList.setLayoutManager(new LinearLayoutManager(context));
        mSheetCancel = findViewById(R.id.mSheetCancel);
        // Default cancel only dismisses, until setNegativeButton replaces it.
        mSheetCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sets back-button and outside-touch cancelling together.
     */
    public IosSheetDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public IosSheetDialog setNegativeButton(String text, final View.OnClickListener listener) {
        mSheetCancel.setText(text);
        // Replaces the default listener; with a null listener the button still dismisses.
        mSheetCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public IosSheetDialog setSheetList(List<CommonEntity> list, final BaseQuickAdapter.OnItemClickListener listener) {
        // A new adapter on each call, so calling again replaces the whole list.
        TxtAdapter adapter = new TxtAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismiss runs first, then the caller's listener gets the same adapter, view and
                // position.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(adapter, view, position);
                }
            }
        });
        mSheetList.setAdapter(adapter);
        return this;
    }
}
