/*
 * Sets up the banner web screen on top of BaseWebActivity. It copies launch extras into inherited
 * fields, then looks up the web view and two placeholder layouts once a layout is set, attaches
 * click handlers and calls initViews. Because onCreate loads extras before the base onCreate and
 * binds views only after its own setContentView, initViews sees both. The nested builder writes
 * the matching extras into an Intent and starts this activity.
 */
package velnotra.app.main.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.velnotra.health.R;

import velnotra.model.entity.CommItem;

public final class BannerWebView_ extends BaseWebActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier: onCreate makes it the current one so this activity registers on it,
     * and all three setContentView overloads fire it to rerun onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static BannerWebViewBuilder intent(Context context) {
        return new BannerWebViewBuilder(context);
    }

    private void initAnnotations(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadExtras();
    }

    /**
     * Copies only keys that are present, so a missing key leaves its field unchanged; with no
     * extras nothing changes. A key holding null sets the field to null, and the commItem cast
     * throws ClassCastException if the stored object is not a CommItem.
     */
    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("canShared")) {
            canShared = bundle.getBoolean("canShared");
        }
        if (bundle.containsKey("title")) {
            title = bundle.getString("title");
        }
        if (bundle.containsKey("mobile")) {
            mobile = bundle.getString("mobile");
        }
        if (bundle.containsKey("url")) {
            url = bundle.getString("url");
        }
        if (bundle.containsKey("commItem")) {
            commItem = (CommItem) bundle.getSerializable("commItem");
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewfinder) {
        // findViewById returns null when the layout lacks that id, so each listener below is
        // attached only if its view exists.
        webView = (WebView) viewfinder.findViewById(R.id.webview);
        llBlank = (LinearLayout) viewfinder.findViewById(R.id.llBlank);
        llNoNetwork = (LinearLayout) viewfinder.findViewById(R.id.llNoNetwork);
        if (llBlank != null) {
            llBlank.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBlankClick();
                }

            }
);
        }
        // The setting button is not stored in a field; only its click is routed to onSettingClick.
        View settingButton = viewfinder.findViewById(R.id.btnSetting);
        if (settingButton != null) {
            settingButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSettingClick();
                }

            }
);
        }
        // Runs after all lookups and bindings, once for each setContentView call.
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Registration goes to whichever notifier is current, so this one is swapped in around
        // initAnnotations and the previous one restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initAnnotations(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_web_banner);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: on SDK 4 a first back press (repeat count 0) calls onBackPressed and is still
        // passed to super; on SDK 5 or later only super handles it.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the new view tree exists when onViewChanged
        // looks views up.
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reading extras lets a replaced intent update the fields; keys absent from it keep
        // their old values.
        super.setIntent(intent);
        loadExtras();
    }

    public static class BannerWebViewBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<BannerWebView_.BannerWebViewBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Each setter stores one extra under the key loadExtras reads and returns the builder for
         * chaining.
         */
        public BannerWebViewBuilder setCanShared(boolean canShared) {
            return super.extra("canShared", canShared);
        }

        public BannerWebViewBuilder setCommItem(CommItem commItem) {
            return super.extra("commItem", commItem);
        }

        public BannerWebViewBuilder setTitle(String title) {
            return super.extra("title", title);
        }

        public BannerWebViewBuilder setUrl(String url) {
            return super.extra("url", url);
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment, then the framework fragment, then an Activity context; a
            // plain Context cannot receive a result, so it uses startActivity and the request code
            // is dropped.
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

        public BannerWebViewBuilder(Context context) {
            super(context, velnotra.app.main.ui.BannerWebView_.class);
        }
    }

}
