/*
 * Carries sex, age and selectedStr from the caller to a marriage screen. A static builder packs
 * them into an Intent, and they are copied into inherited fields before the base onCreate runs.
 * During onCreate the activity registers as a listener on its own notifier, so the later
 * setContentView fires onViewChanged. That method looks up the five views and then calls
 * afterViews. Menu selection and the old-platform back key are forwarded to inherited methods.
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnotra.health.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarriageActivity_
    extends BaseMarriageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate; each setContentView overload notifies it,
     * so views are looked up again after any layout change.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * Callers chain setSex, setAge and setSelectedStr on the returned builder before starting it;
     * each value ends up as an extra read by loadExtras.
     */
    public static MarriageActivity_ .IntentBuilder intentBuilder(Context context) {
        return new MarriageActivity_ .IntentBuilder(context);
    }

    private void initialize(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; onCreate has just made annotationHelper
        // current, so this activity lands in its own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // A key missing from the extras leaves its field unchanged, so when called again through
        // setIntent only the keys present overwrite; with no extras at all nothing changes.
        if (extras_!= null) {
            if (extras_.containsKey("sex")) {
                sex = extras_.getInt("sex");
            }
            if (extras_.containsKey("age")) {
                age = extras_.getInt("age");
            }
            if (extras_.containsKey("selectedStr")) {
                selectedStr = extras_.getString("selectedStr");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Runs on every setContentView and replaces each inherited field; an id absent from the
        // layout yields null, and a widget of another type makes the cast throw
        // ClassCastException.
        rgContent = ((RadioGroup)finder.findViewById(R.id.rgContent));
        rgCategory = ((RadioGroup)finder.findViewById(R.id.rgCategory));
        tvNickName = ((TextView)finder.findViewById(R.id.tvNickName));
        rgMain = ((RadioGroup)finder.findViewById(R.id.rgMain));
        llBottom = ((LinearLayout) finder.findViewById(R.id.llBottom));
        // Called only after all five fields are assigned, so afterViews can use them.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the shared current one so that initialize registers into
        // annotationHelper; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Extras are loaded before super.onCreate, so the base class's onCreate already sees sex,
        // age and selectedStr.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout fires annotationHelper, which runs onViewChanged and binds the views.
        setContentView(R.layout.activity_marriage);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is not routed to onBackPressed by the framework
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue_;
        // The base class gets the first chance; if it handles the item, menuItem is not called.
        if (super.onOptionsItemSelected(item)) {
            returnValue_ = true;
        } else {
            switch (item.getItemId()) {
                case R.id.menuItem:
                    menuItem();
                    returnValue_ = true;
                    break;
                default:
                    returnValue_ = false;
                    break;
            }
        }
        return returnValue_;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the fields in step with a replacement intent; only keys present in its extras
        // overwrite.
        loadExtras();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MarriageActivity_ .IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MarriageActivity_ .class);
        }

        public MarriageActivity_ .IntentBuilder setSelectedStr(String selectedStr) {
            return super.extra("selectedStr", selectedStr);
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context. Any
         * other context, such as an application context, falls back to startActivity, so
         * requestCode is dropped and no result comes back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public MarriageActivity_ .IntentBuilder setSex(int sex) {
            return super.extra("sex", sex);
        }

        public MarriageActivity_ .IntentBuilder setAge(int age) {
            return super.extra("age", age);
        }
    }

}
