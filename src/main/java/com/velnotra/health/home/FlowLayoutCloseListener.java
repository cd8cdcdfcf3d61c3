/*
 * Forwards clicks on the recovery image holder to FlowLayoutFragment.onButtonClick, passing the
 * clicked view unchanged.
 */
package com.velnotra.health.home;

import android.view.View;

/**
 * 提示区域的点击事件处理
 */
class FlowLayoutCloseListener implements View.OnClickListener {

    final FlowLayoutFragment fragment;

    FlowLayoutCloseListener(final FlowLayoutFragment eif) {
        super();
        fragment = eif;
    }

    @Override
    public void onClick(View v) {
        fragment.onButtonClick(v);
    }

}
