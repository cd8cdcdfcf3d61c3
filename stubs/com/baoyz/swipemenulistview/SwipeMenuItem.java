// Stand-in for SwipeMenuListView's SwipeMenuItem: one button of a row's menu (background, width,
// icon).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private Drawable background;
    private int width;
    private int iconResId;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Keeps the id; the library loads the Drawable through its context instead.
     */
    public void setIcon(int resId) {
        iconResId = resId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
