/*
 * List item click listener that holds a DoctorDetailView reference; its onItemClick ignores the
 * parent, view, position and id it receives.
 */
package com.velnotra.health.adapter;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorDetailView owner;

    EmptyItemClickListener(DoctorDetailView owner) {

        super();
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
