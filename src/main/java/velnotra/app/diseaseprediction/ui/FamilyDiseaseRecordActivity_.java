/*
 * Screen for recording family diseases that takes ageMonth and sex as int extras and the current
 * selection as the string selectedStr. It binds a FlowLayout, an add button, a search field and a
 * "more" view, and forwards clicks and the menuItem option to inherited handlers. onCreate swaps
 * injectionHelper in, registers and loads extras before the base onCreate, restores the previous
 * notifier and then sets activity_family_disease_record. The notification from that call runs
 * onViewChanged, which calls initViews last.
 */
package velnotra.app.diseaseprediction.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnotra.health.R;
import com.velnotra.view.FlowLayout;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FamilyDiseaseRecordActivity_
    extends velnotra.app.diseaseprediction.ui.BaseFamilyRecordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier belonging to this instance; it receives the registration in onCreate and is fired
     * by every setContentView overload.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static FamilyDiseaseRecordActivityBuilder newIntent(Context context) {
        return new FamilyDiseaseRecordActivityBuilder(context);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Fields change only for keys present in the bundle; e.g. an intent with "sex" but no
     * "ageMonth" updates sex and keeps ageMonth.
     */
    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("ageMonth")) {
                // ageMonth and sex are read as ints, so they must be stored as int extras to be
                // read here.
                this.ageMonth = extras_.getInt("ageMonth");
            }
            if (extras_.containsKey("sex")) {
                this.sex = extras_.getInt("sex");
            }
            if (extras_.containsKey("selectedStr")) {
                this.selectedStr = extras_.getString("selectedStr");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Lookups store null for ids not in the layout; only btnAdd and tvMore are checked before
        // listeners are attached.
        this.flowLayout = (FlowLayout) finder.findViewById(R.id.flowLayout);
        this.btnAdd = (ImageView) finder.findViewById(R.id.btnAdd);
        this.etSearch = (EditText) finder.findViewById(R.id.etSearch);
        if (this.btnAdd!= null) {
            this.btnAdd.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FamilyDiseaseRecordActivity_.this.onAddClicked();
                }
            });
        }
        // tvMore is not kept in a field; its click goes to the inherited onMoreClicked only if the
        // view was found.
        View view;
        view = finder.findViewById(R.id.tvMore);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FamilyDiseaseRecordActivity_.this.onMoreClicked();
                }
            });
        }
        // Called after binding so initViews can use flowLayout, btnAdd and etSearch; a later
        // setContentView runs it again.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While injectionHelper is current, the static registration in initialize attaches this
        // activity to it; the earlier notifier is saved for restoring.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        // The extras are loaded by the time the base onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // Views and listeners come only from the notification this call sends, after the notifier
        // has been restored.
        setContentView(R.layout.activity_family_disease_record);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key becomes onBackPressed only below SDK level 5 and only for a first press
        // with repeat count 0; super still receives it.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if (keyCode ==  android.view.KeyEvent.KEYCODE_BACK ) {
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event) ;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = (true);
        // The base class gets the item first; if it declines, menuItem goes to onMenuItemClicked
        // and any other id returns false.
        if ((!super.onOptionsItemSelected(item))) {
            switch (item.getItemId()) {
                case (R.id.menuItem) :
                    onMenuItemClicked();
                    break;
                default:
                    handled = (false);
            }
        }
        return handled ;
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super attaches the content lets the lookups see the current layout's
        // views.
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
        // Extras are reloaded for a new intent; keys it lacks keep their previous values.
        loadExtras();
    }

    public static class FamilyDiseaseRecordActivityBuilder
        extends ActivityIntentBuilder<FamilyDiseaseRecordActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment activity;

        /**
         * With this Context constructor, startForResult can return a result only when the context
         * is an Activity.
         */
        public FamilyDiseaseRecordActivityBuilder(Context mContext) {
            super(mContext, FamilyDiseaseRecordActivity_.class);
        }

        /**
         * Writes "selectedStr", the key loadExtras reads, and returns the builder for chaining.
         */
        public FamilyDiseaseRecordActivityBuilder selectedStr(String selectedStr) {
            return super.extra("selectedStr", selectedStr);
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment first, then platform fragment, then an Activity context; any other
            // context only starts the screen and requestCode is dropped.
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

    }

}
