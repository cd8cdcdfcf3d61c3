/*
 * Hosts the query-object picker screen on QueryObjectFragment. onCreate registers this activity
 * with lifecycleHelper during init and then sets activity_query_object, whose notification runs
 * onViewChanged. That method binds the close icon, the submit button and three wheel pickers,
 * hooks the submit and close clicks to their listeners, and then calls initPickers. intentBuilder
 * starts from a Context and fragmentIntentBuilder from a support Fragment; both return a
 * QueryObjectIntentBuilder.
 */
package com.velnotra.health;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.velnotra.view.WheelPicker;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueryObjectActivity_
        extends QueryObjectFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static QueryObjectIntentBuilder intentBuilder(Context context) {
        return new QueryObjectIntentBuilder(context);
    }

    public static QueryObjectIntentBuilder fragmentIntentBuilder(Fragment fragment) {
        return new QueryObjectIntentBuilder(fragment);
    }

    /**
     * Only registers the listener. No extras are read, so there is no setIntent override to
     * refresh them.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews target) {
        // Listeners are attached only when the view exists.
        closeView = (ImageView) target.findViewById(R.id.ivIcon);
        agePicker = (WheelPicker) target.findViewById(R.id.wpYear);
        submitButton = (Button) target.findViewById(R.id.btnSure);
        genderPicker = (WheelPicker) target.findViewById(R.id.wpSex);
        monthPicker = (WheelPicker) target.findViewById(R.id.wpMonth);
        if (submitButton != null) {
            submitButton.setOnClickListener(new QueryObjectClickListener(this));
        }
        if (closeView != null) {
            closeView.setOnClickListener(new QueryObjectCloseClickListener(this));
        }
        // Runs after the three pickers are assigned. Any picker missing from the layout is null
        // when initPickers runs, since the pickers get no null check here.
        this.initPickers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to replaceNotifier once init and super.onCreate have
        // run.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        // Registration must happen while lifecycleHelper is installed, which is why init sits
        // between the two replaceNotifier calls.
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
        setContentView(R.layout.activity_query_object);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed only when getSdkInt() is below 5, and only on the
        // first press. super.onKeyDown still runs afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResId) {
        // super goes first so the layout exists before notifyViewChanged is called.
        super.setContentView(layoutResId);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // Same order as the int overload: content first, then the notification, which re-runs the
        // lookups, the listener wiring and initPickers.
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }
}
