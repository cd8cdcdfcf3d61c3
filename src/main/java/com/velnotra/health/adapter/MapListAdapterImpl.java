package com.velnotra.health.adapter;

import android.content.Context;

/**
 * The constructor is private, so create() is the only way to get one. It leaves context and items
 * ready for use.
 */
public final class MapListAdapterImpl extends HospitalSortAdapter {
	
	private Context hostContext;
	
	private MapListAdapterImpl(Context context) {
		this.hostContext = context;
		setupContext();
	}

	public static MapListAdapterImpl create(Context context) {
		return new MapListAdapterImpl(context);
	}
	
	/**
	 * Sets the inherited context before initItems, so the adapter never exists with a null list.
	 */
	private void setupContext() {
		context = hostContext;
		initItems();
	}
}
