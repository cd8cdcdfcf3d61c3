/*
 * Routes taps on HomeFragment's retry container to that fragment's onSearchClick.
 */
package com.velnotra.health.home;

import android.view.View;

class RetryClickListener  implements View.OnClickListener {

    final HomeFragment fragment;

    RetryClickListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;

    }

    public void onClick(View v) {
        fragment.onSearchClick();

    }

}
