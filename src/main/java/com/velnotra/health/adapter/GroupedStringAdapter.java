/*
 * Two-level string adapter for an expandable list: group names live in one list, and each group's
 * child names sit in a parallel list of lists at the same index. setGroups must run first to size
 * the child lists; setChildren then fills one group, and both call notifyDataSetChanged. Rows at
 * both levels are GroupItemView instances, reused when the list hands one back and rebound each
 * time.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupedStringAdapter extends BaseExpandableListAdapter {
	
	Context context;
	
	List<String> groups;
	
	List<List<String>> children;
	
	public String getGroupName(int groupPosition) {
	    return groups.get(groupPosition);
	}
	
	public String getChildName(int groupPosition,int childPosition) {
	    return children.get(groupPosition).get(childPosition);
	}
	
	/**
	 * Must run before any other call, since every method reads these lists.
	 */
	void initLists() {
		groups = new ArrayList<String>();
		children = new ArrayList<List<String>>();
	}
	
	public void setGroups(List<String> groupNames){
		groups.clear();
		groups.addAll(groupNames);
		// Child lists at existing indexes are cleared and reused, and new ones are appended. Lists
		// past the new group count stay but are never read, because counts come from groups.
		// Example: replacing 3 old groups with 2 clears children 0 and 1 and keeps 2.
		for(int i=0;i<groupNames.size();i++){
			if(i<children.size()){
				children.get(i).clear();
			}else {
				children.add(new ArrayList<String>());
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * groupIndex must be below the number of child lists set up by setGroups.
	 */
	public void setChildren(List<String> childNames,int groupIndex){
		children.get(groupIndex).clear();
		children.get(groupIndex).addAll(childNames);
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildName(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,  boolean isLastChild, View convertView, ViewGroup parent) {
		GroupItemView item;
		if (convertView == null) {
			item = GroupItemViewImpl.create(context);
		} else {
			item = (GroupItemView) convertView;
		}
		item.bind(getChildName(groupPosition, childPosition),false);
		return item;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupName(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupItemView item;
		if (convertView == null) {
			item = GroupItemViewImpl.create(context);
		} else {
			item = (GroupItemView) convertView;
		}
		item.bind(getGroupName(groupPosition),true);
		return item;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
