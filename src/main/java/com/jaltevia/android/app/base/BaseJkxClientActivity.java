package com.jaltevia.android.app.base;

import com.company.common.base.BaseActivity;

/**
 * 类的用途：Activity父类
 **/

public abstract class BaseJkxClientActivity extends BaseActivity {
}
