/*
 * Binds the index search screen to its base activity. During onCreate it registers itself as a
 * listener on a view-change notifier, gets a presenter from SearchIndexPresenter.getInstance and
 * copies the ageMonth, keyword and sex extras into inherited fields. The setContentView call that
 * follows triggers the notifier, which runs onViewChanged. That method looks up the widgets and
 * sends clicks on the choose, flag, back, search and setting views, and on list rows, to
 * base-class handlers before calling afterViews. The nested IntentBuilder lets a support fragment
 * start this screen so that the fragment can receive the result.
 */
package velnotra.app.examine.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.health.R;
import com.velnotra.view.ClearEditText;

import velnotra.app.examine.presenter.SearchIndexPresenter;

/**
 * The activity is both the view source handed to the notifier (HasViews) and the listener the
 * notifier calls back, so one object supplies findViewById and also receives onViewChanged.
 */
public final class SearchIndexInfoActivity_ extends BaseSearchIndexInfoActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Holds the listeners registered in initialize. It is the current notifier only between the
     * two replaceNotifier calls in onCreate, and each setContentView overload later asks it to
     * notify.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initialize(Bundle savedInstanceState) {
        // The cast selects the static listener registration, not the instance callback.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // This runs before super.onCreate, so the presenter and the extras are already set when
        // the base class's creation code runs and before any view is bound.
        searchIndexPresenter = SearchIndexPresenter.getInstance(this);
        readIntentExtras();
    }

    /**
     * The fragment's host activity becomes the builder's context, and the fragment is kept so that
     * startForResult can launch from it.
     */
    public static SearchIndexInfoActivity_.IntentBuilder newIntentBuilderFromFragment(android.support.v4.app.Fragment supportFragment) {
        return new SearchIndexInfoActivity_.IntentBuilder(supportFragment);
    }

    /**
     * Only keys present in the bundle overwrite fields, and a null bundle changes nothing. For
     * example, an intent carrying only keyword "cold" sets keyword and leaves ageMonth and sex at
     * their earlier values.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("ageMonth")) {
                ageMonth = extras_.getInt("ageMonth");
            }
            if (extras_.containsKey("keyword")) {
                keyword = extras_.getString("keyword");
            }
            if (extras_.containsKey("sex")) {
                sex = extras_.getInt("sex");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder_) {
        llThinkBlank = ((LinearLayout) finder_.findViewById(R.id.llThinkBlank));
        tvCount = ((TextView) finder_.findViewById(R.id.tvCount));
        tvFlag = ((TextView) finder_.findViewById(R.id.tvFlag));
        lvContent = ((ListView) finder_.findViewById(R.id.lvContent));
        btnEnsure = ((TextView) finder_.findViewById(R.id.btnEnsure));
        llNoNetwork = ((LinearLayout) finder_.findViewById(R.id.llNoNetwork));
        etSearch = ((ClearEditText) finder_.findViewById(R.id.etSearch));
        tvBody = ((TextView) finder_.findViewById(R.id.tvBody));
        llBottom = ((LinearLayout) finder_.findViewById(R.id.llBottom));
        llBlank = ((LinearLayout) finder_.findViewById(R.id.llBlank));
        btnSearch = ((TextView) finder_.findViewById(R.id.btnSearch));
        // llChoose, tvBack and btnSetting are looked up only to attach click listeners and are not
        // stored in fields.
        View _view = finder_.findViewById(R.id.llChoose);
        if (_view!= null) {
            _view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchIndexInfoActivity_.this.onChooseClick();
                }

            }
            );
        }
        if (tvFlag!= null) {
            tvFlag.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchIndexInfoActivity_.this.onFlagClick();
                }

            }
            );
        }
        View _viewBack = finder_.findViewById(R.id.tvBack);
        if (_viewBack!= null) {
            _viewBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchIndexInfoActivity_.this.onBackClick();
                }

            }
            );
        }
        if (btnSearch!= null) {
            btnSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchIndexInfoActivity_.this.onSearchClick();
                }

            }
            );
        }
        View _viewBtnSetting = finder_.findViewById(R.id.btnSetting);
        if (_viewBtnSetting!= null) {
            _viewBtnSetting.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchIndexInfoActivity_.this.onSettingClick();
                }

            }
            );
        }
        if (lvContent!= null) {
            lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    // Only the row position is forwarded; the clicked view and the item id are
                    // dropped.
                    SearchIndexInfoActivity_.this.onItemSelected(position);
                }

            }
            );
        }
        // This runs last, after every field above is assigned and every listener attached, so
        // afterViews can rely on them. It runs again each time the content view is replaced.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while the base class initializes.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // initialize must run while injectionHelper is the current notifier so that this
        // activity's registration lands on it.
        initialize(savedInstanceState);
        super .onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations elsewhere from landing on
        // this activity's helper.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper_);
        // This goes through the overridden setContentView, so it fires onViewChanged against the
        // new layout.
        setContentView(R.layout.activity_examine_index_search);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, the first Back press (repeat count 0) calls onBackPressed here; on ECLAIR
        // and later this branch is skipped. In both cases the event is still passed to super and
        // its result is returned.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super .onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The content is installed before notifying so that onViewChanged looks up views in the
        // new hierarchy. Notifying first would search before the views exist.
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
        // Extras are re-read from the new intent. Keys missing from it are not cleared, so earlier
        // values carry over.
        readIntentExtras();
    }

    /**
     * Builds the intent through the base builder and chooses which object starts the activity.
     */
    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<SearchIndexInfoActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SearchIndexInfoActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order is supportFragment, then fragment, then the context, so the result
            // goes to the first one set.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // With no fragment and a non-Activity context, the intent starts without a
                    // request code, so no result comes back.
                    context.startActivity(intent);
                }
            }
        }

    }

}
