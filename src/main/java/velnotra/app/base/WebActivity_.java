/*
 * Binds a web page screen to its launch intent and layout through the AndroidAnnotations view
 * notifiers. onCreate reads the url, title and fullscreen extras into inherited fields before the
 * base activity's onCreate runs. Setting the layout then fires onViewChanged, which looks up the
 * WebView and calls afterViews. setIntent rereads the extras, and the nested builder writes url
 * and title under the same keys that loadExtras reads.
 */
package velnotra.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velnotra.health.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebActivity_
    extends BaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this activity alone. It is made current only during onCreate, so
     * this activity's registration lands on it, and each setContentView override fires it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static WebActivity_.IntentBuilder intentBuilder(Context context) {
        return new WebActivity_.IntentBuilder(context);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key leaves its field untouched, so when setIntent calls this again, values
        // from the previous intent survive unless the new intent overrides them.
        if (extras_!= null) {
            if (extras_.containsKey("url")) {
                this.url = extras_.getString("url");
            }
            if (extras_.containsKey("title")) {
                this.title = extras_.getString("title");
            }
            if (extras_.containsKey("fullscreen")) {
                this.fullscreen = extras_.getBoolean("fullscreen");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.webView = ((WebView) finder.findViewById(R.id.webview));
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier first makes the registration in initInjection
        // attach to it. The previous notifier is restored after super.onCreate, so other objects
        // are unaffected.
        OnViewChangedNotifier previousInjectionHelper_ = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper_);
        // Setting the layout last triggers onViewChanged, so this class binds the WebView and runs
        // afterViews only after super.onCreate has returned.
        setContentView(R.layout.activity_web);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform levels below 5, a first, non-repeated back press is also routed to
        // onBackPressed, and the event still goes on to the parent's onKeyDown.
        if (((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        // The parent gets the first chance at the item. Only an unhandled item with id menuItem
        // reaches menuItemClicked; any other id returns false.
        if (!super.onOptionsItemSelected(item)) {
            if (item.getItemId() == R.id.menuItem) {
                menuItemClicked();
            } else {
                result_ = false;
            }
        }
        return result_;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<WebActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, WebActivity_.class);
        }

        public WebActivity_.IntentBuilder setTitle(String title) {
            return super.extra("title", title);
        }

        @Override
        public void startForResult(int requestCode) {
            // The result goes to the first available target: support fragment, then platform
            // fragment, then an Activity context. A plain Context can only start the activity, so
            // requestCode is dropped.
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

        public WebActivity_.IntentBuilder setUrl(String url) {
            return super.extra("url", url);
        }

    }

}
