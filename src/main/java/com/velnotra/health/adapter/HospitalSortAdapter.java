/*
 * Adapter over string maps with one row per map, plus calls to append a batch or to clear
 * everything. Each row is a MapTextView, either created from context or reused from convertView,
 * and is rebound to the map at its position. Every change that takes effect notifies the list.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter over string maps. context and items stay null until a subclass sets context and calls
 * initItems.
 */
public class HospitalSortAdapter extends BaseAdapter {

	Context context;
	List<Map<String, String>> items;

	/**
	 * A position outside 0 to getCount()-1 throws IndexOutOfBoundsException from the list.
	 */
	public Map<String, String> getItemMap(int position) {
		return items.get(position);
	}

	/**
	 * Must run before any other method here. getCount and addItems read items directly.
	 */
	void initItems() {
		items = new ArrayList<Map<String, String>>();
	}

	public void addItems(List<Map<String, String>> mapList) {
		// A null or empty list changes nothing and sends no change notification.
		if (mapList != null && mapList.size() > 0) {
			items.addAll(mapList);
			notifyDataSetChanged();
		}
	}

	/**
	 * Notifies even when items was already empty, so the list redraws on every call.
	 */
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id no longer matches the same map after items are
		// cleared or added in front.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MapTextView view = null;
		// A recycled convertView is cast to MapTextView, so this adapter must only ever be given
		// its own rows back.
		if (convertView == null) {
			// A new row is created only when there is none to reuse.
			view = InjectedMapTextView.create(context);
		} else {
			view = (MapTextView) convertView;
		}
		view.bindItem(getItemMap(position));
		return view;
	}
}
