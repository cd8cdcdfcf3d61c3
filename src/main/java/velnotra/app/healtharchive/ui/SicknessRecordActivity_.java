/*
 * Sets up the sickness-record list screen on top of SicknessRecordBaseActivity. onCreate reads age
 * in months, family member id and sex from the launching Intent, and then inflates
 * activity_sickness_record. That inflation makes the injector call onViewChanged, which binds the
 * list and tip views, routes the add button to onAddClicked, and runs afterViews. The nested
 * builder writes the same three keys that readIntentExtras reads.
 */
package velnotra.app.healtharchive.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.health.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SicknessRecordActivity_ extends SicknessRecordBaseActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static SicknessRecordIntentBuilder intentFor(Context context) {
        return new SicknessRecordIntentBuilder(context);
    }

    /**
     * Called before super.onCreate, so ageMonth, familyMemberId and sex are filled from the Intent
     * before the base class runs its own onCreate.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Each key is read only when present, so missing keys keep the fields' current values. For
     * example, an Intent carrying only "sex" with value 1 sets sex to 1 and leaves ageMonth and
     * familyMemberId as they were.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("ageMonth")) {
                ageMonth = extras_.getInt("ageMonth");
            }
            if (extras_.containsKey("familyMemberId")) {
                familyMemberId = extras_.getLong("familyMemberId");
            }
            if (extras_.containsKey("sex")) {
                sex = extras_.getInt("sex");
            }
        }
    }

    /**
     * Fires after setContentView. afterViews runs only once contentList, tipText and the add
     * listener are in place.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        contentList = (ListView) finder.findViewById(R.id.lvContent);
        tipText = (TextView) finder.findViewById(R.id.tvTip);
        // The add button is needed only for its listener, so it stays a local variable.
        View addButton = finder.findViewById(R.id.btnAdd);
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SicknessRecordActivity_.this.onAddClicked();
                }
            });
        }
        afterViews();
    }

    /**
     * Installing this.injector before initialize ties the listener registration to this activity.
     * The previous notifier is restored right after super.onCreate, and the final setContentView
     * triggers view binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_sickness_record);
    }

    /**
     * For platform levels below 5 only, the first press of key code 4 calls onBackPressed before
     * the usual superclass handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Returns true when the superclass consumes the item. It also returns true when the item is
     * R.id.menuItem, after calling onMenuItemClicked; every other item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (super.onOptionsItemSelected(menuItem)) {
            return true;
        }
        if (menuItem.getItemId() != R.id.menuItem) {
            return false;
        }
        onMenuItemClicked();
        return true;
    }

    /**
     * Each overload notifies the injector after inflating, so any layout swap re-runs
     * onViewChanged and afterViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injector.notifyViewChanged(this);
    }

    /**
     * Re-reads extras from the new Intent; keys absent from it leave the fields unchanged.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    public static class SicknessRecordIntentBuilder extends ActivityIntentBuilder<SicknessRecordIntentBuilder> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public SicknessRecordIntentBuilder(Context context) {
            super(context, SicknessRecordActivity_.class);
        }

        /**
         * Falls back from support fragment to framework fragment to Activity context. With a
         * non-Activity context it starts the activity without a result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

        public SicknessRecordIntentBuilder withAgeMonth(int ageMonth) {
            return ((SicknessRecordIntentBuilder) super.extra("ageMonth", ageMonth));
        }

        /**
         * Stored as a long under "familyMemberId" to match getLong in readIntentExtras. A value of
         * another type under that key would make getLong return 0.
         */
        public SicknessRecordIntentBuilder withFamilyMemberId(long familyMemberId) {
            return ((SicknessRecordIntentBuilder) super.extra("familyMemberId", familyMemberId));
        }

        public SicknessRecordIntentBuilder withSex(int sex) {
            return ((SicknessRecordIntentBuilder) super.extra("sex", sex));
        }
    }
}
