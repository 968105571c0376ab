package com.jaltevia.android.app.event;

/**
 * 地址重新定位
 */
public class LocationEvent {
}
