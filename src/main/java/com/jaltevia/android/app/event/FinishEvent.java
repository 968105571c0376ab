package com.jaltevia.android.app.event;

/**
 * 退出
 */
public class FinishEvent {
}
