/*
 * Connects HabitSelectActivity to its layout: onCreate creates the list adapter while this
 * activity's own notifier is current, then sets the layout. Setting the layout fires that
 * notifier, and the callback binds lvContent, attaches the habit item click listener and calls
 * initViews.
 */
package com.velnotra.health;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.velnotra.health.adapter.ListAdapterImpl;

/**
 * Binds the list view and adapter for HabitSelectActivity.
 */
public final class UserHabitListActivity_ extends HabitSelectActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Notifier this activity registers with in initFields; every setContentView overload below
     * fires it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void initFields(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is assigned before super.onCreate, so it is already set when the
        // superclass's onCreate and later initViews run.
        habitAdapter = ListAdapterImpl.create(this);
    }

    @Override
    public void onViewChanged(HasViews injectTarget)
    {
        // A missing lvContent leaves listView null and skips the click listener, while initViews
        // is still called.
        listView = (ListView)injectTarget.findViewById(R.id.lvContent);
        if(listView != null)
            listView.setOnItemClickListener(new HabitItemClickListener(this));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Registration only reaches the injector while it is swapped in here; moving initFields
        // after the restore would register this activity elsewhere and onViewChanged would never
        // fire.
        OnViewChangedNotifier _oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_oldInjector);
        setContentView(R.layout.activity_user_habit_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e)
    {
        // Before API level 5 the back key does not trigger onBackPressed() by itself
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && e.getRepeatCount() == 0)
            onBackPressed();
        // Whether or not onBackPressed ran above, the superclass still gets the key event and
        // decides the return value.
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // Views exist only after super.setContentView, so the notify call that looks them up must
        // come second.
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }
}
