package com.velnotra.health;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import a.a.a.e;
import a.a.a.c.a_2;
import a.a.a.c.b_2;
import a.a.a.c.c;

public final class NoticeCareActivity_
        extends ExpandableTextActivity
        implements a_2, b_2 {

    private final c lifecycleHelper = new c();

    /**
     * Only the c.a call runs before super.onCreate. No extras are read by this activity.
     */
    private void init(Bundle savedInstanceState) {
        c.a((b_2) this);
    }

    @Override
    public void a(a_2 target) {
        subtitleView = (TextView) target.findViewById(R.id.text_expand_item_title_2);
        secondToggle = (CheckedTextView) target.findViewById(R.id.text_expand_item_toggle_2);
        firstExpandText = (TextView) target.findViewById(R.id.text_expand_item_info_1);
        firstToggle = (CheckedTextView) target.findViewById(R.id.text_expand_item_toggle_1);
        secondExpandText = (TextView) target.findViewById(R.id.text_expand_item_info_2);
        titleView = (TextView) target.findViewById(R.id.text_title);
        labelView = (TextView) target.findViewById(R.id.text_expand_item_title_1);
        // Runs after all seven views are looked up; an id missing from activity_notice_care leaves
        // its field null.
        this.initExpandViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to c.a after init and super.onCreate.
        c old = c.a(this.lifecycleHelper);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(old);
        setContentView(R.layout.activity_notice_care);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed only when e.a() is below 5, and only on the first
        // press. super.onKeyDown runs in every case.
        if (e.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResId) {
        // super goes first so the layout exists before lifecycleHelper.a is called.
        super.setContentView(layoutResId);
        this.lifecycleHelper.a((a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.a((a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.a((a_2) this);
    }
}
