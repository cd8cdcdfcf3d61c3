package com.velnotra.health;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.velnotra.view.WheelPicker;

import a.a.a.e;
import a.a.a.c.a_2;
import a.a.a.c.b_2;
import a.a.a.c.c;

public final class QueryObjectActivity_
        extends QueryObjectFragment
        implements a_2, b_2 {

    private final c lifecycleHelper = new c();

    public static QueryObjectIntentBuilder intentBuilder(Context context) {
        return new QueryObjectIntentBuilder(context);
    }

    /**
     * Same builder, but created from a Fragment rather than a Context.
     */
    public static QueryObjectIntentBuilder fragmentIntentBuilder(Fragment fragment) {
        return new QueryObjectIntentBuilder(fragment);
    }

    private void init(Bundle savedInstanceState) {
        c.a((b_2) this);
    }

    @Override
    public void a(a_2 target) {
        // closeView and submitButton are found under the ids avatar and button_skip. Listeners are
        // attached only when the view exists.
        closeView = (ImageView) target.findViewById(R.id.avatar);
        agePicker = (WheelPicker) target.findViewById(R.id.picker_age);
        submitButton = (Button) target.findViewById(R.id.button_skip);
        genderPicker = (WheelPicker) target.findViewById(R.id.picker_gender);
        monthPicker = (WheelPicker) target.findViewById(R.id.picker_month);
        if (submitButton != null) {
            submitButton.setOnClickListener(new QueryObjectClickListener(this));
        }
        if (closeView != null) {
            closeView.setOnClickListener(new QueryObjectAltClickListener(this));
        }
        // Runs after the three pickers are looked up; a missing id leaves its picker null.
        this.initPickers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to c.a once init and super.onCreate have run.
        c old = c.a(this.lifecycleHelper);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(old);
        setContentView(R.layout.fragment_query_object);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed only when e.a() is below 5, and only on the first
        // press. super.onKeyDown still runs afterwards.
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
