/*
 * Wraps the feedback screen's base activity. It reads an optional tempPhotoUrl string from the
 * launch intent and inflates activity_feedback. It then binds the grid, counter, content and
 * mobile views, routes grid taps to selectItem and calls afterViews. onCreate must register this
 * activity with its own view notifier before the base onCreate runs, and every setContentView
 * overload then fires that notifier, which drives onViewChanged. submit is pushed onto a
 * background executor and showItems is pushed back onto the main thread, and the nested
 * IntentBuilder builds launch intents carrying the same extra key.
 */
package velnotra.app.user.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.velnotra.health.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * 反馈页面。
 */
public final class FeedBackActivity_
        extends BaseFeedBackActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects this activity as its listener during onCreate and is fired by each setContentView
     * overload, so view binding only happens once content has been set.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Tied to the main looper, so runnables posted through it run on the UI thread whichever
     * thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static FeedBackActivity_.IntentBuilder intentBuilder(Context context) {
        return new FeedBackActivity_.IntentBuilder(context);
    }

    /**
     * Runs before the base onCreate, so the listener registration and tempPhotoUrl are already in
     * place when base setup code runs.
     */
    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Leaves tempPhotoUrl untouched when the intent has no extras or lacks the key; for example,
     * an intent without tempPhotoUrl keeps whatever value an earlier intent set.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("tempPhotoUrl")) {
                tempPhotoUrl = extras_.getString("tempPhotoUrl");
            }
        }
    }

    /**
     * Reached through viewNotifier after setContentView. A view missing from the layout stays null
     * and gets no listener, and afterViews runs last so it sees every bound field.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        gridView = (GridView) finder.findViewById(R.id.gvContent);
        tvCount =(TextView)finder.findViewById(R.id.tvCount);
        etContent = (EditText) finder.findViewById(R.id.etContent);
        etMobile = (EditText) finder.findViewById(R.id.etMobile);

        if (gridView != null) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectItem(position);
                }
            });
        }
        afterViews();
    }

    /**
     * Defers the base showItems to the main thread so callers on any thread can use it; this
     * method returns before the base method has run.
     */
    @Override
    public void showItems(final String[] items, final String[] values) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                FeedBackActivity_.super.showItems(items, values);
            }
        }
        );
    }

    /**
     * Runs the base submit off the UI thread and returns at once. Any throwable from it is passed
     * to the default uncaught exception handler instead of being swallowed by the executor.
     */
    @Override
    public void submit() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    FeedBackActivity_.super.submit();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Swaps in this activity's notifier so that initialize registers with it, then restores the
     * previous one. setContentView comes after that, so onViewChanged fires only once the base
     * onCreate has finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_feedback);
    }

    /**
     * The base result is still returned after onBackPressed, so the default key handling also
     * runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 旧版本系统（SDK < 5）下将返回键交给 onBackPressed() 处理
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The base class handles the item first; only if it declines does menuItem open help, and any
     * other item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.menuItem) {
            showHelp();
            return true;
        }
        return false;
    }

    /**
     * Each overload notifies after the base call, so replacing the content rebinds the view fields
     * and runs afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    /**
     * Re-reads the extras so that a new intent's tempPhotoUrl replaces the old one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * startForResult chooses the launcher in this order: a support fragment, then a framework
     * fragment, then an Activity context. Any other context starts the activity without a result
     * and ignores requestCode.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<FeedBackActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, FeedBackActivity_.class);
        }

        /**
         * Uses the same key that readExtras looks up.
         */
        public FeedBackActivity_.IntentBuilder setTempPhotoUrl(String tempPhotoUrl) {
            return super.extra("tempPhotoUrl", tempPhotoUrl);
        }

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
    }
}
