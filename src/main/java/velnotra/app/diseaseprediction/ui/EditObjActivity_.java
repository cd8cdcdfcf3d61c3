/*
 * Editing screen for a set of selected items passed as the string extra selectedStr, together with
 * an int type and a title. It binds a search field, a FlowLayout, a tip text and an add button,
 * and sends add clicks and the menuItem option to inherited handlers. onCreate registers this
 * activity on injectionHelper while it is swapped in as current notifier, loads extras before the
 * base onCreate, restores the notifier and then sets activity_edit_obs. That triggers
 * onViewChanged, which ends by calling initViews.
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
import android.widget.TextView;

import com.velnotra.health.R;
import com.velnotra.view.FlowLayout;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditObjActivity_
    extends velnotra.app.diseaseprediction.ui.BaseObjActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Instance-owned notifier that this activity registers on during onCreate and that each
     * setContentView overload fires.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static EditObjActivityBuilder newIntent(Context context) {
        return new EditObjActivityBuilder(context);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Only keys that are present overwrite fields, so a launch without "title" keeps whatever
     * title the field already held.
     */
    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("selectedStr")) {
                this.selectedStr = extras_.getString("selectedStr");
            }
            if (extras_.containsKey("type")) {
                // type is read with getInt, matching the int the builder's type setter stores; a
                // value stored under another type would not be read here as that int.
                this.type = extras_.getInt("type");
            }
            if (extras_.containsKey("title")) {
                this.title = extras_.getString("title");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fields take the lookup result as is; the add button gets its listener only when it was
        // found.
        this.tvTip = (TextView) finder.findViewById(R.id.tvTip);
        this.etSearch = (EditText) finder.findViewById(R.id.etSearch);
        this.flowLayout = (FlowLayout) finder.findViewById(R.id.flowLayout);
        this.btnAdd = (ImageView) finder.findViewById(R.id.btnAdd);
        if (this.btnAdd!= null) {
            this.btnAdd.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EditObjActivity_.this.onAddClicked();
                }
            });
        }
        // initViews runs after the four views are bound, and again after any later setContentView.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initialize goes to the current static notifier, so injectionHelper is
        // made current first and the old one is returned for restoring.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        // selectedStr, type and title are already loaded when the base onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // The layout must be set after the notifier is restored; this call's notification is what
        // binds the views.
        setContentView(R.layout.activity_edit_obs);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 a first back press calls onBackPressed; in every case the event
        // continues to super.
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
        // The base class handles the item first; if it returns false, R.id.menuItem goes to
        // onMenuItemClicked and returns true, and any other id returns false.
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
        // Firing after the content is attached lets onViewChanged look up the new views; all three
        // overloads do this.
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
        // A replacement intent reloads extras; keys it lacks leave the earlier selectedStr, type
        // or title in place.
        loadExtras();
    }

    public static class EditObjActivityBuilder
        extends ActivityIntentBuilder<EditObjActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment activity;

        /**
         * Only a Context constructor exists; with a non-Activity context, startForResult falls
         * back to a plain start without a result.
         */
        public EditObjActivityBuilder(Context mContext) {
            super(mContext, EditObjActivity_.class);
        }

        /**
         * Each setter writes one extra under the key loadExtras reads and returns the builder,
         * e.g. newIntent(ctx).selectedStr(s).type(t).title(x).
         */
        public EditObjActivityBuilder selectedStr(String selectedStr) {
            return super.extra("selectedStr", selectedStr);
        }

        @Override
        public void startForResult(int requestCode) {
            // Results go to the support fragment when one is set, otherwise through the
            // builder's context.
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

        public EditObjActivityBuilder type(int type) {
            return super.extra("type", type);
        }

        public EditObjActivityBuilder title(String title) {
            return super.extra("title", title);
        }

    }

}
