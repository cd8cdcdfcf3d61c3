/*
 * Binds the hospital search screen's views and clicks to handlers inherited from
 * AbstractSearchActivity, and offers a builder that launches the screen from a support fragment.
 * onCreate makes this activity's notifier the current one while init_ and the superclass onCreate
 * run, so listener registrations made then land on it, and afterwards restores the previous
 * notifier. Each setContentView variant then fires that notifier, which calls onViewChanged.
 * onViewChanged looks up views into inherited fields, attaches listeners to the ones it finds, and
 * calls initData last. The builder starts the activity through the support fragment it was given.
 */
package velnotra.app.search.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.health.R;
import com.velnotra.view.ClearEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HospitalSearchActivity_
        extends AbstractSearchActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier during onCreate; calling
     * notifyViewChanged on it is what drives onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * The fragment becomes the launcher, and its getActivity() supplies the intent's context, so
     * the fragment should be attached to an activity when this is called.
     */
    public static HospitalSearchActivity_.HospitalSearchIntentBuilder newFragmentIntentBuilder(Fragment fragment) {
        return new HospitalSearchActivity_.HospitalSearchIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before init_, because registerOnViewChangedListener adds to
        // whichever notifier is current; otherwise this activity would register with the previous
        // notifier and its view fields would not be bound.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The restore comes after super.onCreate, so registrations made inside the superclass
        // onCreate also reach this notifier, while later ones do not.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged through the override below, so the view
        // fields are not bound until this call returns.
        setContentView(R.layout.activity_hospital_search);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The views must be in place before notifying, because onViewChanged finds them with
        // findViewById.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        // presenter is assigned before super.onCreate runs, so the superclass onCreate can already
        // use it.
        this.presenter = new velnotra.model.UserInfoPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // A lookup yields null when the id is absent from the layout, and a cast throws
        // ClassCastException if the view is of another type; the blocks below check for null
        // before wiring.
        this.blankLayout = ((LinearLayout) provider.findViewById(R.id.llBlank));
        this.contentListView = ((PullToRefreshListView) provider.findViewById(R.id.lvContent));
        this.searchEditText = ((ClearEditText) provider.findViewById(R.id.etSearch));
        this.searchButton = ((TextView) provider.findViewById(R.id.btnSearch));
        this.flagText = ((TextView) provider.findViewById(R.id.tvFlag));
        this.noNetworkLayout = ((LinearLayout) provider.findViewById(R.id.llNoNetwork));
        this.refreshListView = ((ListView) provider.findViewById(R.id.lvRefresh));
        this.thinkBlankLayout = ((LinearLayout) provider.findViewById(R.id.llThinkBlank));
        {
            // A listener is attached only to a view that was found, so a layout without a given id
            // just loses that action.
            if (thinkBlankLayout!= null) {
                thinkBlankLayout.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HospitalSearchActivity_.this.onThinkBlankClick();
                    }

                }
                );
            }
        }
        {
            if (searchButton!= null) {
                searchButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HospitalSearchActivity_.this.search();
                    }

                }
                );
            }
        }
        {
            // btnSetting is not kept in a field; it is looked up only to attach the openSettings
            // listener.
            View view = provider.findViewById(R.id.btnSetting);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HospitalSearchActivity_.this.openSettings();
                    }

                }
                );
            }
        }
        {
            // Only the row position is forwarded; parent, view and id are dropped.
            if (contentListView!= null) {
                contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        HospitalSearchActivity_.this.onContentItemClick(position);
                    }

                }
                );
            }
        }
        {
            if (refreshListView!= null) {
                refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        HospitalSearchActivity_.this.onRefreshItemClick(position);
                    }

                }
                );
            }
        }
        // initData runs after every field is bound and every listener is attached, so it can use
        // the views; it runs again whenever any setContentView variant is called.
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Dispatch back presses manually on SDK versions below 5
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // A repeat count of 0 limits this to the first key-down of a held Back key, not
                // its auto-repeats; the event still goes on to super.onKeyDown afterwards.
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the intent for this activity; startForResult picks the launcher so that the result
     * returns to whoever asked for it.
     */
    public static class HospitalSearchIntentBuilder
            extends ActivityIntentBuilder<HospitalSearchActivity_.HospitalSearchIntentBuilder>
    {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public HospitalSearchIntentBuilder(Fragment fragment) {
            super(fragment.getActivity() , HospitalSearchActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Example: a builder made from a support fragment has supportFragment set, so
            // startForResult(3) delivers the result to that fragment's onActivityResult with code
            // 3.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A context that is not an Activity cannot start for a result, so requestCode
                    // is dropped and no result comes back.
                    context.startActivity(intent);
                }
            }
        }

    }

}
