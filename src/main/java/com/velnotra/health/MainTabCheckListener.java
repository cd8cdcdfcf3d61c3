/*
 * Tab switch handler for MainTabActivity. Each change clears the pending disease, opens one
 * fragment transaction and updates currentTab. It then either creates the tab's fragment, hiding
 * the rest, or shows the existing one, and commits.
 */
package com.velnotra.health;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.velnotra.health.home.ClinicTabsRootFragment;
import com.velnotra.health.home.HomeFragment;
import com.velnotra.health.home.UserFragmentView;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainTabActivity activity;

    MainTabCheckListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int tabId) {
        ((MainTabActivity) activity).pendingDisease = null;
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        switch (tabId) {
            case R.id.rbHome:
                // currentTab is set before hideFragments, which spares the fragment for
                // currentTab.
                activity.currentTab = 1;
                // Each fragment is created on its first visit and then kept; later visits hide and
                // show it instead of replacing it, so its state survives tab switches.
                if (activity.homeFragment == null) {
                    activity.hideFragments(transaction);
                    activity.homeFragment = new HomeFragment();
                    transaction.add(R.id.flContent, activity.homeFragment);
                } else {
                    activity.showFragment(transaction, activity.homeFragment);
                }
                break;
            case R.id.rbUser:
                activity.currentTab = 3;
                if (activity.userFragment == null) {
                    activity.hideFragments(transaction);
                    activity.userFragment = new UserFragmentView();
                    transaction.add(R.id.flContent, activity.userFragment);
                } else {
                    activity.showFragment(transaction, activity.userFragment);
                }
                break;
            case R.id.rbAround:
                activity.currentTab = 4;
                if (activity.aroundFragment == null) {
                    activity.hideFragments(transaction);
                    activity.aroundFragment = new ClinicTabsRootFragment();
                    transaction.add(R.id.flContent, activity.aroundFragment);
                } else {
                    activity.showFragment(transaction, activity.aroundFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets this run after state has been saved, for example from
        // onRestart, but such a change can be lost if the activity is restored. An unknown id
        // still commits an empty transaction.
        transaction.commitAllowingStateLoss();
    }
}
