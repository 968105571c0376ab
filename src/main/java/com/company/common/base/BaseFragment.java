/*
 * Base fragment that opens activities by class and returns its host as a BaseActivity; the cast
 * throws if the host is another activity type, and the result is null while detached.
 */
package com.company.common.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Fragment 基类，宿主必须是 BaseActivity。
 */
public abstract class BaseFragment extends Fragment {

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
