/*
 * Main tabbed screen that hosts the home, user and around fragments in one container. Tab changes
 * go through MainTabCheckListener, which sets currentTab (1 home, 3 user, 4 around) and creates or
 * shows the fragment, using hideFragments and showFragment from here within its transaction.
 * currentTab then drives the title, the work done in onRestart and reloadData. A back press either
 * opens the pending disease or, with ExitResetTask, needs a second press within two seconds to
 * exit. A badge over the user tab shows while the profile is incomplete or a medical history is
 * set.
 */
package com.velnotra.health;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.UserPrefs;
import com.velnotra.client.model.Disease;
import com.velnotra.health.home.ClinicTabsRootFragment;
import com.velnotra.health.home.HomeFragment;
import com.velnotra.health.home.UserFragmentView;
import com.velnotra.util.StringUtils;
import com.velnotra.data.entity.UserInfo;

import java.util.Timer;

public class MainTabActivity extends BaseActivity {

    RadioGroup tabGroup;

    RadioButton homeTab;

    RadioButton aroundTab;

    RadioButton reportTab;

    RadioButton userTab;

    TextView titleView;

    Button leftButton;

    Button rightButton;

    ImageView newMarkView;

    UserPrefs currentUser;

    ServiceApi apiService;

    /**
     * Tab codes are 1, 3 and 4. Starting at 1 makes initView select home.
     */
    int currentTab = 1;

    FragmentManager fragmentManager;

    HomeFragment homeFragment;

    UserFragmentView userFragment;

    ClinicTabsRootFragment aroundFragment;


    /**
     * Set through setPendingDisease. A non-null value turns the next back press into opening that
     * disease's screen, and any tab change clears it.
     */
    Disease pendingDisease;


    RadioGroup.OnCheckedChangeListener tabCheckListener = new MainTabCheckListener(this);


    /**
     * Used before a new fragment is added. It hides every existing fragment except the one for
     * currentTab, so the caller must set currentTab first.
     */
    void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            if (currentTab != 1) transaction.hide(homeFragment);
        }

        if (userFragment != null) {
            if (currentTab != 3) transaction.hide(userFragment);
        }

        if (aroundFragment != null) {
            if (currentTab != 4) transaction.hide(aroundFragment);
        }

    }

    /**
     * 显示某个fragment
     *
     * @param transaction
     * @param fragment
     */
    void showFragment(FragmentTransaction transaction, Fragment fragment) {

        // Rebuilding the options menu lets onCreateOptionsMenu set the title for the new tab.
        invalidateOptionsMenu();

        //隐藏掉所有的不能见fragment
        if (homeFragment != null && !homeFragment.isHidden() && fragment != homeFragment) {
            transaction.hide(homeFragment);
        }


        if (userFragment != null && !userFragment.isHidden() && fragment != userFragment) {
            transaction.hide(userFragment);
        }

        if (aroundFragment != null && !aroundFragment.isHidden() && fragment != aroundFragment) {
            transaction.hide(aroundFragment);
        }

        // show is only queued for a hidden fragment; the hide checks above likewise skip fragments
        // already hidden or the target itself.
        if (fragment.isHidden()) transaction.show(fragment);
    }

    /**
     * True during the two seconds after a first back press; ExitResetTask clears it from the
     * Timer's thread.
     */
    boolean exitPending;

    private void handleExitPress() {
        if (!exitPending) {
            exitPending = true;
            showToast("再按一次退出应用");
            // Each first press creates a new Timer with its own thread; 2000 ms is the window for
            // the second press.
            new Timer().schedule(new ExitResetTask(this), 2000);
        } else {
            // On a second press inside the window, AppContext.exit runs before the process is
            // killed.
            AppContext.exit();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public UserPrefs getUserManager() {
        return currentUser;
    }

    public void setPendingDisease(Disease pendingDisease) {
        this.pendingDisease = pendingDisease;
    }

    /**
     * Checking a radio button fires tabCheckListener, which does the fragment work; unknown
     * indexes fall back to home. A button that is already checked fires no change.
     */
    public void selectTab(int tabIndex) {
        AppContext.attach(this);
        if (tabIndex == 1) {
            homeTab.setChecked(true);
        } else if (tabIndex == 3) {
            userTab.setChecked(true);
        } else if (tabIndex == 4) {
            aroundTab.setChecked(true);
        } else {
            homeTab.setChecked(true);
        }
    }

    void initView() {
        actionBar.hide();
        com.umeng.update.UmengUpdateAgent.update(this);
        currentUser = AppContext.getUserPrefs();
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_action_bar));
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        fragmentManager = getSupportFragmentManager();
        // The listener is set before selectTab, so the initial check creates the home fragment.
        tabGroup.setOnCheckedChangeListener(tabCheckListener);
        selectTab(currentTab);
        // Placing the badge needs the user tab's measured position, so it waits for the pre-draw
        // pass.
        userTab.getViewTreeObserver().addOnPreDrawListener(new MainTabPreDrawListener(this));
    }

    public ServiceApi getApiService() {
        return apiService;
    }

    void openUserSettings() {
        UserSettingActivity_.newIntentBuilder(this).start();
    }

    void clearPending() {
    }

    void resetState() {
    }

    public void refreshReport() {
        if (userFragment != null) {
            userFragment.refreshUserInfo();
        }
    }


    @Override
    public void onBackPressed() {
        // A pending disease takes priority over exiting: its screen opens, home becomes current
        // and the value is dropped, so the next press reaches the exit logic.
        if (pendingDisease != null) {
            DiseaseMainActivity_.newIntentBuilder(this).setDisease(pendingDisease).start();
            currentTab = 1;
            pendingDisease = null;
        } else {
            handleExitPress();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title follows currentTab; home clears it.
        if (currentTab == 1) {
            setTitle("");
        } else if (currentTab == 3) {
            setTitle(R.string.mine);
        } else if (currentTab == 4) {
            setTitle(R.string.around);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (currentTab == 3) {
            if (userFragment == null || userFragment.isHidden()) {
                // Calls the listener directly because rbUser may already be checked, and then no
                // change event would fire; the user info is refreshed either way.
                tabCheckListener.onCheckedChanged(tabGroup, R.id.rbUser);
            }
            refreshReport();
        } else if (currentTab == 1) {
            homeTab.setChecked(true);
        }

        // Shows the badge for a logged-in user whose profile is incomplete or whose medical
        // history is non-blank; MainTabPreDrawListener applies the same test at first draw.
        if (isLoggedIn() && (!UserInfo.infoCompleted(currentUser) ||
                StringUtils.isNotBlank(currentUser.userMedicalHistory().get()))) {
            newMarkView.setVisibility(View.VISIBLE);
        } else {
            newMarkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void reloadData(View view) {
        // Only the home tab reloads; other tabs ignore the call.
        if (currentTab == 1) homeFragment.onVisible();
    }
}
