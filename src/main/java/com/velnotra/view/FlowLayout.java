/*
 * Lays out children in rows that wrap at the available width. onMeasure measures every visible
 * child with unbounded height, then walks the lines with lineEnd: every line adds to numLines and
 * trueHeight, but only the first maxLines add to the measured size. onLayout splits the lines
 * again against its final width and places each child. lineEnd, lineWidth, lineHeight and
 * outerWidth all count a child's margins plus spacing, and GONE children as zero width and no
 * height. onMeasure must run before onLayout and the getters, since they read measured sizes.
 */
package com.velnotra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velnotra.health.R;

/**
 * 流式布局：子控件从左到右排列，一行放不下时换行。
 * <p/>
 * android:gravity places each line left, centred or right and the children up or down within
 * their line. setLines(n) shows only the first n lines; getNumLines() and getTrueHeight() give
 * the lines and the height that all children need.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Used when android:gravity is absent, and for any child whose FlowLayoutParams.gravity is -1.
     */
    int gravity = Gravity.LEFT | Gravity.TOP;

    /** room after each child, to its right and below it (app:spacing) */
    int spacing;

    /** lines shown, 0 for all */
    int maxLines;

    /**
     * Results of the last onMeasure, read by getNumLines and getTrueHeight; both are zero before
     * the first measure.
     */
    int numLines;
    int trueHeight;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyle, 0);
        gravity = a.getInt(R.styleable.FlowLayout_android_gravity, gravity);
        spacing = a.getDimensionPixelSize(R.styleable.FlowLayout_spacing, 0);
        a.recycle();
    }

    /**
     * Shows at most lines lines; the children of later lines are cut off.
     */
    public void setLines(int lines) {
        // 0 or a negative count shows every line, since onMeasure tests maxLines <= 0.
        maxLines = lines;
        // Only the measured height shrinks; onLayout still places the children of every line,
        // below the measured bottom.
        requestLayout();
    }

    /**
     * Lines that all children need, as of the last measure.
     */
    public int getNumLines() {
        return numLines;
    }

    /**
     * Height with every line shown, padding included, as of the last measure.
     */
    public int getTrueHeight() {
        return trueHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit every child lands on one line; otherwise lines wrap at the inner
        // width between the paddings.
        int lineLimit = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        // Unbounded height lets each child report its natural height; lineHeight then takes the
        // tallest child of each line.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Passing the parent's width spec makes the child's margins and this layout's
                // padding come off the width a child may take.
                measureChildWithMargins(child, widthMeasureSpec, 0, childHeightSpec, 0);
            }
        }

        int lines = 0;
        int allLinesHeight = 0;
        int shownHeight = 0;
        int widest = 0;
        for (int start = 0; start < count; ) {
            int end = lineEnd(start, lineLimit);
            int lineHeight = lineHeight(start, end);
            // A trailing run of GONE children forms a line with no width or height; skipping it
            // keeps numLines from counting an empty line.
            if (lineHeight > 0 || lineWidth(start, end) > 0) {
                lines++;
                allLinesHeight += lineHeight;
                // Only the shown lines set the wrap_content width and height, while trueHeight
                // still counts every line.
                if (maxLines <= 0 || lines <= maxLines) {
                    shownHeight += lineHeight;
                    widest = Math.max(widest, lineWidth(start, end));
                }
            }
            start = end;
        }
        numLines = lines;
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        trueHeight = allLinesHeight + verticalPadding;

        // An EXACTLY width is kept as given; otherwise the widest shown line plus padding, capped
        // by an AT_MOST limit through resolveSize.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Each line height already holds one spacing below it, so the last line keeps trailing
        // spacing; the result is never below the suggested minimum.
        int height = resolveSize(Math.max(shownHeight + verticalPadding, getSuggestedMinimumHeight()),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lines wrap against the final width, which can differ from the width onMeasure wrapped
        // against, so the split may differ from the measured one.
        int lineLimit = r - l - getPaddingLeft() - getPaddingRight();
        // Resolves START and END to LEFT or RIGHT for the current layout direction.
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        int horizontal = absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int top = getPaddingTop();
        int count = getChildCount();
        for (int start = 0; start < count; ) {
            int end = lineEnd(start, lineLimit);
            int lineHeight = lineHeight(start, end);
            int left = getPaddingLeft();
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                left += (lineLimit - lineWidth(start, end)) / 2;
            } else if (horizontal == Gravity.RIGHT) {
                left += lineLimit - lineWidth(start, end);
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                // A child's own layout_gravity overrides the layout's gravity for its place within
                // the line.
                int childGravity = lp.gravity == -1 ? gravity : lp.gravity;
                int childTop = top + lp.topMargin;
                // Free height left in the line for this child, not counting the spacing below it;
                // e.g. a 60-pixel line with spacing 10 and a 30-pixel child without margins leaves
                // 20, so CENTER_VERTICAL moves it down 10 and BOTTOM moves it down 20.
                int space = lineHeight - spacing - child.getMeasuredHeight() - lp.topMargin - lp.bottomMargin;
                if ((childGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                    childTop += space / 2;
                } else if ((childGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                    childTop += space;
                }
                int childLeft = left + lp.leftMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                // Advances by the same amount outerWidth counts, so placement agrees with the
                // wrapping that lineEnd chose.
                left = childLeft + child.getMeasuredWidth() + lp.rightMargin + spacing;
            }
            // lineHeight already holds the spacing, so consecutive lines sit spacing apart.
            top += lineHeight;
            start = end;
        }
    }

    /**
     * Index after the last child that still fits on the line starting at start. A child wider
     * than the line gets a line of its own.
     */
    private int lineEnd(int start, int lineLimit) {
        int used = 0;
        int i = start;
        for (; i < getChildCount(); i++) {
            int width = outerWidth(getChildAt(i));
            // used > 0 lets the first visible child of a line always fit, so an over-wide child
            // still gets a line and the loop always advances; e.g. limit 100 with outer widths 40,
            // 40, 40 ends the line after two children.
            if (used > 0 && used + width > lineLimit) {
                break;
            }
            used += width;
        }
        return i;
    }

    /**
     * Sums outer widths, each including its trailing spacing; GONE children add nothing.
     */
    private int lineWidth(int start, int end) {
        int width = 0;
        for (int i = start; i < end; i++) {
            width += outerWidth(getChildAt(i));
        }
        return width;
    }

    /**
     * Tallest visible child's outer height plus spacing, or 0 when every child in the range is
     * GONE.
     */
    private int lineHeight(int start, int end) {
        int height = 0;
        for (int i = start; i < end; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + spacing);
            }
        }
        return height;
    }

    private int outerWidth(View child) {
        if (child.getVisibility() == GONE) {
            return 0;
        }
        FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
        // The cast relies on checkLayoutParams and the generate methods, which make a ViewGroup
        // convert a child's params to FlowLayoutParams when it is added.
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + spacing;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }

    @Override
    protected FlowLayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    protected FlowLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps the margins of a MarginLayoutParams, which copying it as plain LayoutParams would
        // drop; gravity stays -1 in both cases.
        if (p instanceof MarginLayoutParams) {
            FlowLayoutParams lp = new FlowLayoutParams(p.width, p.height);
            MarginLayoutParams margins = (MarginLayoutParams) p;
            lp.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            return lp;
        }
        return new FlowLayoutParams(p);
    }
}
