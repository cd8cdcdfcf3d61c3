/*
 * Binds the body screen's views to BodyActivity through the AndroidAnnotations view-binding
 * runtime. onCreate makes this instance's notifier current, registers the activity on it, runs the
 * superclass onCreate, restores the previous notifier and inflates R.layout.body. Each
 * setContentView overload then fires onViewChanged. That looks up the three tabs, the two zoomable
 * image viewers and the image view, attaches the tab click listeners and calls afterViews.
 */
package com.velnotra.health;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.velnotra.core.ServiceProvider;
import com.velnotra.view.TouchImageView;

public final class BodyActivity_
    extends  BodyActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * onViewChanged is reached only through the notifyViewChanged calls in the setContentView
     * overloads below.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationsHelper_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static BodyIntentBuilder intent(Context context) {
        return new BodyIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so serviceProvider is already set when the superclass onCreate
     * executes.
     */
    private void init(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        serviceProvider = ServiceProvider.getInstance_(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        tabFirst = ((CheckedTextView) hasViews.findViewById(R.id.tabFirst));
        imageViewerFront = ((TouchImageView) hasViews.findViewById(R.id.imageViewerFront));
        imageViewerBack = ((TouchImageView) hasViews.findViewById(R.id.imageViewerBack));
        tabSecond = ((CheckedTextView) hasViews.findViewById(R.id.tabSecond));
        imageView = ((ImageView) hasViews.findViewById(R.id.imageView));
        tabThird = ((CheckedTextView) hasViews.findViewById(R.id.tabThird));
        // A listener is attached only when its view exists in the inflated layout; a missing id
        // leaves the field null and the tab without a click handler.
        if (tabFirst!= null) {
            tabFirst.setOnClickListener(new MaleTabClickListener(this));
        }
        if (tabSecond!= null) {
            tabSecond.setOnClickListener(new FemaleTabClickListener(this));
        }
        if (tabThird!= null) {
            tabThird.setOnClickListener(new TurnBodyTabClickListener(this));
        }
        // Called last, so afterViews sees every field bound and every listener attached.
        afterViews();
    }

    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationsHelper_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations by other objects off this
        // activity's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.body);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5 the back key is routed to onBackPressed here, only on the first
        // press (repeat count 0); the key still goes on to super.onKeyDown.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationsHelper_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        annotationsHelper_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationsHelper_.notifyViewChanged(this);
    }

}
