/*
 * RxJava observer base for API calls. On each result it reads the view from the presenter, ends
 * the loading state and routes the response to onSuccess, onFail or onError.
 */
package com.jaltevia.android.app.network.action;

import com.company.common.base.BasePresenter;
import com.company.common.base.BaseView;
import com.company.common.network.bean.CommonApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求回调：返回码等于成功码时 onSuccess，否则 onFail；异常时 onError。
 * 每种结果都先结束页面的 loading；页面已解绑时不再回调
 */
public abstract class JkxClientNetworkObserver<V extends BaseView, T extends CommonApiResponse> implements Observer<T> {

    private final BasePresenter<V> mPresenter;

    public JkxClientNetworkObserver(BasePresenter<V> presenter) {
        this.mPresenter = presenter;
    }

    public abstract void onSuccess(V view, T data);

    public abstract void onFail(V view, T data);

    public abstract void onError(V view, Throwable throwable);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        V view = mPresenter.getView();
        // Null once the page has detached; the result is then dropped and loading is left
        // untouched.
        if (view == null) {
            return;
        }
        view.hideLoading();
        // For example, return code "0" against success code "0" goes to onSuccess, while "500"
        // against "0" goes to onFail.
        if (data.getReturnCode().equals(data.getSuccessCode())) {
            onSuccess(view, data);
        } else {
            onFail(view, data);
        }
    }

    @Override
    public void onError(Throwable e) {
        V view = mPresenter.getView();
        if (view == null) {
            return;
        }
        view.hideLoading();
        onError(view, e);
    }

    @Override
    public void onComplete() {
    }
}
