/*
 * List adapter over Disease items, drawing every row as one of three kinds chosen by viewType:
 * symptoms for 0, progress for 1, summary for 2. Each kind is created through its generated create
 * method, and recycled rows are cast back to that kind. items is null until initItems runs, so the
 * adapter must be built in a way that calls it before any list method is used.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.velnotra.client.model.Disease;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends  BaseAdapter{

	Context context;
	List<Disease> items;
	/**
	 * Set once per adapter; a recycled convertView is cast to the class of the current viewType,
	 * so changing it while rows are on screen would cast a row of the other kind.
	 */
	int viewType;
	
	public Disease getItemAt(int position){
		return items.get(position);
	}
	
	
	void initItems() {
		items = new ArrayList<Disease>();
	}
	
	public void addItems(List<Disease> result){
		// A null or empty result returns without a refresh.
		if(result == null || result.size() ==0 ) return ;
		items.addAll(result);
		notifyDataSetChanged();
	}
	
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}
	
	public List<Disease> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so the ids are not stable across clears and additions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LinearLayout view = null;
		if(viewType == 0) {
			SymptomView symView = null;
			if (convertView == null) {

				symView = InjectedSymptomView.create(context);
				view = symView;
			} else {
				symView = (SymptomView) convertView;
				view = symView;
			}
			// The same recycled view is rebound to the item at the new position.
			symView.bindSymptoms(getItemAt(position));
		} else if(viewType == 1) {
			ProgressItemView progressView = null;
			if(convertView == null){
				progressView = ProgressItemViewImpl.create(context);
				view = progressView;
			} else {
				progressView = (ProgressItemView) convertView;
				view = progressView;
			}
			progressView.bind(getItemAt(position));
		} else if(viewType == 2){
			SummaryView sumView = null;
			if (convertView == null) {

				sumView = InjectedSummaryView.create(context);
				view = sumView;
			} else {
				sumView = (SummaryView) convertView;
				view = sumView;
			}
			sumView.bindSummary(getItemAt(position));
		}
		

		return view;
	}


}
