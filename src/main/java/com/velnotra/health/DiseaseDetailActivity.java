/*
 * Disease detail screen with three pages in a ViewPager, a collect toggle in the menu and menu
 * actions that depend on the current page. initData starts the detail request, by name when the id
 * is -1 and by id otherwise. initViewPager then enables the two later tabs and installs
 * DiseaseDetailPagerAdapter, which stores the page-1 fragment back into hospitalFragment. The
 * detail request, the collect changes and the collect-status reload all report to requestHandler.
 * diseaseInfo must be set before initData or any menu action runs.
 */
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

public class DiseaseDetailActivity extends BaseActivity
{
  Disease diseaseInfo;
  ServiceApi diseaseManager;
  BlankView blankView;
  CenterRadioButton diseaseTab;
  CenterRadioButton drugTab;
  CenterRadioButton relatedTab;
  ViewPager viewPager;
  int selectedTab;
  float progress = -1.0F;
  /**
   * Chooses the menu icon in onCreateOptionsMenu, and whether onMenuClicked removes the collect or
   * adds it.
   */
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
   * The loading dialog opened here stays up while the request is pending. With id -1 the lookup
   * goes by the disease name instead of the id.
   */
  void initData()
  {
    String title = this.diseaseInfo.getDiseaseName();
    setTitle(title);
    CenterRadioButton firstButton = this.diseaseTab;
    View.OnClickListener firstListener = this.tabClickListener;
    firstButton.setOnClickListener(firstListener);
    CenterRadioButton secondButton = this.drugTab;
    View.OnClickListener secondListener = this.tabClickListener;
    secondButton.setOnClickListener(secondListener);
    CenterRadioButton thirdButton = this.relatedTab;
    View.OnClickListener thirdListener = this.tabClickListener;
    thirdButton.setOnClickListener(thirdListener);
    showLoadingDialog(null);
    int i = this.diseaseInfo.getDiseaseId();
    if (i == -1)
    {
      ServiceApi api = this.diseaseManager;
      String name = this.diseaseInfo.getDiseaseName();
      Handler handler = this.requestHandler;
      api.loadDiseaseDetailByName(name, handler);
      return;
    }
    ServiceApi api = this.diseaseManager;
    int j = this.diseaseInfo.getDiseaseId();
    Handler handler = this.requestHandler;
    api.loadDiseaseDetail(j, handler);
  }

  /**
   * The two tabs are enabled only here, after the detail is in hand. With three pages, an
   * offscreen limit of 3 keeps every page's fragment alive while swiping.
   */
  public void initViewPager()
  {
    this.relatedTab.setEnabled(true);
    this.drugTab.setEnabled(true);
    ViewPager pager = this.viewPager;
    DiseaseDetailPagerAdapter adapter = new DiseaseDetailPagerAdapter(this, getSupportFragmentManager());
    pager.setAdapter(adapter);
    ViewPager samePager = this.viewPager;
    TabPageChangeListener pageListener = new TabPageChangeListener(this);
    samePager.setOnPageChangeListener(pageListener);
    this.viewPager.setOffscreenPageLimit(3);
  }

  /**
   * On page 0 the collect toggles only after requireLogin passes. When the user is logged out,
   * requireLogin opens login and the && fails, so control reaches the page checks, which match
   * neither 1 nor 2, and nothing else happens. Page 1 opens the clinic search without the shop
   * first. Page 2 passes the disease's extra symptoms and shows the shop first.
   */
  void onMenuClicked()
  {
    int i = this.viewPager.getCurrentItem();
    if ((i == 0) && (requireLogin()))
    {
      if (this.collected)
      {
        showLoadingDialog("正在取消收藏...");
        ServiceApi api = this.diseaseManager;
        int j = this.diseaseInfo.getDiseaseId();
        Handler handler = this.requestHandler;
        api.deleteDiseaseCollect(j, handler);
      }
      else
      {
        showLoadingDialog("正在添加收藏...");
        ServiceApi api = this.diseaseManager;
        int k = this.diseaseInfo.getDiseaseId();
        Handler handler = this.requestHandler;
        api.insertDiseaseCollect(k, handler);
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

  /**
   * Only a successful login (101) reloads the collect status. This override does not call super,
   * so BaseActivity's pendingIntent and code-114 handling do not run for this screen.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == 101) && (resultCode == RESULT_OK))
    {
      ServiceApi api = this.diseaseManager;
      int i = this.diseaseInfo.getDiseaseId();
      Handler handler = this.requestHandler;
      api.loadCollectStatus(i, handler);
    }
  }

  /**
   * The icon reflects collected only when the menu is built. The item is kept in collectMenuItem
   * and always shown in the action bar.
   */
  public boolean onCreateOptionsMenu(Menu menu)
  {
    MenuItem item = menu.add(0, R.id.menuCollect, 0, "Collect");
    int i;
    if (this.collected)
      i = R.drawable.ic_action_collected;
    else
      i = R.drawable.ic_action_collect;
    this.collectMenuItem = item.setIcon(i);
    MenuItem collectItem = this.collectMenuItem;
    collectItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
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
