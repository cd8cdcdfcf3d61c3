/*
 * Click listener for BodyActivity_ that ignores the clicked view and calls turnBody. It keeps no
 * state, so the activity tracks which side is shown.
 */
package com.velnotra.health;

import android.view.View;

/**
 * Turns the figure between front and back.
 */
class TurnBodyTabClickListener implements View.OnClickListener {
    final BodyActivity_ activity;

    TurnBodyTabClickListener(BodyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.turnBody();
    }
}
