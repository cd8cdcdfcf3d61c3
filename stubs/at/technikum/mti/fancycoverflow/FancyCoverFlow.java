// Stand-in for FancyCoverFlow (at.technikum.mti.fancycoverflow): a plain Gallery that shows the
// items of a FancyCoverFlowAdapter side by side, the selected one in the middle.
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class FancyCoverFlow extends Gallery {

    public FancyCoverFlow(Context context) {
        super(context);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static class LayoutParams extends Gallery.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
