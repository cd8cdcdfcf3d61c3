/*
 * Hosts a tab screen where a radio group switches one content frame between a nearby-search
 * fragment, shared by tabs 0 and 1, and a clinic-list fragment for tab 2. init wires the back
 * button and the tab listener, takes the support fragment manager, and then either checks the shop
 * radio button so the listener builds the search fragment, or adds the clinic fragment itself.
 * currentTab records which tab is shown. hideFragments and hideOthers use it, together with the
 * fragments' hidden flags, to decide what a transaction hides or shows. init needs actionBar,
 * backButton and tabGroup bound before it runs.
 */
package com.velnotra.health;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnotra.health.home.ClinicFragment;
import com.velnotra.health.home.HospitalFragment;
import com.velnotra.health.home.NearbyMapFragment;

public class ClinicShopTabActivity
  extends BaseActivity
{

  RadioButton drugStoreRadio;

  RadioButton clinicRadio;

  RadioButton hospitalRadio;

  RadioGroup tabGroup;

  ImageView backButton;

  String[] clinicNames;

  boolean showDrugStoreFirst;

  FragmentManager fragmentManager;
  NearbyMapFragment drugStoreFragment;
  HospitalFragment clinicFragment;
  /**
   * Starts at 2 so the default clinic tab counts as shown. When showDrugStoreFirst checks the shop
   * button, the listener's "already shown" guard passes because 2 differs from 0.
   */
  int currentTab = 2;

  /**
   * Called only just before a fragment is added for the first time, after currentTab has already
   * been set to the new tab. Each existing fragment is hidden unless it belongs to that tab.
   * Example: switching to tab 0 sets currentTab to 0 first, so clinicFragment gets hidden.
   */
  void hideFragments(FragmentTransaction transaction)
  {
    if ((this.clinicFragment != null) && (this.currentTab != 2))
      transaction.hide(this.clinicFragment);
    if ((this.drugStoreFragment != null) && (this.currentTab != 0))
      transaction.hide(this.drugStoreFragment);
  }

  /**
   * Decides by each fragment's hidden flag rather than by currentTab, so it still works when
   * drugStoreFragment serves both tab 0 and tab 1.
   */
  void hideOthers(FragmentTransaction transaction, Fragment target)
  {
    if ((this.clinicFragment != null) && (!this.clinicFragment.isHidden()) && (target != this.clinicFragment))
      transaction.hide(this.clinicFragment);
    if ((this.drugStoreFragment != null) && (!this.drugStoreFragment.isHidden()) && (target != this.drugStoreFragment))
      transaction.hide(this.drugStoreFragment);
    if (target.isHidden())
      transaction.show(target);
  }

  void init()
  {
    this.actionBar.hide();
    this.backButton.setOnClickListener(new ClinicShopBackClickListener(this));
    this.tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
    this.fragmentManager = getSupportFragmentManager();
    // Checking the radio button fires TabCheckedChangeListener, which creates and adds the search
    // fragment. Otherwise the clinic fragment is added here, matching currentTab 2.
    if (this.showDrugStoreFirst)
    {
      this.tabGroup.check(R.id.rbMedicalShop);
    }
    else
    {
      FragmentTransaction transaction = this.fragmentManager.beginTransaction();
      this.clinicFragment = ClinicFragment.builder().setClinicArray(this.clinicNames).build();
      transaction.add(R.id.flContent, this.clinicFragment);
      transaction.commit();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

}
