/*
 * Click listener that keeps a DoctorDetailView reference and does nothing when clicked.
 */
package com.velnotra.health.adapter;

import android.view.View;

class EmptyClickListener  implements View.OnClickListener {
    final DoctorDetailView owner;


    EmptyClickListener(DoctorDetailView owner) {

        super();
        this.owner = owner;
    }

    public void onClick(View v) {

    }
}
