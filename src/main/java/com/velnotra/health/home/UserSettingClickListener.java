/*
 * Forwards clicks on the settings entry to UserFragment.handleClick, which routes by the view's
 * id.
 */
package com.velnotra.health.home;

import android.view.View;

/**
 * 自定义内部类，于设置入口使用，处理该布局的点击事件。
 */
class UserSettingClickListener implements View.OnClickListener {
    final UserFragmentView fragment;

    UserSettingClickListener(final UserFragmentView ufv) {
        this.fragment = ufv;
    }

    @Override
    public void onClick(View v) {
        fragment.handleClick(v);
    }
}
