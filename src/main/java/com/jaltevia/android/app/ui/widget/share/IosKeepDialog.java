/*
 * Bottom-sheet province picker. The constructor inflates the layout, places the window full width
 * at the bottom, and wires a list adapter whose tap hands the chosen province to the listener and
 * dismisses. setData fetches provinces on an io thread and fills the adapter on the main thread;
 * until a successful reply the list is empty. setData and OnTxListener both return the dialog so
 * they can be chained before show().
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.mvp.model.response.PListBean;
import com.jaltevia.android.app.mvp.model.response.ProvinceListBean;
import com.jaltevia.android.app.network.retrofit.OpenPlatApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 维修中心：选择省份的底部弹框。setData 请求省份列表，点选一个省份交给 OnTxListener 后关闭
 */
public class IosKeepDialog extends Dialog {

    private OnTxListener mOnTxListener;
    private BaseQuickAdapter<ProvinceListBean, BaseViewHolder> mAdapter;

    public interface OnTxListener {
        void onViewTxt(ProvinceListBean data);
    }

    public IosKeepDialog(Context context) {
        super(context);
        // Window features have to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_ios_keep_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width, with height wrapping the list.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Each row shows only the province name.
        mAdapter = new BaseQuickAdapter<ProvinceListBean, BaseViewHolder>(R.layout.item_keep_province) {
            @Override
            protected void convert(BaseViewHolder helper, ProvinceListBean item) {
                helper.setText(R.id.mProvinceName, item.name);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.mProvinceRecycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnTxListener != null) {
                    // Reads from the adapter's current data, which setData replaces.
                    mOnTxListener.onViewTxt(mAdapter.getData().get(position));
                }
                // Dismisses whether or not a listener was set.
                dismiss();
            }
        });
        findViewById(R.id.mProvinceCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 省份列表 (v1/common/province/list)；失败时列表保持为空
     */
    public IosKeepDialog setData() {
        // Each call starts a new request; results are delivered on the main thread, where the
        // adapter may be changed.
        OpenPlatApi.getJkxClientService().provinceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PListBean pListBean) {
                        // A null return code counts as failure, since equals is called on the
                        // constant; only success with a body replaces the list.
                        if (UserPreference.SERVER_CODE_SUCCESS.equals(pListBean.getReturnCode()) && pListBean.data != null) {
                            mAdapter.setNewData(pListBean.data.provinceList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, and the list keeps its current rows.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return this;
    }

    /**
     * Setter named like the interface; returns this for chaining.
     */
    public IosKeepDialog OnTxListener(OnTxListener onTxListener) {
        this.mOnTxListener = onTxListener;
        return this;
    }
}
