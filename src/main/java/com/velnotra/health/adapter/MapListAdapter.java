/*
 * Backs a checkable list in which each row is a map with "text" and "isCheck" entries, drawn by
 * recycled CheckItemView rows.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapListAdapter extends BaseAdapter {
	public Map<String, String> getEntry(int pos) {
		return items.get(pos);
	}

	Context context;
	/**
	 * Created by reset; getCount and addItem assume it is not null.
	 */
	List<Map<String, String>> items;

	void reset() {
		items = new ArrayList<Map<String, String>>();
	}

	/**
	 * isCheck is stored as the string "true" or "false". No redraw happens here, unlike clear, so
	 * callers notify after adding.
	 */
	public void addItem(String text, boolean isChecked) {
		Map<String, String> map = new HashMap<String, String>(2);
		map.put("text", text);
		map.put("isCheck", String.valueOf(isChecked));
		items.add(map);

	}

	public void clear() {
		
		items.clear();
		notifyDataSetChanged();
		
	}
	
	/**
	 * Returns the live list, so changes made through it show on the next redraw.
	 */
	public List<Map<String, String>> getItems() {
		return this.items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return getEntry(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		CheckItemView itemView;
		if (view == null) {
			itemView = InjectedCheckItemView.create(context);
		} else {
			itemView = (CheckItemView) view;
		}
		Map<String, String> entry = getEntry(pos);
		itemView.bindItem(entry);
		return itemView;
	}
}
