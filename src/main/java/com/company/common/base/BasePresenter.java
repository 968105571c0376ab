package com.company.common.base;

/**
 * Presenter 基类：页面创建时 attachView，销毁时 detachView，之后 getView() 为 null。
 */
public abstract class BasePresenter<V extends BaseView> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
