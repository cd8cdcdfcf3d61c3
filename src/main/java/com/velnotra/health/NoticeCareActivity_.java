package com.velnotra.health;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticeCareActivity_
        extends ExpandableTextActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    /**
     * Only the registerOnViewChangedListener call runs before super.onCreate. No extras are read by
     * this activity.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews target) {
        subtitleView = (TextView) target.findViewById(R.id.text_expand_item_title_2);
        secondToggle = (CheckedTextView) target.findViewById(R.id.text_expand_item_toggle_2);
        firstExpandText = (TextView) target.findViewById(R.id.text_expand_item_info_1);
        firstToggle = (CheckedTextView) target.findViewById(R.id.text_expand_item_toggle_1);
        secondExpandText = (TextView) target.findViewById(R.id.text_expand_item_info_2);
        titleView = (TextView) target.findViewById(R.id.text_title);
        labelView = (TextView) target.findViewById(R.id.text_expand_item_title_1);
        // Runs after all seven views are looked up; an id missing from activity_notice_care leaves
        // its field null.
        this.initExpandViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to replaceNotifier after init and super.onCreate.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
        setContentView(R.layout.activity_notice_care);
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
    public void setContentView(int layoutResId) {
        // super goes first so the layout exists before notifyViewChanged is called.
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
}
