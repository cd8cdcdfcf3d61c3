/*
 * Holds each FlowLayout child's margins and optional gravity, read from the FlowLayout_Layout
 * styleable when inflated from XML; FlowLayout reads the gravity in onLayout.
 */
package com.velnotra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.velnotra.health.R;

/**
 * Layout params of a FlowLayout child: margins plus android:layout_gravity, which places the
 * child up or down within its line (-1: the FlowLayout's own gravity decides).
 */
public class FlowLayoutParams extends ViewGroup.MarginLayoutParams {

    public int gravity = -1;

    public FlowLayoutParams(int width, int height) {
        super(width, height);
    }

    public FlowLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_Layout);
        // A missing attribute gives -1, so the FlowLayout's own gravity applies.
        gravity = a.getInt(R.styleable.FlowLayout_Layout_android_layout_gravity, -1);
        a.recycle();
    }

    public FlowLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
