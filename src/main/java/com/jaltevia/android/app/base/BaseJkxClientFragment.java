/*
 * Base fragment that inflates the layout id returned by getContentView, passes the new view to
 * initView, and keeps it in mView.
 */
package com.jaltevia.android.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.company.common.base.BaseFragment;

/**
 * 类的用途：Fragment父类
 **/

public abstract class BaseJkxClientFragment extends BaseFragment {

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false, so container only supplies layout params; the fragment framework
        // attaches the returned view itself.
        mView = inflater.inflate(getContentView(), container, false);
        initView(mView);
        return mView;
    }

    public abstract int getContentView();

    public abstract void initView(View mView);

    /**
     * Returns the view cached by onCreateView, so it is null before that runs.
     */
    @Override
    public View getView() {
        return mView;
    }

}
