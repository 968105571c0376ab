package com.company.common.base;

import android.content.ContentProvider;

/**
 * ContentProvider 基类，抽象方法留给子类。
 */
public abstract class BaseContentProvider extends ContentProvider {
}
