/*
 * Screen with two collapsible text blocks; initExpandViews registers ExpandableLayoutListener,
 * which after layout attaches the shared toggleListener to each toggle whose text needs folding.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

public class ExpandableTextActivity extends BaseActivity {

    TextView titleView;

    TextView subtitleView;

    TextView labelView;

    TextView firstExpandText;

    TextView secondExpandText;

    CheckedTextView firstToggle;

    CheckedTextView secondToggle;

    /**
     * One instance serves both toggles and tells them apart by the clicked view.
     */
    View.OnClickListener toggleListener = new ExpandToggleClickListener(this);

    void initExpandViews() {
        secondToggle.getViewTreeObserver().addOnGlobalLayoutListener(new ExpandableLayoutListener(this));
    }
}
