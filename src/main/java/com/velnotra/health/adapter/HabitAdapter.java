/*
 * Adapter whose rows each bind one string map. adapterContext must be set and initItems called
 * before use, since habits starts null and getCount reads it directly.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 习惯列表：每项一个 Map（text、isCheck "true"/"false"、icon 图片地址）。getHabits 返回的就是
 * 列表本身，改动后 notifyDataSetChanged 即可显示。
 */
public class HabitAdapter extends BaseAdapter {
    Context adapterContext;

    private List<Map<String, String>> habits;

    /**
     * Replaces the list, so a list obtained earlier from getHabits is no longer the one shown.
     */
    void initItems() {
        habits = new ArrayList<Map<String, String>>();
    }

    public List<Map<String, String>> getHabits() {
        return habits;
    }

    @Override
    public int getCount() {
        return habits.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return habits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // instanceof is false for null, so a missing convertView and one of another type both lead
        // to a new SimpleCheckTextItemView.
        CheckableMapItemView itemView = convertView instanceof CheckableMapItemView
                ? (CheckableMapItemView) convertView : SimpleCheckTextItemView.create(adapterContext);
        itemView.bind(getItem(position));
        return itemView;
    }
}
