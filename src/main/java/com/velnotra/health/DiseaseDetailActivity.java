package com.velnotra.health;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.model.Disease;
import com.velnotra.health.home.FlowLayoutFragment;
import com.velnotra.view.BlankView;
import com.velnotra.view.CenterRadioButton;
import com.velnotra.view.OnBlankViewClickListener;

/**
 * Detail screen with three tabs and a pager of the same three pages. Favourites, detail and
 * collect status are loaded through diseaseManager and come back on requestHandler.
 */
public class DiseaseDetailActivity extends BaseActivity
{
  Disease diseaseInfo;
  ServiceApi diseaseManager;
  BlankView blankView;
  CenterRadioButton firstTab;
  CenterRadioButton secondTab;
  CenterRadioButton thirdTab;
  ViewPager viewPager;
  int selectedTab;
  float progress = -1.0F;
  boolean collected;
  boolean detailLoaded;
  MenuItem collectMenuItem;
  CheckedTextView detailTab;
  CheckedTextView overviewTab;
  FlowLayoutFragment hospitalFragment;
  private View.OnClickListener tabClickListener = new TabClickListener(this);

  @SuppressLint({"HandlerLeak"})
  Handler requestHandler = new FavoriteHandler(this);
  OnBlankViewClickListener dataListener = new ReloadListener(this);

  /**
   * diseaseInfo and the three tabs must be set before this runs. Id -1 means the disease is looked
   * up by name. Either way the reply goes to requestHandler.
   */
  void initData()
  {
    String str1 = this.diseaseInfo.getDiseaseName();
    setTitle(str1);
    CenterRadioButton localCenterRadioButton1 = this.firstTab;
    View.OnClickListener localOnClickListener1 = this.tabClickListener;
    localCenterRadioButton1.setOnClickListener(localOnClickListener1);
    CenterRadioButton localCenterRadioButton2 = this.secondTab;
    View.OnClickListener localOnClickListener2 = this.tabClickListener;
    localCenterRadioButton2.setOnClickListener(localOnClickListener2);
    CenterRadioButton localCenterRadioButton3 = this.thirdTab;
    View.OnClickListener localOnClickListener3 = this.tabClickListener;
    localCenterRadioButton3.setOnClickListener(localOnClickListener3);
    showLoadingDialog(null);
    int i = this.diseaseInfo.getDiseaseId();
    if (i == -1)
    {
      ServiceApi localServiceApi1 = this.diseaseManager;
      String str2 = this.diseaseInfo.getDiseaseName();
      Handler localHandler1 = this.requestHandler;
      localServiceApi1.loadDiseaseDetailByName(str2, localHandler1);
      return;
    }
    ServiceApi localServiceApi2 = this.diseaseManager;
    int j = this.diseaseInfo.getDiseaseId();
    Handler localHandler2 = this.requestHandler;
    localServiceApi2.loadDiseaseDetail(j, localHandler2);
  }

  /**
   * The second and third tabs are enabled only here. An offscreen limit of 3 with 3 pages keeps
   * every page alive after its first creation.
   */
  public void initViewPager()
  {
    this.thirdTab.setEnabled(true);
    this.secondTab.setEnabled(true);
    ViewPager localViewPager1 = this.viewPager;
    DiseaseDetailPagerAdapter localDiseaseDetailPagerAdapter = new DiseaseDetailPagerAdapter(this, getSupportFragmentManager());
    localViewPager1.setAdapter(localDiseaseDetailPagerAdapter);
    ViewPager localViewPager2 = this.viewPager;
    TabPageChangeListener localTabPageChangeListener = new TabPageChangeListener(this);
    localViewPager2.setOnPageChangeListener(localTabPageChangeListener);
    this.viewPager.setOffscreenPageLimit(3);
  }

  void onMenuClicked()
  {
    // Page 0 toggles the favourite only for a logged-in user. A logged-out user gets the login
    // screen from requireLogin, and since i is 0, neither branch below runs. Page 1 finds
    // hospitals without symptoms, and page 2 finds them with the disease's extra symptoms.
    int i = this.viewPager.getCurrentItem();
    if ((i == 0) && (requireLogin()))
    {
      if (this.collected)
      {
        showLoadingDialog("正在取消收藏...");
        ServiceApi localServiceApi1 = this.diseaseManager;
        int j = this.diseaseInfo.getDiseaseId();
        Handler localHandler1 = this.requestHandler;
        localServiceApi1.deleteDiseaseCollect(j, localHandler1);
      }
      else
      {
        showLoadingDialog("正在添加收藏...");
        ServiceApi localServiceApi2 = this.diseaseManager;
        int k = this.diseaseInfo.getDiseaseId();
        Handler localHandler2 = this.requestHandler;
        localServiceApi2.insertDiseaseCollect(k, localHandler2);
      }
    }
    else
    {
      if (i == 1)
      {
        FindHospitalByClinicActivity_.intentFor(this).setFirstShowMedicalShop(false).start();
        return;
      }
      if (i == 2)
        FindHospitalByClinicActivity_.intentFor(this).setClinicArray(this.diseaseInfo.getExtraSymptoms()).setFirstShowMedicalShop(true).start();
    }
  }

  public Disease getDiseaseInfo()
  {
    return this.diseaseInfo;
  }

  public int getSelectedTab()
  {
    return this.selectedTab;
  }

  public float getProgress()
  {
    return this.progress;
  }

  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // After a successful login (101, RESULT_OK) the collect status is reloaded for the now-known
    // user.
    if ((paramInt1 == 101) && (paramInt2 == -1))
    {
      ServiceApi localServiceApi1 = this.diseaseManager;
      int i = this.diseaseInfo.getDiseaseId();
      Handler localHandler1 = this.requestHandler;
      localServiceApi1.loadCollectStatus(i, localHandler1);
    }
  }

  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    MenuItem localMenuItem1 = paramMenu.add(0, R.id.menuCollect, 0, "Collect");
    int i;
    // The icon reflects collected only when the menu is created.
    if (this.collected)
      i = R.drawable.ic_action_collected;
    else
      i = R.drawable.ic_action_collect;
    this.collectMenuItem = localMenuItem1.setIcon(i);
    MenuItem localMenuItem2 = this.collectMenuItem;
    // 2 is SHOW_AS_ACTION_ALWAYS.
    localMenuItem2.setShowAsAction(2);
    return super.onCreateOptionsMenu(paramMenu);
  }

  public boolean isDetailLoaded()
  {
    return this.detailLoaded;
  }

  public ServiceApi getDiseaseManager()
  {
    return this.diseaseManager;
  }
}
