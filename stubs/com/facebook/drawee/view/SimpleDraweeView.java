// Stand-in for Fresco's SimpleDraweeView: a plain ImageView (nothing here starts Fresco's
// pipeline; pictures are set on it as on any ImageView).
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * setImageURI here is ImageView's own, which loads only local content, file or resource URIs and
 * not http ones, unlike Fresco's view, which fetches those too.
 */
public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
