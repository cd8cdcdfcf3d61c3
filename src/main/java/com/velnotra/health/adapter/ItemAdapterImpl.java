/*
 * Factory for ItemAdapter that stores the context and creates the empty item list; the private
 * constructor makes create the only way to get one.
 */
package com.velnotra.health.adapter;

import android.content.Context;

public final class ItemAdapterImpl extends ItemAdapter {
	
	private Context hostContext;
	
	private ItemAdapterImpl(Context context) {
		this.hostContext = context;
		setupContext();
	}

	public static ItemAdapterImpl create(Context context) {
		return new ItemAdapterImpl(context);
	}
	
	private void setupContext() {
		context = hostContext;
		// This must run before any add, clear or count, because items starts out null.
		initItems();
	}
}
