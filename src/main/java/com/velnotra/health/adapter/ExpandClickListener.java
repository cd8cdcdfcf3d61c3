/*
 * Toggles one comment row between expanded and collapsed. The comment's visible flag records the
 * state, so RecentItemView.bind restores it when the row is reused.
 */
package com.velnotra.health.adapter;

import android.view.View;

import com.velnotra.client.model.Comment;
import com.velnotra.util.StringUtils;

class ExpandClickListener implements View.OnClickListener {
	final RecentItemView itemView;
	final Comment comment;

	ExpandClickListener(RecentItemView itemView, Comment comment) {
		this.itemView = itemView;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// Expanding shows up to 200 lines and the extra layout, hides the rating bar, and allows a
		// longer name: a 9-character name becomes its first 7 plus "...".
		if (!comment.isVisible()) {
			itemView.subtitleView.setMaxLines(200);
			itemView.expandLayout.setVisibility(View.VISIBLE);
			itemView.ratingBar.setVisibility(View.GONE);
			String str = comment.getUserName();
			if (StringUtils.isNotEmpty(str) && (str.length() > 8))
				str = str.substring(0, 7) + "...";
			itemView.titleView.setText(str);
		} else {
			// Collapsing returns to 3 lines; names over 6 characters keep their first 6 plus
			// "...".
			itemView.subtitleView.setMaxLines(3);
			itemView.expandLayout.setVisibility(View.GONE);
			itemView.ratingBar.setVisibility(View.VISIBLE);

			String str = comment.getUserName();
			if (StringUtils.isNotEmpty(str) && (str.length() > 6))
				str = str.substring(0, 6) + "...";
			itemView.titleView.setText(str);

		}
		// Flipped only after the views are updated, since both branches read the old value.
		comment.setVisible(!comment.isVisible());

	}

}
