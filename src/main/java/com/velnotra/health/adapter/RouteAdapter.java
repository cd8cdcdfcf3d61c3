/*
 * List adapter over searched locations with a shared reference point. Each row receives its
 * location, its position and that point, which it uses for the index label, the distance and the
 * route button. setRoutes replaces all entries, and getItems exposes the backing list itself.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mapapi.model.LatLng;
import com.velnotra.data.entity.SearchLocation;

import java.util.ArrayList;
import java.util.List;

public class RouteAdapter extends BaseAdapter {
	
	Context context;
	
	List<SearchLocation> items;
	
	private LatLng location;

	public SearchLocation getRoute(int position) {
	    return items.get(position);
	}
	
	void initItems() {
		items = new ArrayList<SearchLocation>();
	}
	
	/**
	 * Not followed by notifyDataSetChanged; rows pick up the new point on their next bind.
	 */
	public void setLocation(LatLng location){
		this.location = location;
	}
	
	public void setRoutes(List<SearchLocation> patients){
		// Null or empty input is ignored, so the previous routes stay on screen.
		if(patients==null||patients.size()==0){
			return;
		}
		items.clear();
		items.addAll(patients);
		notifyDataSetChanged();
	}
	
	public List<SearchLocation> getItems(){
		return this.items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getRoute(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RouteItemView item;
		if (convertView == null) {
			item = RouteItemViewImpl.create(context);
		} else {
			item = (RouteItemView) convertView;
		}
		item.bind(getRoute(position),position,location);
		return item;
	}
}
