/*
 * Draws the circle drawable as an inline icon inside the indicator text of DiseaseDetailActivity2.
 */
package com.velnotra.health;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

class IconImageSpan extends DynamicDrawableSpan {
	final DiseaseDetailActivity2 activity;

	IconImageSpan(DiseaseDetailActivity2 activity, int align) {
		super(align);
		this.activity = activity;
	}

	@Override
	public Drawable getDrawable() {
		Drawable d = activity.getResources().getDrawable(R.drawable.circle);
		// Both bounds use the minimum width, so the icon is a square of that width.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumWidth());
		return d;
	}
}
