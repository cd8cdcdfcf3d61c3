/*
 * Supplies ObjectInfoView's layout. build creates the view and calls onFinishInflate at once. That
 * call inflates item_user_relative into this view, then notifies the registered listener, which is
 * this view itself. onViewChanged then looks up and assigns the container, arrow and text fields.
 * Use build, or otherwise trigger onFinishInflate, before bind; otherwise those fields stay null.
 */
package com.velnotra.health;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ObjectInfoViewInflated extends ObjectInfoView implements org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier whose only listener is this view.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier notifier;

    public static ObjectInfoView build(Context context) {
        ObjectInfoViewInflated instance = new ObjectInfoViewInflated(context);
        instance.onFinishInflate();
        return instance;
    }

    public ObjectInfoViewInflated(Context context) {
        super(context);

        notifier = new org.androidannotations.api.view.OnViewChangedNotifier();
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate from inflating the layout again and duplicating
        // the children.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_user_relative, this);
            notifier.notifyViewChanged(new com.velnotra.view.ViewHasViews(this));
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Registration works on a process-wide current notifier. This view's notifier is swapped
        // in for the call and the previous one is put back, so other views are unaffected.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private boolean inflated = false;

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        container = (LinearLayout)finder.findViewById(R.id.itemLayout);
        arrowIcon = (ImageView)finder.findViewById(R.id.arrowIcon);
        infoText = (TextView)finder.findViewById(R.id.ageSexText);
    }
}
