/*
 * One comment row showing user name, time, text and rating, with a collapsed and an expanded state
 * held in the comment's visible flag. Child views are filled in by RecentItemViewImpl; bind sets
 * the views from the flag and attaches an ExpandClickListener that toggles it.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotra.client.model.Comment;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.StringUtils;

class RecentItemView extends LinearLayout {

	Context context;

	TextView titleView;

	TextView infoView;

	TextView subtitleView;

	RelativeLayout expandLayout;
	RatingBar ratingBar;
	RatingBar starRatingBar;

	public RecentItemView(Context context) {
		super(context);
		this.context = context;
		CommonUtil.logInfo("Test", "context:" + context);
	}

	public void bind(final Comment comment, int position) {

		String str = comment.getUserName();

		// Collapsed names over 6 characters keep 6 plus "..."; expanded names over 8 keep 7 plus
		// "...".
		if (!comment.isVisible()) {
			if (StringUtils.isNotEmpty(str) && (str.length() > 6))
				str = str.substring(0, 6) + "...";
		} else {
			if (StringUtils.isNotEmpty(str) && (str.length() > 8))
				str = str.substring(0, 7) + "...";
		}
		titleView.setText(str);
		infoView.setText(comment.getCommTime());
		subtitleView.setText(comment.getCommentDesc());
		
		// Both bars show the star level divided by ten; 35 shows 3.5.
		starRatingBar.setRating(comment.getStarLevel()/10.0f);
		ratingBar.setRating(comment.getStarLevel()/10.0f);

		// Expanded shows the extra layout, hides ratingBar and allows 200 lines instead of 3.
		expandLayout.setVisibility(comment.isVisible() ? View.VISIBLE
				: View.GONE);
		ratingBar.setVisibility(comment.isVisible() ? View.GONE : View.VISIBLE);

		subtitleView.setMaxLines(comment.isVisible() ? 200 : 3);

		// A new listener is attached on every bind so a reused row acts on its current comment.
		subtitleView.setOnClickListener(new ExpandClickListener(this, comment));
	}

}
