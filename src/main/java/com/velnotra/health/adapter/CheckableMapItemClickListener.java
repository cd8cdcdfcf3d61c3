/*
 * Toggles a checkable row on tap, records the new state in the row's map and then reports that map
 * to the selecting activity.
 */
package com.velnotra.health.adapter;

import android.view.View;

import com.velnotra.health.HabitSelectActivity;

import java.util.Map;

class CheckableMapItemClickListener implements View.OnClickListener {
  final CheckableMapItemView owner;

  final Map data;

  final HabitSelectActivity listener;

  CheckableMapItemClickListener(CheckableMapItemView p, Map map, HabitSelectActivity habitSelectActivity) {
    owner = p;
    data = map;
    listener = habitSelectActivity;
  }

  @Override
  public void onClick(View view) {
    owner.checkBox.setChecked(!owner.checkBox.isChecked());
    // Stored as the text "true" or "false" so that bind restores it when the row is reused. It is
    // written before the callback so the activity sees the new state.
    data.put("isCheck", String.valueOf(owner.checkBox.isChecked()));
    listener.onHabitSelected(data);
  }
}
