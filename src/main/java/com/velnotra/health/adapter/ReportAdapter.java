/*
 * List adapter over medicine entries with one ReportItemView per row, reusing a recycled row when
 * one is given and rebinding it. Items only grow: addReports appends, and no method removes
 * entries.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velnotra.client.model.MedicineInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseAdapter {
	
	Context context;
	
	List<MedicineInfo> items;
	
	public MedicineInfo getReport(int position) {
	    return items.get(position);
	}
	
	/**
	 * Must run before use; ReportAdapterImpl's factory calls it.
	 */
	void initItems() {
		items = new ArrayList<MedicineInfo>();
	}
	
	public void addReports(List<MedicineInfo> olds){
		// Null or empty input returns without notifying, leaving the list unchanged.
		if(olds==null||olds.size()==0){
			return;
		}
		items.addAll(olds);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getReport(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportItemView item;
		if (convertView == null) {
			item = ReportItemViewImpl.create(context);
		} else {
			item = (ReportItemView) convertView;
		}
		item.bind(getReport(position));
		return item;
	}
}
