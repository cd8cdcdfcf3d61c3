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
                activity.currentTab = 1;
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
                if (activity.reportFragment == null) {
                    activity.hideFragments(transaction);
                    activity.reportFragment = new UserFragmentView();
                    transaction.add(R.id.flContent, activity.reportFragment);
                } else {
                    activity.showFragment(transaction, activity.reportFragment);
                }
                break;
            case R.id.rbAround:
                activity.currentTab = 4;
                if (activity.knowledgeFragment == null) {
                    activity.hideFragments(transaction);
                    activity.knowledgeFragment = new ClinicTabsRootFragment();
                    transaction.add(R.id.flContent, activity.knowledgeFragment);
                } else {
                    activity.showFragment(transaction, activity.knowledgeFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }
}
