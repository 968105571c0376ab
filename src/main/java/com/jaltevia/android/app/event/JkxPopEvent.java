package com.jaltevia.android.app.event;

/**
 * 弹窗升级
 */
public class JkxPopEvent {
}
