/*
 * ScrollView that passes every change of scroll position, after the framework has handled it, to
 * an optional listener with the new and old offsets.
 */
package com.velnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NoScrollView extends ScrollView {
	
	private OnScrollChangedListener scrollListener = null;

	public NoScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollListener!=null){
			scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
		}
	}
	
	/**
	 * Gets the view itself, the new left and top scroll offsets (l, t) and the previous ones
	 * (oldl, oldt).
	 */
	public interface OnScrollChangedListener{
		void onScrollChanged2(NoScrollView scrollView, int l, int t, int oldl,int oldt);
	}
	
}
