/*
 * Holds widget references for a DoctorDetailView, kept together with the owning view passed to the
 * constructor; this class assigns only owner, and the widget fields start null.
 */
package com.velnotra.health.adapter;

import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.view.FlowLayout;

class ViewHolder {
		final DoctorDetailView owner;
		ViewHolder(DoctorDetailView owner) {
		this.owner = owner;
	}
		LinearLayout detailLayout;
		LinearLayout container;
		RatingBar ratingBar;
		PullToRefreshListView listView;
		FlowLayout tagLayout;
		RatingBar effectBar;
		RatingBar attitudeBar;
		CheckedTextView checkBox;

	}
