/*
 * Disease category screen that receives age and sex as integer extras, binds a search entry, a
 * RadioGroup, a list and blank or no-network views, and forwards search and list clicks to
 * inherited handlers. onCreate registers this activity on injectionHelper while it is the current
 * notifier, loads extras, runs the base onCreate and restores the previous notifier. Only then
 * does it set activity_disease_sorts, whose notification runs onViewChanged. Binding ends with
 * initViews, so that method sees the extras and the bound views.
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
import android.widget.RadioGroup;

import com.velnotra.health.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiseaseSortsActivity_
    extends velnotra.app.diseaseprediction.ui.BaseDiseaseSortActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its only listener once onCreate has registered it; the setContentView
     * overloads fire it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static DiseaseSortsActivityBuilder newIntent(Context context) {
        return new DiseaseSortsActivityBuilder(context);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Each int is copied only if its key is present; e.g. an intent with "age" 40 and no "sex"
     * sets age to 40 and leaves sex unchanged.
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

    @Override
    public void onViewChanged(HasViews finder) {
        // An id absent from the layout leaves its field null; the listener code below checks for
        // null, the plain assignments do not.
        this.llSearch = (LinearLayout) finder.findViewById(R.id.llSearch);
        this.blankView = (LinearLayout) finder.findViewById(R.id.blankView);
        this.llNoNetwork = (LinearLayout) finder.findViewById(R.id.llNoNetwork);
        this.rgContent = (RadioGroup) finder.findViewById(R.id.rgContent);
        this.lvContent = (ListView) finder.findViewById(R.id.lvContent);
        // llSearch acts as a clickable search entry that forwards to the inherited
        // onSearchClicked.
        if (this.llSearch!= null) {
            this.llSearch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DiseaseSortsActivity_.this.onSearchClicked();
                }
            });
        }
        // Only the adapter position reaches onContentItemClicked; the row view and id are not
        // passed on.
        if (this.lvContent!= null) {
            this.lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DiseaseSortsActivity_.this.onContentItemClicked(position);
                }
            });
        }
        // Called after binding, so initViews can use rgContent, lvContent and the other fields;
        // another setContentView would call it again.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in injectionHelper lets the static registration in initialize reach it; the
        // prior notifier is kept for restoring.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Extras load before super.onCreate so the base class can read age and sex during
        // creation.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier before the layout is set, leaving the static state as it
        // was before onCreate.
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // Views and listeners are bound only by the notification this call sends.
        setContentView(R.layout.activity_disease_sorts);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is mapped to onBackPressed only below SDK level 5 and only on its first
        // press; super always receives the event.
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
        // Each overload notifies after the content is attached so lookups see the new views.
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
        // New intents reload extras with the same rule: keys they lack keep their older values.
        loadExtras();
    }

    public static class DiseaseSortsActivityBuilder
        extends ActivityIntentBuilder<DiseaseSortsActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment activity;

        /**
         * The context given here decides in startForResult whether a result can come back: only an
         * Activity context gets one.
         */
        public DiseaseSortsActivityBuilder(Context mContext) {
            super(mContext, DiseaseSortsActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A set support fragment receives the result; otherwise the builder's context starts
            // the activity.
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
         * age and sex are written as int extras under the keys loadExtras reads; both return the
         * builder so calls chain.
         */
        public DiseaseSortsActivityBuilder age(int age) {
            return super.extra("age", age);
        }

        public DiseaseSortsActivityBuilder sex(int sex) {
            return super.extra("sex", sex);
        }

    }

}
