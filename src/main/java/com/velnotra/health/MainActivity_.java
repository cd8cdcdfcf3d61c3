/*
 * Sets up the tabbed main screen on MainTabActivity. init sets apiService and reads a tabIndex
 * extra into currentTab before super.onCreate. Setting activity_main then leads to onViewChanged,
 * which binds the four tab buttons, the tab group, the title, the side buttons and the new-item
 * marker before calling initView. Options menu items not handled by the superclass go to
 * openUserSettings, clearPending or resetState. setIntent reads tabIndex again, and intentBuilder
 * and intent each return a new MainActivityBuilder.
 */
package com.velnotra.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnotra.client.ApiClient;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
        extends MainTabActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static MainActivityBuilder intentBuilder(Context context) {
        return new MainActivityBuilder(context);
    }

    public static MainActivityBuilder intent(Context context) {
        return new MainActivityBuilder(context);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.apiService = ApiClient.getInstance(this);
        handleExitPress();
    }

    private void handleExitPress() {
        // With no extras bundle or no tabIndex key, currentTab keeps its existing value; getInt
        // reads the key only after containsKey confirms it is there.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("tabIndex")) {
                currentTab = extras_.getInt("tabIndex");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews target) {
        homeTab = (RadioButton) target.findViewById(R.id.rbHome);
        rightButton = (Button) target.findViewById(R.id.button_right);
        userTab = (RadioButton) target.findViewById(R.id.rbUser);
        tabGroup = (RadioGroup) target.findViewById(R.id.rgMain);
        titleView = (TextView) target.findViewById(R.id.text_title);
        reportTab = (RadioButton) target.findViewById(R.id.radio_report);
        leftButton = (Button) target.findViewById(R.id.button_left);
        aroundTab = (RadioButton) target.findViewById(R.id.rbAround);
        newMarkView = (ImageView) target.findViewById(R.id.new_flag);
        // Called after all nine lookups; any id absent from the layout leaves its field null when
        // initView runs.
        this.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to replaceNotifier after init and super.onCreate.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed only when getSdkInt() is below 5, and only on the
        // first press. super.onKeyDown runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true and stays true when the superclass handles the item or one of the three ids
        // matches. Only the default branch turns it false, since result && false is always false.
        // For example, an id outside the three that super does not take returns false.
        boolean result = true;
        if (!super.onOptionsItemSelected(item)) {
            switch (item.getItemId()) {
                case R.id.menu_update_user:
                    this.openUserSettings();
                    break;
                case R.id.menu_user_info_clear:
                    this.clearPending();
                    break;
                case R.id.menu_reset:
                    this.resetState();
                    break;
                default:
                    result = result && false;
            }
        }
        return result;
    }

    @Override
    public void setContentView(int layoutResId) {
        // super goes first so the layout exists before notifyViewChanged reaches onViewChanged.
        // Calling any overload again rebinds the fields and runs initView a second time.
        super.setContentView(layoutResId);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent goes first so that handleExitPress reads the new intent. A new intent
        // without tabIndex leaves currentTab unchanged.
        super.setIntent(newIntent);
        handleExitPress();
    }
}
