/*
 * List adapter over plain strings with one check flag shared by all rows: when the flag is true
 * every row shows its check icon, and when false its arrow. addItems appends strings and sets the
 * flag, clearItems empties the list, and getItems returns the backing list itself.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectableStringAdapter extends BaseAdapter {
	
	Context context;
	
	List<String> items;

	boolean checked;
	
	public String getText(int position) {
	    return items.get(position);
	}
	
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}
	
	void initItems() {
		items = new ArrayList<String>();
	}
	
	public void addItems(Collection<String> olds,boolean checked){
		// The flag is stored even when the collection is null or empty, but then no refresh is
		// triggered.
		this.checked = checked;
		if(olds==null||olds.size()==0){
			return;
		}
		items.addAll(olds);
		notifyDataSetChanged();
	}
	
	public List<String> getItems(){
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectableStringItemView item;
		if (convertView == null) {
			item = SelectableStringItemViewImpl.create(context);
		} else {
			item = (SelectableStringItemView) convertView;
		}
		item.bind(getText(position), checked);
		return item;
	}
}
