/*
 * Forwards a tap on a row of the relatives list to UserRelativesListActivity_.selectItem with the
 * row position; the tapped view and the row id are not used.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.AdapterView;

class RelativesItemClickListener implements AdapterView.OnItemClickListener {

    final UserRelativesListActivity_ relativesListActivity_;

    RelativesItemClickListener(UserRelativesListActivity_ activity) {
        relativesListActivity_ = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        relativesListActivity_.selectItem(i);
    }
}
