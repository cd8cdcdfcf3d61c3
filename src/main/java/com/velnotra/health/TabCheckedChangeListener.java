/*
 * Reacts to tab changes in ClinicShopTabActivity in two passes. The first pass returns early when
 * the chosen tab is already shown. The second sets currentTab and creates the tab's fragment on
 * first use, adding it after hideFragments, or shows the existing one through hideOthers. All
 * changes go into one committed transaction. The shop and rbMz tabs share drugStoreFragment and
 * differ only by search keyword, which searchNearby applies when the fragment is reused.
 */
package com.velnotra.health;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.velnotra.health.home.ClinicFragment;
import com.velnotra.health.home.NearbySearchFragment;

class TabCheckedChangeListener
  implements RadioGroup.OnCheckedChangeListener
{

  final ClinicShopTabActivity activity;

  TabCheckedChangeListener(ClinicShopTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    Object transaction;
    // Nothing to do when the chosen tab is already the one shown
    switch (checkedId)
    {
    case R.id.rbMedicalShop:
      // Moving between tabs 0 and 1 is also skipped while drugStoreFragment.hasNoLocation() is
      // true. Example: with currentTab 1 and no location, checking the shop tab returns here and
      // currentTab stays 1. drugStoreFragment is never null in that case, since it is created on
      // entering tab 0 or 1.
      if ((activity.currentTab == 0) || ((activity.currentTab == 1) && (activity.drugStoreFragment.hasNoLocation())))
        return;
      break;
    case R.id.rbMz:
      if ((activity.currentTab == 1) || ((activity.currentTab == 0) && (activity.drugStoreFragment.hasNoLocation())))
        return;
      break;
    case R.id.rbHospital:
      if (activity.currentTab == 2)
        return;
      break;
    }
    // The transaction begins only after the early returns, so a skipped change leaves no
    // transaction open.
    transaction = activity.fragmentManager.beginTransaction();
    switch (checkedId)
    {
    case R.id.rbMedicalShop:
      // currentTab is set before hideFragments, because hideFragments keeps the fragment of the
      // current tab visible.
      activity.currentTab = 0;
      if (activity.drugStoreFragment == null)
      {
        activity.hideFragments((FragmentTransaction)transaction);
        activity.drugStoreFragment = NearbySearchFragment.builder().setKeyword("药店").build();
        ((FragmentTransaction)transaction).add(R.id.flContent, activity.drugStoreFragment);
      }
      else
      {
        activity.hideOthers((FragmentTransaction)transaction, activity.drugStoreFragment);
        // Rerunning the search with this tab's keyword is what lets one fragment serve both tabs.
        activity.drugStoreFragment.searchNearby("药店");
      }
      break;
    case R.id.rbMz:
      activity.currentTab = 1;
      if (activity.drugStoreFragment == null)
      {
        activity.hideFragments((FragmentTransaction)transaction);
        activity.drugStoreFragment = NearbySearchFragment.builder().setKeyword("门诊").build();
        ((FragmentTransaction)transaction).add(R.id.flContent, activity.drugStoreFragment);
      }
      else
      {
        activity.hideOthers((FragmentTransaction)transaction, activity.drugStoreFragment);
        activity.drugStoreFragment.searchNearby("门诊");
      }
      break;
    case R.id.rbHospital:
      activity.currentTab = 2;
      if (activity.clinicFragment == null)
      {
        activity.hideFragments((FragmentTransaction)transaction);
        // Built with the same clinicNames that init uses, so the clinic list matches either way it
        // is created.
        activity.clinicFragment = ClinicFragment.builder().setClinicArray(activity.clinicNames).build();
        ((FragmentTransaction)transaction).add(R.id.flContent, activity.clinicFragment);
      }
      else
      {
        activity.hideOthers((FragmentTransaction)transaction, activity.clinicFragment);
      }
      break;
    }
    ((FragmentTransaction)transaction).commit();
  }
}
