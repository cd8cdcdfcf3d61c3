/*
 * Forwards clicks on the footer bar and its two buttons to FlowLayoutFragment.onButtonClick,
 * passing the clicked view unchanged.
 */
package com.velnotra.health.home;

import android.view.View;

/**
 * 下方栏（footbar）的点击事件处理
 */
class FlowLayoutItemClickListener implements View.OnClickListener {

    final FlowLayoutFragment fragment;

    FlowLayoutItemClickListener(final FlowLayoutFragment eif) {
        super();
        fragment = eif;
    }

    @Override
    public void onClick(View v) {
        fragment.onButtonClick(v);
    }

}
