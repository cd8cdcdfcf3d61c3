/*
 * Backs a list of Comment rows drawn by recycled RecentItemViewImpl views, either appended in bulk
 * or added one at a time at the top.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velnotra.client.model.Comment;
import com.velnotra.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter {

	Context context;

	private List<Comment> records;

	public RecordAdapter(Context context) {
		this.context = context;
		// The list is always created here; reset in the subclass then replaces it with a fresh
		// empty one.
		if (records == null) {
			records = new ArrayList<Comment>();
		}
	}

	public Comment getRecord(int pos) {
		return records.get(pos);
	}

	void reset() {
		records = new ArrayList<Comment>();
	}

	/**
	 * Keeps at most 7 rows when adding one: with 7 present, the last is dropped and the new
	 * comment goes to the top, leaving 7.
	 */
	public void addRecord(Comment item) {

		//一次只显示7条
		if (records.size() > 6) {
			records.remove(records.size() - 1);
		}
		records.add(0, item);
		notifyDataSetChanged();
	}

	public void addRecords(List<Comment> comments) {
		if (!CommonUtil.isListEmpty(comments)) {
			// Bulk adds skip the 7-row limit, and empty or null lists are ignored.
			records.addAll(comments);
			notifyDataSetChanged();
		}
	}

	public void clear() {
		records.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int pos) {
		return getRecord(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		RecentItemView recentItemView;
		if (view == null) {
			recentItemView = RecentItemViewImpl.create(context);
		} else {
			recentItemView = (RecentItemView) view;
		}
		recentItemView.bind(getRecord(pos), pos);

		return recentItemView;
	}
}
