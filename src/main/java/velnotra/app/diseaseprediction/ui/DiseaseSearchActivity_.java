/*
 * Search screen that takes age and sex as integer extras, creates a UserInfoPrefs presenter, binds
 * its lists, search field and blank or no-network views, and routes their clicks to inherited
 * handlers. onCreate swaps injectionHelper in as the current notifier, sets the presenter,
 * registers and loads extras, runs the base onCreate, restores the old notifier and then sets
 * activity_medicine_search. That call's notifyViewChanged runs onViewChanged and then initViews.
 * DiseaseSearchActivityBuilder packs age and sex into the launching intent.
 */
package velnotra.app.diseaseprediction.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import velnotra.model.UserInfoPrefs;

public final class DiseaseSearchActivity_
    extends velnotra.app.diseaseprediction.ui.BaseDiseaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it receives this activity's registration during onCreate
     * and is fired by each setContentView overload.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * getInt is called only when the key exists, so a missing "age" or "sex" keeps the field's
     * current value instead of becoming getInt's default of 0.
     */
    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("age")) {
                this.age = extras_.getInt("age");
            }
            if (extras_.containsKey("sex")) {
                this.sex = extras_.getInt("sex");
            }
        }
    }

    public static DiseaseSearchActivityBuilder newIntent(Context context) {
        return new DiseaseSearchActivityBuilder(context);
    }

    private void initialize(Bundle savedInstanceState) {
        // Created before super.onCreate so the base class can use it during its own creation; each
        // onCreate makes a new instance.
        this.presenter = new UserInfoPrefs(this);
        // Registers with whichever notifier is current, which onCreate has just set to
        // injectionHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fields are assigned whether or not the id exists in the layout; the listeners below are
        // attached only to views that were found.
        this.llThinkBlank = (LinearLayout) finder.findViewById(R.id.llThinkBlank);
        this.btnSearch = (TextView) finder.findViewById(R.id.btnSearch);
        this.tvBody = (TextView) finder.findViewById(R.id.tvBody);
        this.tvFlag = (TextView) finder.findViewById(R.id.tvFlag);
        this.etSearch = (ClearEditText) finder.findViewById(R.id.etSearch);
        this.llNoNetwork = (LinearLayout) finder.findViewById(R.id.llNoNetwork);
        this.lvContent = (PullToRefreshListView) finder.findViewById(R.id.lvContent);
        this.llBlank = (LinearLayout) finder.findViewById(R.id.llBlank);
        this.lvRefresh = (ListView) finder.findViewById(R.id.lvRefresh);
        // The search button, settings button, tvBody and llThinkBlank each forward a click to one
        // inherited handler with no arguments.
        if (this.btnSearch!= null) {
            this.btnSearch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DiseaseSearchActivity_.this.onSearchClicked();
                }
            });
        }
        View view;
        view = finder.findViewById(R.id.btnSetting);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DiseaseSearchActivity_.this.onSettingClicked();
                }
            });
        }
        if (this.tvBody!= null) {
            this.tvBody.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DiseaseSearchActivity_.this.onBodyClicked();
                }
            });
        }
        if (this.llThinkBlank!= null) {
            this.llThinkBlank.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DiseaseSearchActivity_.this.onThinkBlankClicked();
                }
            });
        }
        // The two lists forward clicks separately: lvContent goes to onContentItemClicked and
        // lvRefresh to onRefreshItemClicked, each with the adapter position only, dropping the row
        // view and id.
        if (this.lvContent!= null) {
            this.lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DiseaseSearchActivity_.this.onContentItemClicked(position);
                }
            });
        }
        if (this.lvRefresh!= null) {
            this.lvRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DiseaseSearchActivity_.this.onRefreshItemClicked(position);
                }
            });
        }
        // Runs after all lookups and listeners so initViews can use every bound field; a later
        // setContentView repeats the whole binding.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is static, so injectionHelper is swapped in only for the
        // registration step, which keeps this activity's listener on its own helper.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        // age, sex and presenter are already set when the base onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // Views exist only after this call; its notifyViewChanged runs onViewChanged.
        setContentView(R.layout.activity_medicine_search);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back press (repeat count 0) calls onBackPressed; the event
        // is passed to super either way.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if (keyCode ==  android.view.KeyEvent.KEYCODE_BACK ) {
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event) ;
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Rebinding after every layout change keeps the fields pointing at views of the current
        // layout.
        injectionHelper.notifyViewChanged((this));
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((this));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((this));
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras from a replacement intent overwrite only the keys it carries; e.g. a new intent
        // with "sex" alone keeps the earlier age.
        loadExtras();
    }

    public static class DiseaseSearchActivityBuilder
        extends ActivityIntentBuilder<DiseaseSearchActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment activity;

        /**
         * Built from a Context: in startForResult an Activity context can receive a result, while
         * any other Context only starts the screen.
         */
        public DiseaseSearchActivityBuilder(Context mContext) {
            super(mContext, DiseaseSearchActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Precedence runs support fragment, then platform fragment, then Activity context,
            // then a plain start in which requestCode is ignored.
            if (activity!= null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode)
                    ;
                } else if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        /**
         * Stored as int extras under "age" and "sex", the same keys loadExtras reads; each setter
         * returns the builder for chaining.
         */
        public DiseaseSearchActivityBuilder age(int age) {
            return super.extra("age", age);
        }

        public DiseaseSearchActivityBuilder sex(int sex) {
            return super.extra("sex", sex);
        }

    }

}
