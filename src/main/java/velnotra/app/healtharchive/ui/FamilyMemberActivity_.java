/*
 * Connects the family member list screen to its base activity. onCreate registers it with a
 * view-change notifier and loads the disease and selectedSymptoms extras into inherited fields.
 * setContentView then makes the notifier run onViewChanged, which binds the swipe-menu relatives
 * list and the add button, routes add clicks to onAddClick and row clicks to
 * onItemSelected(position), and calls afterViews. IntentBuilder starts the screen from a support
 * fragment, attaching both values as serializable extras so that the fragment receives the result.
 */
package velnotra.app.healtharchive.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velnotra.data.entity.Disease;
import com.velnotra.health.R;

import java.io.Serializable;
import java.util.List;

import velnotra.model.entity.Symptom;

public final class FamilyMemberActivity_ extends BaseFamilyMemberActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Receives this activity's registration in initialize, and every setContentView overload makes
     * it notify.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initialize(Bundle savedInstanceState) {
        // The cast selects the static listener registration, not the instance callback.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // This runs before super.onCreate, so disease and selectedSymptoms are already set when
        // the base class and afterViews use them.
        readIntentExtras();
    }

    public static FamilyMemberActivity_.IntentBuilder newIntentBuilderFromFragment(android.support.v4.app.Fragment supportFragment) {
        return new FamilyMemberActivity_.IntentBuilder(supportFragment);
    }

    /**
     * A field changes only when its key is present, and a null bundle changes nothing.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("disease")) {
                disease = ((Disease) extras_.getSerializable("disease"));
            }
            if (extras_.containsKey("selectedSymptoms")) {
                // The cast to List<Symptom> is unchecked. Element types are not verified here, so
                // a wrong element type fails only when an element is used as a Symptom.
                selectedSymptoms = ((List<Symptom> ) extras_.getSerializable("selectedSymptoms"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder_) {
        // Both views are looked up again whenever the content changes and are null if the layout
        // lacks them.
        lvRelatives = ((SwipeMenuListView) finder_.findViewById(R.id.lvRelatives));
        btnAdd = ((Button) finder_.findViewById(R.id.btnAdd));
        if (btnAdd!= null) {
            btnAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FamilyMemberActivity_.this.onAddClick();
                }

            }
            );
        }
        if (lvRelatives!= null) {
            lvRelatives.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    // Only the row position is forwarded; the view and the item id are dropped.
                    FamilyMemberActivity_.this.onItemSelected(position);
                }

            }
            );
        }
        // Runs after both views are bound and their listeners attached.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while the base class initializes.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        super .onCreate(savedInstanceState);
        // Restores the previously current notifier after this activity has registered on its own.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper_);
        // Goes through the overridden setContentView, which fires onViewChanged.
        setContentView(R.layout.activity_family_member);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, a non-repeated Back press calls onBackPressed here, and the event still
        // goes to super.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super .onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is installed first so that onViewChanged finds the new views.
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new intent and keeps earlier values for any keys it lacks.
        readIntentExtras();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<FamilyMemberActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            // The fragment's host activity becomes the context, and the fragment is kept as the
            // preferred launcher.
            super(supportFragment.getActivity(), FamilyMemberActivity_.class);
            this.supportFragment = supportFragment;
        }

        public FamilyMemberActivity_.IntentBuilder setDisease(Disease disease) {
            // Uses the "disease" key that readIntentExtras reads back, and returns the builder for
            // chaining.
            return super .extra("disease", disease);
        }

        public FamilyMemberActivity_.IntentBuilder setSelectedSymptoms(List<Symptom> selectedSymptoms) {
            // The cast selects the serializable extra. The list must be a Serializable
            // implementation such as ArrayList, or the cast throws ClassCastException here.
            return super .extra("selectedSymptoms", ((Serializable) selectedSymptoms));
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers supportFragment so it receives the result, then fragment, then the
            // builder's context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // With no fragment and a non-Activity context, no request code is used and no
                    // result is delivered.
                    context.startActivity(intent);
                }
            }
        }

    }

}
