package com.jaltevia.android.app.event;

/**
 * youxi退出
 */
public class FinishXEvent {
}
