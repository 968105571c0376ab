/*
 * Holds a start and end time pair as unparsed strings.
 */
package com.jaltevia.android.app.mvp.model.response;

public class AdsEntity {
    public String start_time;
    public String end_time;
}
