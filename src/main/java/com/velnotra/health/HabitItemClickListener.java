/*
 * Forwards a tap on the habit list to the activity's onHabitItemClick, passing only the tapped
 * position.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.AdapterView;

class HabitItemClickListener implements AdapterView.OnItemClickListener {
    final UserHabitListActivity_ activity;

    HabitItemClickListener(UserHabitListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long itemId) {
        this.activity.onHabitItemClick(index);
    }
}
