/*
 * MVP activity base. It creates and attaches the presenter, implements the view contract with
 * io-to-main schedulers and the shared LoadingDialog, and detaches the presenter in onDestroy so
 * later network results are dropped.
 */
package com.jaltevia.android.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.company.common.base.BasePresenter;
import com.company.common.base.BaseView;
import com.company.common.ui.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 类的用途：MVP Activity父类。mPresenter 在 onCreate 中创建并绑定本页面，super.onCreate 之后即可使用；onDestroy 时解绑
 **/

public abstract class BaseMvpJkxClientActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseJkxClientActivity implements BaseView {

    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Attached before super.onCreate, so code in the base onCreate chain already sees the
        // presenter.
        mPresenter = createPresenter();
        // Unchecked cast: the concrete activity must implement V.
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, getView returns null, which JkxClientNetworkObserver checks before calling
        // back.
        mPresenter.detachView();
    }

    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Upstream work subscribes on the io pool, and results are delivered on the main
                // thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        // Closes the current shared dialog, whichever page opened it.
        LoadingDialog.getInstance().close();
    }
}
