/*
 * List adapter for examination records. Records are appended through addRecords, and getView gives
 * each row its record, its position, this adapter and the two class-wide view maps. context must
 * be set and initLists called before use, because items starts null and getView creates new rows
 * from context. Rows are reused through convertView and rebound on every call.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.velnotra.client.model.ExamineItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List adapter over examination records. Build it through ExamineRecordAdapterImpl.create so the
 * lists exist before the first getCount or getView.
 */
public class ExamineRecordAdapter extends BaseAdapter {
	
	/**
	 * Used to create new rows; it stays null until a subclass assigns it.
	 */
	Context context;
	
	List<ExamineItem> items;
	/**
	 * Both maps are static, so every instance shares them. Each initLists call replaces them for
	 * all adapters at once.
	 */
	public static Map<Integer,CheckedTextView> checkedViews;
	public static Map<Integer,TextView> textViews;
	
	public ExamineItem getRecord(int position) {
	    return items.get(position);
	}
	
	/**
	 * Any records added earlier are dropped along with the maps, so a second call leaves the list
	 * empty.
	 */
	void initLists() {
		items = new ArrayList<ExamineItem>();
		checkedViews = new HashMap<Integer,CheckedTextView>();
		textViews = new HashMap<Integer,TextView>();
	}
	
	/**
	 * Null or empty input is ignored and triggers no refresh. Otherwise records are appended after
	 * the existing ones.
	 */
	public void addRecords(List<ExamineItem> olds){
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
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordItemView recordItem;
		if (convertView == null) {
			recordItem = InjectedRecordItemView.create(context);
		} else {
			recordItem = (RecordItemView) convertView;
		}
		// Every row receives the same class-wide maps along with this adapter.
		recordItem.bindRecord(textViews, checkedViews,getRecord(position), position, this);
		return recordItem;
	}
}
