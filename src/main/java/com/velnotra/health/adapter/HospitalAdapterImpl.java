/*
 * Builds a HospitalAdapter through create, copying the context into the inherited field and
 * calling reset so the list exists before use.
 */
package com.velnotra.health.adapter;

import android.content.Context;

public final class HospitalAdapterImpl extends HospitalAdapter {
	private Context context2;

	private HospitalAdapterImpl(Context context2) {
		this.context2 = context2;
		initialize();
	}

	public static HospitalAdapterImpl create(Context context2) {
		return new HospitalAdapterImpl(context2);
	}

	private void initialize() {
		this.context = context2;
		reset();
	}
}
