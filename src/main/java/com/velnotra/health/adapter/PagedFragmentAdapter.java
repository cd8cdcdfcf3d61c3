/*
 * Splits a list of strings into pages of 12 and serves each page as a SymptomTagFragment, handing
 * the fragment this adapter.
 */
package com.velnotra.health.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velnotra.health.home.SymptomTagFragment;
import com.velnotra.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class PagedFragmentAdapter extends FragmentPagerAdapter {

	private String title;
	List<String> items;
	private int pageCount;

	public PagedFragmentAdapter(FragmentManager fm, List<String> items) {
		super(fm);
		this.items = items;
		if (CommonUtil.isListEmpty(items)) {
			pageCount = 0;
		} else {
			// Ceiling of size over 12: 24 items give 2 pages, and 25 items give 2 + 1 = 3 pages.
			pageCount = items.size() % 12 == 0 ? items.size() / 12 : items.size() / 12 + 1;
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int getCount() {

		return pageCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		// Pages have no titles.
		return null;
	}

	@Override
	public Fragment getItem(int position) {
		SymptomTagFragment tagFragment = null;
		// When everything fits on one page, the whole list is passed on without copying.
		if (position == 0 && items.size() <= 12) {
			tagFragment = SymptomTagFragment.newInstance(items, this);
		} else {
			int start = 0;
			int end = 0;
			// The last page runs to the final item: with 25 items, position 2 gives start 24 and
			// end 24.
			if (position == pageCount - 1) {
				start = position * 12;
				end = items.size() - 1;
			} else {
				start = position * 12;
				end = start + 12 - 1;
			}
			List<String> data = new ArrayList<String>();

			// end is inclusive, so a full page covers start to start + 11.
			for (int i = start; i <= end; ++i) {
				data.add(items.get(i));
			}

			tagFragment = SymptomTagFragment.newInstance(data, this);
		}
		return tagFragment;
	}
}
