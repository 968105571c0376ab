package com.company.common.base;

import android.app.Service;

/**
 * Service 基类。
 */
public abstract class BaseService extends Service {
}
