/*
 * Forwards a tap on a drug row to loadMedicine with the row's position, which then fetches that
 * drug's detail.
 */
package com.velnotra.health.home;

import android.view.View;
import android.widget.AdapterView;

class MedicineItemClickListener implements AdapterView.OnItemClickListener {
	final MedicineListFragmentBinding fragment;

	MedicineItemClickListener(MedicineListFragmentBinding fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.loadMedicine(position);
    }

}
