/*
 * FragmentPagerAdapter for the three disease-detail pages. Page 0 is the detail fragment, page 1
 * is a FlowLayoutFragment that is also stored into the activity's hospitalFragment, and page 2 is
 * the medicine list.
 */
package com.velnotra.health;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velnotra.health.home.DiseaseDetailFragmentBinding;
import com.velnotra.health.home.FlowLayoutFragment;
import com.velnotra.health.home.MedicineListFragmentBinding;

class DiseaseDetailPagerAdapter extends FragmentPagerAdapter
{
  final DiseaseDetailActivity detailActivity;

  DiseaseDetailPagerAdapter(DiseaseDetailActivity detailActivity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.detailActivity = detailActivity;
  }

  public int getCount()
  {
    return 3;
  }

  /**
   * Position 2 reaches the return after the switch because its case is empty. FragmentPagerAdapter
   * calls getItem only when it holds no fragment for a page, so hospitalFragment is the page-1
   * fragment created most recently.
   */
  public Fragment getItem(int position)
  {
    switch (position)
    {
    default:
      return null;
    case 0:
      return new DiseaseDetailFragmentBinding();
    case 1:
      this.detailActivity.hospitalFragment = new FlowLayoutFragment();
      return this.detailActivity.hospitalFragment;
    case 2:
    }
    return new MedicineListFragmentBinding();
  }
}
