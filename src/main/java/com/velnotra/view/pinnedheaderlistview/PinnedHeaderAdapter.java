/*
 * Flattens the sections a subclass describes into one list, where each section is a header row
 * followed by its item rows. getCount and both position lookups walk the sections from the first
 * one on every call. getView, getItem, getItemId and getItemViewType use those lookups to map a
 * flat position back to a section and an index inside it.
 */
package com.velnotra.view.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的适配器：每组先是组头，再是组内各行。
 * <p/>
 * Subclasses give the sections; this class lays them out as list rows (view type 0 for a header,
 * 1 for an item) and tells PinnedHeaderListView which section a row belongs to.
 */
public abstract class PinnedHeaderAdapter extends BaseAdapter {

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getHeaderView(int section, View convertView, ViewGroup parent);

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    @Override
    public final int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // Each section adds one header row plus its items, e.g. counts 2 and 3 give 7 rows.
            count += 1 + getCountForSection(section);
        }
        return count;
    }

    /**
     * Section of the row at position.
     */
    public final int getSectionForPosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // end is the first row past this section. With counts 2 and 3, rows 0 to 2 are section
            // 0 and rows 3 to 6 are section 1, so position 4 is in section 1.
            int end = start + 1 + getCountForSection(section);
            if (position < end) {
                return section;
            }
            start = end;
        }
        // A position past the last row falls back to the last section, or to -1 when there are no
        // sections.
        return getSectionCount() - 1;
    }

    /**
     * Position of the row within its section, -1 for the section's header.
     */
    public final int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + 1 + getCountForSection(section);
            if (position < end) {
                // Subtracting the header row: position 4, with section 1 starting at 3, gives
                // index 0, and position 3 gives -1.
                return position - start - 1;
            }
            start = end;
        }
        return -1;
    }

    public final boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public final Object getItem(int position) {
        return isSectionHeader(position) ? null
                : getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        return isSectionHeader(position) ? -1
                : getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, so the list recycles header views and
        // item views separately.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }
}
