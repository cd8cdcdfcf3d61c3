/*
 * Shows one medicine's details on MedicineInfoFragment. init reads a serialized MedicineInfo from
 * the medicine extra before super.onCreate; onCreate then sets activity_medicine_detail, and the
 * resulting notification runs onViewChanged. That method binds twelve text views and calls
 * bindMedicine, so bindMedicine runs after the extra has been checked. The menuItem option toggles
 * the text size, and setIntent reloads medicine from a new intent.
 */
package com.velnotra.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnotra.client.model.MedicineInfo;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MedicineDetailActivity_
        extends MedicineInfoFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Installed as the current notifier while init runs, so the registration there attaches this
     * activity to it; each setContentView overload then fires it.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static MedicineDetailActivityBuilder intentBuilder(Context context) {
        return new MedicineDetailActivityBuilder(context);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadMedicine();
    }

    private void loadMedicine() {
        // Without an extras bundle or a medicine key, the field keeps its previous value. When the
        // key is present, the stored value must be a MedicineInfo for the cast to succeed.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("medicine")) {
                medicine = (MedicineInfo) extras_.getSerializable("medicine");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews target) {
        dosageView = (TextView) target.findViewById(R.id.text_medicine_dosage);
        noteView = (TextView) target.findViewById(R.id.text_medicine_note);
        ingredientView = (TextView) target.findViewById(R.id.text_medicine_ingredient);
        storageView = (TextView) target.findViewById(R.id.text_medicine_storage);
        titleView = (TextView) target.findViewById(R.id.text_label);
        approvalView = (TextView) target.findViewById(R.id.text_medicine_approval);
        manufacturerView = (TextView) target.findViewById(R.id.text_medicine_manufacturer);
        nameView = (TextView) target.findViewById(R.id.text_medicine_name);
        contraindicationView = (TextView) target.findViewById(R.id.text_medicine_contraindication);
        sideEffectView = (TextView) target.findViewById(R.id.text_medicine_side_effect);
        usageView = (TextView) target.findViewById(R.id.text_medicine_usage);
        priceView = (TextView) target.findViewById(R.id.text_medicine_price);
        // Runs after all twelve lookups; any id missing from activity_medicine_detail leaves its
        // field null.
        this.bindMedicine();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to replaceNotifier once init and super.onCreate have
        // run.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        // init runs before super.onCreate, so medicine is already loaded when the superclass's
        // onCreate runs.
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
        setContentView(R.layout.activity_medicine_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed only when getSdkInt() is below 5, and only on the
        // first press. super.onKeyDown still runs afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Only when the superclass does not handle the item is menuItem (the text size item)
        // checked. Any other id returns false.
        if (!super.onOptionsItemSelected(item)) {
            switch (item.getItemId()) {
                case R.id.menuItem:
                    toggleTextSize();
                    break;
                default:
                    result = result && false;
            }
        }
        return result;
    }

    @Override
    public void setContentView(int layoutResId) {
        // super goes first so the twelve lookups in onViewChanged find the new layout. Calling
        // setContentView again re-runs the lookups and bindMedicine.
        super.setContentView(layoutResId);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent goes first so that loadMedicine reads the new intent through getIntent.
        // This only updates the field and does not call bindMedicine, so the views on screen
        // change only on a later view notification.
        super.setIntent(newIntent);
        loadMedicine();
    }
}
