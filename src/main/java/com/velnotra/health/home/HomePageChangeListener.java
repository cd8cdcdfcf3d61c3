/*
 * Listens for page changes on the home fragment's ViewPager and keeps a reference to the fragment,
 * but all three callbacks have empty bodies.
 */
package com.velnotra.health.home;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final BaseHomeFragment home;

    HomePageChangeListener(BaseHomeFragment homeFragment) {
        home = homeFragment;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
