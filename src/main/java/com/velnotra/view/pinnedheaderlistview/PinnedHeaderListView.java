/*
 * A ListView that paints, over its top edge, the header of the section the first visible row
 * belongs to. It is its own scroll listener. Each onScroll passes the first adapter row to
 * updatePinnedHeader, which binds and lays out the header view and computes headerOffset.
 * dispatchDraw then paints the header after the rows. Only a PinnedHeaderAdapter enables this.
 */
package com.velnotra.view.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 组头悬停的列表：滚动时当前组的组头固定在顶部，下一组的组头到来时把它推上去。
 * <p/>
 * Takes a PinnedHeaderAdapter; a listener set with setOnScrollListener still gets every scroll
 * event.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    private PinnedHeaderAdapter adapter;
    private OnScrollListener scrollListener;
    private View pinnedHeader;
    private int pinnedSection = -1;
    private int headerOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
        // The overridden setOnScrollListener only stores its argument, so the view registers
        // itself through super.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter gives null here, which makes updatePinnedHeader clear the header and
        // leaves the list plain.
        this.adapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Header views added to the list come before the adapter rows, so they are subtracted; the
        // result is negative while such a view is still first.
        updatePinnedHeader(firstVisibleItem - getHeaderViewsCount());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Binds the header of the first visible row's section and pushes it up by the overlap with the
     * next section's header.
     */
    private void updatePinnedHeader(int firstRow) {
        if (adapter == null || firstRow < 0 || firstRow >= adapter.getCount() || getChildCount() == 0) {
            pinnedHeader = null;
            return;
        }
        int section = adapter.getSectionForPosition(firstRow);
        if (pinnedHeader == null || section != pinnedSection) {
            // The old header view is passed as convertView, so the adapter can rebind it. This
            // happens only when the section changes.
            pinnedHeader = adapter.getHeaderView(section, pinnedHeader, this);
            pinnedSection = section;
            // Measured to the list's inner width at its own natural height and laid out at the
            // origin; dispatchDraw supplies the position.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedHeader.measure(widthSpec, heightSpec);
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        }
        headerOffset = 0;
        // When the second visible row is the next section's header and its top reaches into the
        // pinned header, the pinned header is pushed up. For example, header height 40 and next
        // top 25 give headerOffset -15.
        if (firstRow + 1 < adapter.getCount() && adapter.isSectionHeader(firstRow + 1) && getChildCount() > 1) {
            int nextTop = getChildAt(1).getTop();
            if (nextTop < pinnedHeader.getMeasuredHeight()) {
                headerOffset = nextTop - pinnedHeader.getMeasuredHeight();
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedHeader != null) {
            int saved = canvas.save();
            canvas.translate(getPaddingLeft(), headerOffset);
            pinnedHeader.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }
}
