/*
 * Builds a DoctorAdapter through create, copying the context into the inherited field and calling
 * reset so the list exists before use.
 */
package com.velnotra.health.adapter;

import android.content.Context;

public final class DoctorAdapterImpl extends DoctorAdapter {
	private Context context3;

	private DoctorAdapterImpl(Context context3) {
		this.context3 = context3;
		initialize();
	}

	public static DoctorAdapterImpl create(Context context3) {
		return new DoctorAdapterImpl(context3);
	}

	private void initialize() {
		this.context = context3;
		reset();
	}

}
