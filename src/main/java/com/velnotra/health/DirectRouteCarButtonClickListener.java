/*
 * Car button listener: holds DirectRouteActivity_ and sends every click to onRouteTypeClick, the
 * same method the walk and bus listeners call.
 */
package com.velnotra.health;

import android.view.View;

/**
 * Passes the clicked view to the activity's shared click handler.
 */
class DirectRouteCarButtonClickListener implements View.OnClickListener {

    final DirectRouteActivity_ owner;

    DirectRouteCarButtonClickListener(DirectRouteActivity_ activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.onRouteTypeClick(view);
    }
}
