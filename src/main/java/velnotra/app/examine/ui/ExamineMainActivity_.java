/*
 * Adds extra loading, view binding and click wiring on top of BaseExamineMainActivity. Two boolean
 * flags, isForCheck and hideMemberPop, come from launch extras in init and again on setIntent.
 * onCreate makes this instance's notifier current during init, restores the previous one, and then
 * sets activity_examine_main. That setContentView call runs onViewChanged, which binds five
 * fields, wires three click handlers and finishes with afterViews. The nested builder writes both
 * flags under the keys loadExtras reads.
 */
package velnotra.app.examine.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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

public final class ExamineMainActivity_
    extends BaseExamineMainActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Fired by each setContentView overload, so binding follows every content change.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Builder bound to the caller's context; a result returns only when that context is an
     * Activity.
     */
    public static ExamineMainActivity_ .ExamineMainIntentBuilder intentBuilder(Context context) {
        return new ExamineMainActivity_ .ExamineMainIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so both flags are set before the base class's onCreate and
     * before afterViews.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Each flag is assigned only when its key is present; otherwise it keeps its previous value.
     * Example: an intent with only isForCheck true leaves hideMemberPop unchanged, whether that is
     * its default or a value from an earlier intent.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isForCheck")) {
                isForCheck = extras_.getBoolean("isForCheck");
            }
            if (extras_.containsKey("hideMemberPop")) {
                hideMemberPop = extras_.getBoolean("hideMemberPop");
            }
        }
    }

    /**
     * Missing ids leave null fields, and the listener blocks skip nulls. tvSexAndAge and tvBack
     * are both stored in fields and made clickable, while btnSetting is used only for its
     * listener.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        llNoNetwork = ((LinearLayout) finder.findViewById(R.id.llNoNetwork));
        tvTip = ((TextView) finder.findViewById(R.id.tvTip));
        tvBack = ((TextView) finder.findViewById(R.id.tvBack));
        tvSexAndAge = ((TextView) finder.findViewById(R.id.tvSexAndAge));
        rgMain = ((RadioGroup) finder.findViewById(R.id.rgMain));
        {
            View view = finder.findViewById(R.id.btnSetting);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ExamineMainActivity_ .this.onSettingClick();
                    }

                }
                );
            }
        }
        {
            // Reuses the bound field, so the listener goes on the same TextView that the base
            // class can reach through tvSexAndAge.
            TextView view = tvSexAndAge;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ExamineMainActivity_ .this.onSexAndAgeClick();
                    }

                }
                );
            }
        }
        {
            TextView view = tvBack;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ExamineMainActivity_ .this.onBackClick();
                    }

                }
                );
            }
        }
        // Runs after every field and listener is in place.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init are bound to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Must run while this instance's notifier is current so that the registration reaches it.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens here through the field-held notifier, after the previous static notifier
        // has been restored.
        setContentView(R.layout.activity_examine_main);
    }

    /**
     * A repeated call to any overload rebinds the fields, re-attaches the listeners and runs
     * afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((this));
    }

    @Override
    public void setIntent(Intent intent) {
        // Flags are re-read from the replacement intent; absent keys keep their old values.
        super.setIntent(intent);
        loadExtras();
    }

    /**
     * A repeat count of 0 makes a held back key trigger onBackPressed once; super's result is
     * still returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key does not call onBackPressed() by itself
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * setForCheck and setHideMemberPop each store a boolean extra and return the builder for
     * chaining.
     */
    public static class ExamineMainIntentBuilder
        extends ActivityIntentBuilder<ExamineMainActivity_ .ExamineMainIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ExamineMainIntentBuilder(Context context) {
            super(context, ExamineMainActivity_.class);
        }

        public ExamineMainActivity_ .ExamineMainIntentBuilder setForCheck(boolean forCheck) {
            return super.extra("isForCheck", forCheck);
        }

        /**
         * Prefers the support fragment, then the platform fragment, then an Activity context; a
         * plain Context starts the activity without a request code.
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

        public ExamineMainActivity_ .ExamineMainIntentBuilder setHideMemberPop(boolean hideMemberPop) {
            return super.extra("hideMemberPop", hideMemberPop);
        }

    }

}
