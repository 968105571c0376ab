package com.company.common.base;

import io.reactivex.ObservableTransformer;

/**
 * MVP 中 View 的公共部分。
 */
public interface BaseView {

    /**
     * 请求在 io 线程执行，结果回到主线程。
     */
    <T> ObservableTransformer<T, T> applySchedulers();

    void showLoading();

    void hideLoading();

    BaseActivity getBaseActivity();
}
