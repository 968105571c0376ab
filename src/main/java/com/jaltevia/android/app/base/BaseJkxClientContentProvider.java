/*
 * Empty abstract subclass of BaseContentProvider that adds no members or behaviour.
 */
package com.jaltevia.android.app.base;

import com.company.common.base.BaseContentProvider;

public abstract class BaseJkxClientContentProvider extends BaseContentProvider {
}
