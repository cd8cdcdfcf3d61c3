/*
 * Forwards each id lookup to the one wrapped view, so AndroidAnnotations can search that view's
 * subtree as if the view itself implemented HasViews.
 */
package com.velnotra.view;

import android.view.View;

import org.androidannotations.api.view.HasViews;

/**
 * Looks ids up in one view, for view classes whose final View.findViewById can't implement
 * HasViews themselves; hand it to OnViewChangedNotifier.notifyViewChanged.
 */
public class ViewHasViews implements HasViews {
    private final View view;

    public ViewHasViews(View view) {
        this.view = view;
    }

    @Override
    public View findViewById(int id) {
        return view.findViewById(id);
    }
}
