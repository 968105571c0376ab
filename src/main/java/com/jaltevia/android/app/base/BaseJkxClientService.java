/*
 * Empty abstract subclass of BaseService that adds no members or behaviour.
 */
package com.jaltevia.android.app.base;

import com.company.common.base.BaseService;

public abstract class BaseJkxClientService extends BaseService {
}
