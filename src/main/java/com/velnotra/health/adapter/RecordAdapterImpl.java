/*
 * Builds a RecordAdapter through create, copying the context into the inherited field and calling
 * reset for an empty list.
 */
package com.velnotra.health.adapter;

import android.content.Context;

public final class RecordAdapterImpl extends RecordAdapter {
	private Context appContext;

	private RecordAdapterImpl(Context context) {
		super(context);
		this.appContext = context;
		initialize();
	}

	public static RecordAdapterImpl create(Context context) {
		return new RecordAdapterImpl(context);
	}

	private void initialize() {
		this.context = appContext;
		reset();
	}

}
