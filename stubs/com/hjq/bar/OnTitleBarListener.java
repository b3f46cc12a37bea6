// Stands in for com.hjq.bar.OnTitleBarListener of the TitleBar library (not served).
package com.hjq.bar;

public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
