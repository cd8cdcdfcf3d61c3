/*
 * Backs a list of ExamineItem rows, each drawn by a recycled DoctorItemView. The list is created
 * by reset, which the subclass calls on construction; rows are added by addDoctors or swapped by
 * replaceDoctors.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velnotra.client.model.ExamineItem;
import com.velnotra.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class DoctorAdapter extends BaseAdapter {
	Context context;
	private List<ExamineItem> doctors;

	public ExamineItem getDoctor(int pos) {
		return doctors.get(pos);
	}

	/**
	 * Must run before any add or replace, since those use the list without a null check.
	 */
	void reset() {
		doctors = new ArrayList<ExamineItem>();
	}

	public void addDoctors(List<ExamineItem> list) {
		// An empty or null list changes nothing and skips the redraw.
		if (!CommonUtil.isListEmpty(list)) {
			doctors.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * An empty result leaves the current rows in place rather than clearing them.
	 */
	public void replaceDoctors(List<ExamineItem> list) {
		if (!CommonUtil.isListEmpty(list)) {
			doctors.clear();
			doctors.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return doctors == null ? 0 : doctors.size();
	}

	@Override
	public Object getItem(int pos) {
		return getDoctor(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		DoctorItemView itemView;
		// Reuses the recycled row when offered and only inflates a new one otherwise.
		if (view == null) {
			itemView = InjectedDoctorItemView.create(context);
		} else {
			itemView = (DoctorItemView) view;
		}
		itemView.bindItem(getDoctor(pos),pos);
		return itemView;
	}
}
