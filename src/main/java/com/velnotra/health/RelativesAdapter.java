/*
 * Feeds the relatives list of QueryObjectSelectActivity. Each row is an ObjectInfoView bound to
 * one QueryObject. The row's edit mode and check mark are worked out from the activity's menu item
 * and its selected object. Binding a row also keeps activity_.selected in line with the list,
 * pointing it at the matching list object or clearing it.
 */
package com.velnotra.health;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velnotra.data.entity.QueryObject;

/**
 * Adapter that reads activity_.objects directly and keeps no copy, so count and rows always
 * follow that list.
 */
class RelativesAdapter extends BaseAdapter {

    final QueryObjectSelectActivity activity_;

    RelativesAdapter(QueryObjectSelectActivity activity) {
        activity_ = activity;
    }

    @Override
    public int getCount() {
        return activity_.objects.size();
    }

    public QueryObject getRelativeAt(int position) {
        return activity_.objects.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getRelativeAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ObjectInfoView itemView;
        // A recycled row is cast straight to ObjectInfoView, which holds because this adapter only
        // ever returns ObjectInfoView rows.
        if (convertView != null) {
            itemView = (ObjectInfoView) convertView;
        } else {
            itemView = ObjectInfoViewInflated.build(activity_);
        }

        // Edit mode is read from the edit menu item: it is on when the title equals the complete
        // string.
        boolean isEditable = false;
        if (activity_.editItem != null && activity_.editItem.getTitle().equals(
                activity_.getText(R.string.complete))) {
            isEditable = true;
        }

        boolean checked = false;
        QueryObject relative = getRelativeAt(position);
        // A row matches the selection when time, sex and age in months are all equal. With the
        // same time but a different sex, selected is cleared.
        if (activity_.selected != null
                && activity_.selected.getTimeInMillius() == relative.getTimeInMillius()) {
            if (activity_.selected.getSex() == relative.getSex() &&
                    activity_.selected.getAgeMonth() == relative.getAgeMonth()) {
                // In edit mode no row is shown checked, not even the selected one.
                checked = !isEditable;
                // selected is swapped for the list's own instance, so later reads see the object
                // held in the list.
                activity_.selected = getRelativeAt(position);
            } else {
                activity_.selected = null;
            }
        }

        QueryObject currentRelative = getRelativeAt(position);
        itemView.bind(currentRelative, isEditable, checked);

        return itemView;
    }
}
