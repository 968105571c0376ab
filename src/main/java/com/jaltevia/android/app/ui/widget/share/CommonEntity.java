/*
 * Plain holder of a text label and a checked flag.
 */
package com.jaltevia.android.app.ui.widget.share;

/**
 * 单行文字条目：底部弹窗的选项，banner指示器的选中状态
 */
public class CommonEntity {

    public String name;
    public boolean isCheck;
}
