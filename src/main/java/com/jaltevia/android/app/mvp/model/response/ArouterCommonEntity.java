/*
 * Holds a single tplKey string and nothing else.
 */
package com.jaltevia.android.app.mvp.model.response;

public class ArouterCommonEntity {
    /**
     * tplKey : YUWAN_500
     */

    public String tplKey;
}
