/*
 * Opens a web page screen whose url, title and platform name come in as intent extras, and
 * provides a builder for launching it. onCreate makes injectionHelper the current notifier so that
 * initialize can register this activity with it. It then reads the extras, runs the base onCreate,
 * restores the previous notifier and only then sets the layout. Setting the layout fires
 * notifyViewChanged, which runs onViewChanged: it looks up views, wires btnSetting and calls
 * initViews last, so initViews sees both the bound views and the loaded extras.
 */
package velnotra.app.disease.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velnotra.health.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JDDJBuyWebActivity_ extends velnotra.app.disease.ui.BaseWebActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; after onCreate it holds this activity as its listener, and every
     * setContentView overload tells it to notify.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static JDDJBuyWebActivityBuilder newIntent(Context context) {
        return new JDDJBuyWebActivityBuilder(context);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Keeps the support fragment in the builder, so startForResult sends the result back to that
     * fragment rather than to its host activity.
     */
    public static JDDJBuyWebActivityBuilder newIntentFromFragment(android.support.v4.app.Fragment fragment) {
        return new JDDJBuyWebActivityBuilder(fragment);
    }

    /**
     * Copies each extra that is present onto the inherited field; a missing key leaves the field
     * as it was, and a null bundle changes nothing.
     */
    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("platforName")) {
                // The key is spelled "platforName" both here and in the builder's platformName
                // setter, so both sides must change together.
                this.platformName = extras_.getString("platforName");
            }
            if (extras_.containsKey("url")) {
                this.url = extras_.getString("url");
            }
            if (extras_.containsKey("title")) {
                this.title = extras_.getString("title");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.webView = (WebView) finder.findViewById(R.id.webview);
        this.tvTip = (TextView) finder.findViewById(R.id.tvTip);
        this.rlContent = (RelativeLayout) finder.findViewById(R.id.rlContent);
        this.rlLoad = (RelativeLayout) finder.findViewById(R.id.rlLoad);
        this.ivLoad = (SimpleDraweeView) finder.findViewById(R.id.ivLoad);
        this.llNoNetwork = (LinearLayout) finder.findViewById(R.id.llNoNetwork);
        View view;
        view = finder.findViewById(R.id.btnSetting);
        // btnSetting is not kept in a field, so it only gets a listener if the lookup found it.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JDDJBuyWebActivity_.this.onSettingClicked();
                }
            });
        }
        // Runs after every lookup so initViews can rely on the fields; it runs again on each later
        // setContentView call.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in injectionHelper makes the static register call inside initialize attach this
        // activity to it; the notifier it replaces is returned so it can be put back.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Extras are read before super.onCreate, so the base class already sees url, title and
        // platformName during its own creation.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later registrations elsewhere do not
        // land in injectionHelper.
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // Views are null until this call; its notifyViewChanged is what runs the binding in
        // onViewChanged.
        setContentView(R.layout.activity_jddj_buy);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 is a back key press turned into onBackPressed here; on other
        // levels the event just goes to super.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if (keyCode ==  android.view.KeyEvent.KEYCODE_BACK ) {
                // A repeat count of 0 limits this to the first press, so holding the key does not
                // trigger back repeatedly.
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event) ;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = (true);
        // The base class gets the first chance; only if it declines is R.id.menuItem sent to
        // onMenuItemClicked, and any other id returns false.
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

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is attached lets onViewChanged find the new views; the other
        // two overloads do the same.
        injectionHelper.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent reloads extras, but keys absent from it keep their earlier values,
        // e.g. a new intent carrying only "url" keeps the old title.
        loadExtras();
    }

    public static class JDDJBuyWebActivityBuilder
        extends ActivityIntentBuilder<JDDJBuyWebActivityBuilder>
    {

        private Fragment fragment;
        /**
         * Support fragment that launched the screen; when it is non-null, startForResult goes
         * through it.
         */
        private android.support.v4.app.Fragment activity;

        public JDDJBuyWebActivityBuilder(Context mContext) {
            super(mContext, JDDJBuyWebActivity_.class);
        }

        public JDDJBuyWebActivityBuilder(android.support.v4.app.Fragment activity) {
            // The fragment's host activity becomes the intent's context, so the fragment must be
            // attached when the builder is made.
            super(activity.getActivity(), JDDJBuyWebActivity_.class);
            this.activity = activity;
        }

        public JDDJBuyWebActivityBuilder platformName(String platforName) {
            // Each setter stores one extra under the key loadExtras reads and returns the builder,
            // so calls chain, e.g. newIntent(ctx).url(u).title(t).
            return super.extra("platforName", platforName);
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of precedence: support fragment, then platform fragment, then an Activity
            // context; a plain Context cannot receive results, so it only starts the activity and
            // requestCode is dropped.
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

        public JDDJBuyWebActivityBuilder url(String url) {
            return super.extra("url", url);
        }

        public JDDJBuyWebActivityBuilder title(String title) {
            return super.extra("title", title);
        }

    }

}
