/*
 * Ties an article detail screen to its intent, layout and click handling. A launcher passes an int
 * id through the nested builder's setId, and onCreate reads it into the inherited id field before
 * the base class's onCreate runs. Setting the layout then fires onViewChanged, which binds the
 * title, content, time, source and network views, routes both the back and settings buttons to one
 * handler, and calls afterViews. setIntent rereads the id.
 */
package velnotra.app.disease.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotra.health.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiseaseArticleDetailActivity_
    extends DiseaseBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static DiseaseArticleDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new DiseaseArticleDetailActivity_.IntentBuilder(context);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // When the id key is missing, the field is left as it was. Because setId stores an int,
        // getInt reads it back unchanged; for example, setId(42) gives id 42.
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                this.id = extras_.getInt("id");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.tvTitle = ((TextView) finder.findViewById(R.id.tvTitle));
        this.tvContent = ((TextView) finder.findViewById(R.id.tvContent));
        this.tvTime = ((TextView) finder.findViewById(R.id.tvTime));
        this.llNoNetwork = ((LinearLayout) finder.findViewById(R.id.llNoNetwork));
        this.tvSource = ((TextView) finder.findViewById(R.id.tvSource));
        this.rlContent = ((RelativeLayout) finder.findViewById(R.id.rlContent));
        // Both the back view and the settings button pass the clicked view to onViewClicked, so
        // that method has to tell them apart by the view it receives, for example by its id.
        View view_ = ((View) finder.findViewById(R.id.backtv));
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            })
            ;
        }
        View view1_ = ((View) finder.findViewById(R.id.btnSetting));
        if (view1_!= null) {
            view1_.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            })
            ;
        }
        // afterViews comes after the field bindings and both listeners, so it runs with every
        // found view already set.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes initInjection's registration attach to this activity's own
        // notifier. Loading extras here means id is set before super.onCreate runs.
        OnViewChangedNotifier previousInjectionHelper_ = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper_);
        setContentView(R.layout.activity_disease_article_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5, the first back press is also sent to onBackPressed, and the key
        // event still flows to the parent.
        if (((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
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
        // Reloading after the swap lets a new intent with a different id replace the old one.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<DiseaseArticleDetailActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, DiseaseArticleDetailActivity_.class);
        }

        /**
         * The value is stored under the key id as an int, matching the getInt call in loadExtras.
         */
        public DiseaseArticleDetailActivity_.IntentBuilder setId(int id) {
            return super.extra("id", id);
        }

        @Override
        public void startForResult(int requestCode) {
            // Results go to a support fragment, else to a platform fragment, else to an Activity
            // context. A non-Activity Context just starts the activity, and requestCode has no
            // effect.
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

    }

}
