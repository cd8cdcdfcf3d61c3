/*
 * Connects a web view screen that has loading and no-network panels to its launch intent and the
 * activity_jddj_buy layout. onCreate reads title and url into inherited fields before the base
 * class's onCreate runs. Setting the layout then fires onViewChanged, which binds the loading,
 * title, web and network views, attaches the settings click handler and calls afterViews. No
 * intent builder is offered here, so whoever builds the intent puts the title and url extras
 * directly.
 */
package velnotra.app.disease.ui;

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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlibcWebActivity_
    extends AlibcBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Only keys that are present overwrite a field, so a later setIntent without title keeps
        // the previous title.
        if (extras_!= null) {
            if (extras_.containsKey("title")) {
                this.title = extras_.getString("title");
            }
            if (extras_.containsKey("url")) {
                this.url = extras_.getString("url");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.rlLoad = ((RelativeLayout) finder.findViewById(R.id.rlLoad));
        this.tvTitle = ((TextView) finder.findViewById(R.id.tvTitle));
        this.ivLoad = ((SimpleDraweeView) finder.findViewById(R.id.ivLoad));
        this.webView = ((WebView) finder.findViewById(R.id.webview));
        this.rlContent = ((RelativeLayout) finder.findViewById(R.id.rlContent));
        this.llNoNetwork = ((LinearLayout) finder.findViewById(R.id.llNoNetwork));
        // The settings button is looked up but not stored. When the layout lacks it, no handler is
        // attached and settingClicked cannot fire from it.
        View view_ = ((View) finder.findViewById(R.id.btnSetting));
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    settingClicked();
                }

            })
            ;
        }
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are loaded while this activity's notifier is current and before super.onCreate.
        // The previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousInjectionHelper_ = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper_);
        setContentView(R.layout.activity_jddj_buy);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent msg) {
        // On platform levels below 5, a first back press also calls onBackPressed, and the event
        // still reaches the parent's onKeyDown.
        if (((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5)&&(i == KeyEvent.KEYCODE_BACK))&&(msg.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(i, msg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        // The menuItem id is checked only when the parent leaves the item unhandled. Other ids
        // return false, so the item counts as unhandled.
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

}
