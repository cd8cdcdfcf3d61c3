/*
 * Backs a list of Hospital rows drawn by recycled HospitalItemViewImpl views, passing the current
 * keyword to each row.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velnotra.client.model.Hospital;
import com.velnotra.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter extends BaseAdapter {
	
	Context context;
	/**
	 * Created by reset, which the subclass calls on construction; the add and clear methods do not
	 * check it for null.
	 */
	private List<Hospital> hospitals;
	private String keyword;

	public Hospital getHospital(int pos) {
		return hospitals.get(pos);
	}

	void reset() {
		hospitals = new ArrayList<Hospital>();
	}
	
	/**
	 * Takes no redraw of its own; the new keyword reaches rows as they are next bound.
	 */
	public void setKeyword(String query){
		keyword = query;
	}

	public void addHospitals(List<Hospital> list) {
		// Empty or null lists are ignored, so nothing is redrawn.
		if (!CommonUtil.isListEmpty(list)) {
			hospitals.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	public void clear() {
		hospitals.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return hospitals == null ? 0 : hospitals.size();
	}

	@Override
	public Object getItem(int pos) {
		return getHospital(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		HospitalItemView itemView;
		if (view == null) {
			itemView = HospitalItemViewImpl.create(context);
		} else {
			itemView = (HospitalItemView) view;
		}
		// The keyword goes to every row as its query, which handleClick passes on as the selected
		// clinic.
		itemView.bind(keyword,getHospital(pos), pos);

		return itemView;
	}
}
