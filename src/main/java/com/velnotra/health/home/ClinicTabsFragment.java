/*
 * Switches one child container between a hospital list and a nearby map search, showing and hiding
 * fragments that are added only once. The radio group's checks map to currentTab codes: 2 for the
 * hospital tab, and 0 and 1 for the two map tabs. Both map tabs share a single map fragment: the
 * first selection builds it with a keyword, and later selections re-run searchNearby on it with
 * the other keyword. initTabs has to run after tabGroup is bound.
 */
package com.velnotra.health.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnotra.health.MainTabActivity;
import com.velnotra.health.R;

public class ClinicTabsFragment extends BaseFragment {

    RadioGroup tabGroup;

    RadioButton radioHome;

    RadioButton radioPharmacy;

    RadioButton radioConsult;

    MainTabActivity mainActivity;
    FragmentManager childFragmentManager;
    NearbyMapFragment pharmacyFragment;
    HospitalFragment homeFragment;

    /**
     * Starts at 2 to match the hospital fragment that initTabs adds first.
     */
    int currentTab = 2;

    /**
     * Callers set currentTab to 0 or 1 before calling, so in practice only the hospital fragment
     * is hidden here, ahead of the first map fragment being added.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (homeFragment != null && currentTab != 2) {
            ft.hide(homeFragment);
        }
        if (pharmacyFragment != null && currentTab != 0) {
            ft.hide(pharmacyFragment);
        }
    }

    /**
     * Hides whichever other fragment is visible, then shows the target only if it is hidden. For a
     * target that is already visible, no show is added to the transaction.
     */
    final void showTab(FragmentTransaction ft, Fragment fragment) {
        if (homeFragment != null && !homeFragment.isHidden() && fragment != homeFragment) {
            ft.hide(homeFragment);
        }
        if (pharmacyFragment != null && !pharmacyFragment.isHidden() && fragment != pharmacyFragment) {
            ft.hide(pharmacyFragment);
        }
        if (fragment.isHidden()) {
            ft.show(fragment);
        }
    }

    void initTabs() {
        mainActivity = (MainTabActivity) getActivity();
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Leaves without a transaction when the current tab is selected again. Switching
                // between the two map tabs is also skipped while the map has no location fix,
                // because searchNearby would only clear the map. currentTab then keeps its old
                // value.
                switch (checkedId) {
                    case R.id.rbHospital:
                        if (currentTab == 2) {
                            return;
                        }
                        break;
                    case R.id.rbMedicalShop:
                        if (currentTab == 0 || (currentTab == 1 && pharmacyFragment.hasNoLocation())) {
                            return;
                        }
                        break;
                    case R.id.rbMz:
                        if (currentTab == 1 || (currentTab == 0 && pharmacyFragment.hasNoLocation())) {
                            return;
                        }
                        break;
                }
                FragmentTransaction ft = childFragmentManager.beginTransaction();
                switch (checkedId) {
                    case R.id.rbHospital:
                        currentTab = 2;
                        if (homeFragment == null) {
                            // This lazily built hospital fragment gets type 1, whereas the one
                            // from initTabs is built without a type argument.
                            homeFragment = ClinicFragment.builder().setType(1).build();
                            ft.add(R.id.container_hospital_window, homeFragment);
                        }else{
                            showTab(ft, homeFragment);
                        }
                        break;
                    case R.id.rbMedicalShop:
                        currentTab = 0;
                        if (pharmacyFragment == null) {
                            hideFragments(ft);
                            // On first creation the keyword travels through the builder;
                            // afterwards the existing instance is reused and searched directly.
                            pharmacyFragment = NearbySearchFragment.builder().setKeyword("药店").build();
                            ft.add(R.id.container_hospital_window, pharmacyFragment);
                        }else{
                            showTab(ft,pharmacyFragment);
                            pharmacyFragment.searchNearby("药店");
                        }
                        break;
                    case R.id.rbMz:
                        currentTab = 1;
                        if (pharmacyFragment == null) {
                            hideFragments(ft);
                            pharmacyFragment = NearbySearchFragment.builder().setKeyword("门诊").build();
                            ft.add(R.id.container_hospital_window, pharmacyFragment);
                        }else{
                            showTab(ft,pharmacyFragment);
                            pharmacyFragment.searchNearby("门诊");
                        }
                        break;
                }
                // A single commit applies the hide, show and add steps collected above together.
                ft.commit();
            }
        });
        // Assigned after the listener is set but within the same call, before any user check can
        // reach the listener that uses it.
        childFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        // When initTabs runs again with a new view, the existing hospital fragment is shown rather
        // than added a second time.
        if (homeFragment == null) {
            homeFragment = ClinicFragment.builder().build();
            ft.add(R.id.container_hospital_window, homeFragment);
        } else {
            showTab(ft, homeFragment);
        }
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
