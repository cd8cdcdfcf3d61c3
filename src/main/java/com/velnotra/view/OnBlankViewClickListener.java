package com.velnotra.view;

import android.view.View;

/**
 * 空页面的点击回调（图标和按钮）
 */
public interface OnBlankViewClickListener {

    /**
     * @param view     the clicked icon or button
     * @param viewType the blank view's type, 0: no data, 1: network error, 2: not logged in
     */
    void onItemClick(View view, int viewType);
}
