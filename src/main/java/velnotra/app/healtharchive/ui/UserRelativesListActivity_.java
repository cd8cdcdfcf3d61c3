/*
 * Drives the relatives list screen on top of UserRelativesBaseActivity. onCreate reads a symptom
 * string array and a query id from the launching Intent, and then inflates
 * activity_user_relatives_list. That inflation makes the injector call onViewChanged.
 * onViewChanged binds the scroll view, two swipe-menu lists and two buttons, routes their clicks
 * to separate base handlers, and then runs afterViews.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velnotra.health.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserRelativesListActivity_ extends UserRelativesBaseActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static UserRelativesListIntentBuilder intentFor(Context context) {
        return new UserRelativesListIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so multiSymptoms and queryId are already set when the base
     * class's onCreate runs.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Only present keys overwrite fields. For example, an Intent with "multiSymptoms" but no
     * "queryId" sets the array and keeps queryId as it was.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("multiSymptoms")) {
                multiSymptoms = extras_.getStringArray("multiSymptoms");
            }
            if (extras_.containsKey("queryId")) {
                queryId = extras_.getString("queryId");
            }
        }
    }

    /**
     * Called after setContentView. Each listener is attached only when its view is found, and
     * afterViews runs after all of them.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        scrollView = (ScrollView) finder.findViewById(R.id.scrollview);
        contentList = (SwipeMenuListView) finder.findViewById(R.id.lvContent);
        addObjectButton = (Button) finder.findViewById(R.id.btnAddObject);
        addPeopleButton = (Button) finder.findViewById(R.id.btnAddPeople);
        relativesList = (SwipeMenuListView) finder.findViewById(R.id.lvRelatives);
        if (addPeopleButton != null) {
            addPeopleButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserRelativesListActivity_.this.onAddPeopleClicked();
                }
            });
        }
        if (addObjectButton != null) {
            addObjectButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserRelativesListActivity_.this.onAddObjectClicked();
                }
            });
        }
        // Both lists pass only the row position, each to its own handler, so the base class knows
        // which list was tapped by which method is called.
        if (relativesList != null) {
            relativesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    UserRelativesListActivity_.this.onRelativeItemClicked(position);
                }
            });
        }
        if (contentList != null) {
            contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    UserRelativesListActivity_.this.onContentItemClicked(position);
                }
            });
        }
        afterViews();
    }

    /**
     * this.injector is made the current notifier for initialize and super.onCreate so the
     * registration lands on this activity. It is then swapped back before setContentView inflates
     * the layout and triggers binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_user_relatives_list);
    }

    /**
     * On platform levels below 5, the first press of key code 4 triggers onBackPressed; the
     * superclass still receives the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * The superclass is asked first. Failing that, only R.id.menuItem runs onMenuItemClicked and
     * returns true; any other id returns false.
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
     * Every overload notifies the injector after inflating, so swapping layouts re-binds the five
     * view fields and repeats afterViews.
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
     * Syncs the fields with a new Intent; missing keys leave them as they were.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    public static class UserRelativesListIntentBuilder extends ActivityIntentBuilder<UserRelativesListIntentBuilder> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public UserRelativesListIntentBuilder(Context context) {
            super(context, UserRelativesListActivity_.class);
        }

        /**
         * Delivers through a support fragment, a framework fragment or an Activity, in that order.
         * For any other Context it just starts the activity, with no result.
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

        /**
         * Stores the array under "multiSymptoms", the key that getStringArray reads. For example,
         * a two-element array passed here becomes a two-element multiSymptoms in the started
         * activity.
         */
        public UserRelativesListIntentBuilder withMultiSymptoms(String[] multiSymptoms) {
            return ((UserRelativesListIntentBuilder) super.extra("multiSymptoms", multiSymptoms));
        }
    }
}
