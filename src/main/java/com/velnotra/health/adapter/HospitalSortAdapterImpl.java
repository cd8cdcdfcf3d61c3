/*
 * Factory subclass that returns a HospitalSortAdapter with its context already set and its list
 * already created.
 */
package com.velnotra.health.adapter;

import android.content.Context;

/**
 * The constructor is private, so create() is the only way to get one. It leaves context and items
 * ready for use.
 */
public final class HospitalSortAdapterImpl extends HospitalSortAdapter {
	
	/**
	 * The context given to create; it is copied into the inherited field during construction.
	 */
	private Context hostContext;
	
	private HospitalSortAdapterImpl(Context context) {
		this.hostContext = context;
		setupContext();
	}

	public static HospitalSortAdapterImpl create(Context context) {
		return new HospitalSortAdapterImpl(context);
	}
	
	/**
	 * Sets the inherited context before initItems, so the adapter never exists with a null list.
	 */
	private void setupContext() {
		context = hostContext;
		initItems();
	}
}
