/*
 * Connects the habit detail screen to its base activity. During onCreate it registers itself on a
 * view-change notifier and reads the habitPlan extra into an inherited field. The setContentView
 * that follows makes the notifier call onViewChanged. That method binds the layout's views, sends
 * ensure-button clicks to onEnsureClick and then calls afterViews. IntentBuilder starts the screen
 * from a context or a support fragment, with the plan attached as a serializable extra.
 */
package velnotra.app.habit.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.health.R;

import velnotra.model.entity.HabitPlan;

public final class HabitDetailActivity_ extends BaseHabitDetailActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Collects the listener registered in initialize and is notified by every setContentView
     * overload below.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Builders made from a plain context leave supportFragment null, so startForResult falls
     * through to the builder's context.
     */
    public static HabitDetailActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new HabitDetailActivity_.IntentBuilder(context);
    }

    private void initialize(Bundle savedInstanceState) {
        // The cast selects the static listener registration, not the instance callback.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // This runs before super.onCreate, so habitPlan is already filled in when the base class's
        // creation code and afterViews run.
        readIntentExtras();
    }

    public static HabitDetailActivity_.IntentBuilder newIntentBuilderFromFragment(android.support.v4.app.Fragment supportFragment) {
        return new HabitDetailActivity_.IntentBuilder(supportFragment);
    }

    /**
     * habitPlan is replaced only when the key is present. A bundle without it, or no bundle at
     * all, keeps the current value.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("habitPlan")) {
                // The cast expects the object stored by setHabitPlan. Any other type stored under
                // this key throws ClassCastException here.
                habitPlan = ((HabitPlan) extras_.getSerializable("habitPlan"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder_) {
        // The fields are looked up again on every content change. Ids missing from the layout
        // leave the matching field null.
        llCan = ((LinearLayout) finder_.findViewById(R.id.llCan));
        llTop = ((LinearLayout) finder_.findViewById(R.id.llTop));
        ivTop = ((LinearLayout) finder_.findViewById(R.id.ivTop));
        llNurse = ((LinearLayout) finder_.findViewById(R.id.llNurse));
        ivRest = ((ImageView) finder_.findViewById(R.id.ivRest));
        tvJoinPeopleCount = ((TextView) finder_.findViewById(R.id.tvJoinPeopleCount));
        llDiet = ((LinearLayout) finder_.findViewById(R.id.llDiet));
        llBlank = ((LinearLayout) finder_.findViewById(R.id.llBlank));
        tvDisease = ((TextView) finder_.findViewById(R.id.tvDisease));
        tvBad = ((TextView) finder_.findViewById(R.id.tvBad));
        ivDiet = ((ImageView) finder_.findViewById(R.id.ivDiet));
        ivSport = ((ImageView) finder_.findViewById(R.id.ivSport));
        ivNurse = ((ImageView) finder_.findViewById(R.id.ivNurse));
        llSport = ((LinearLayout) finder_.findViewById(R.id.llSport));
        llHabit = ((LinearLayout) finder_.findViewById(R.id.llHabit));
        tvInfo = ((TextView) finder_.findViewById(R.id.tvInfo));
        llBottom = ((LinearLayout) finder_.findViewById(R.id.llBottom));
        llCannot = ((LinearLayout) finder_.findViewById(R.id.llCannot));
        llRest = ((LinearLayout) finder_.findViewById(R.id.llRest));
        tvGood = ((TextView) finder_.findViewById(R.id.tvGood));
        // btnEnsure is not kept in a field; it is only used to attach its click handler, and only
        // when the layout contains it.
        View _viewBtnEnsure = finder_.findViewById(R.id.btnEnsure);
        if (_viewBtnEnsure!= null) {
            _viewBtnEnsure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HabitDetailActivity_.this.onEnsureClick();
                }

            }
            );
        }
        // Called after all lookups and the listener, so afterViews can use the bound fields.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while the base class initializes.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        super .onCreate(savedInstanceState);
        // Restores the previously current notifier once this activity's registration is done.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper_);
        // Goes through the overridden setContentView, which triggers onViewChanged.
        setContentView(R.layout.activity_habit_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls onBackPressed itself only below ECLAIR and only for a non-repeated Back press. The
        // event still reaches super.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super .onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is set before notifying so that the lookups see the new views.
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
        // Re-reads habitPlan from the new intent. If the new intent lacks the key, the old plan
        // stays.
        readIntentExtras();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<HabitDetailActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * This constructor leaves both fragment fields null, so startForResult goes to the context
         * branches.
         */
        public IntentBuilder(Context context) {
            super(context, HabitDetailActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            // The fragment's host activity becomes the context, and the fragment is kept so that
            // it launches the screen and receives the result.
            super(supportFragment.getActivity(), HabitDetailActivity_.class);
            this.supportFragment = supportFragment;
        }

        public HabitDetailActivity_.IntentBuilder setHabitPlan(HabitPlan habitplan) {
            // Stores the plan under the same "habitPlan" key that readIntentExtras reads, and
            // returns this builder so calls can be chained.
            return super .extra("habitPlan", habitplan);
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers supportFragment so that fragment receives the result, then fragment, then
            // the builder's context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A non-Activity context cannot take a request code, so the screen starts
                    // without any result being returned.
                    context.startActivity(intent);
                }
            }
        }

    }

}
