/*
 * Runs the features screen on top of BaseFeaturesActivity, wiring several tool and content grids
 * to per-section handlers. Extras for the query object and the home feature list are copied into
 * inherited fields before the base onCreate. After the layout is set, views are looked up, the
 * setting label and four grids get listeners, and initViews runs with extras and views ready. The
 * nested builder carries both extras when starting the screen.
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
import android.widget.AdapterView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.R;
import com.velnotra.view.NoScrollGridView;

import java.util.ArrayList;

import velnotra.model.entity.CommItem;

public final class FeaturesActivity_ extends BaseFeaturesActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Made current during onCreate so this activity registers on it, and notified by each
     * setContentView overload to rerun onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static FeaturesActivityBuilder intent(Context context) {
        return new FeaturesActivityBuilder(context);
    }

    private void initAnnotations(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadExtras();
    }

    /**
     * Fields change only for keys that are present. The homeFeatures cast checks only that the
     * value is an ArrayList, not its element type, and throws ClassCastException if it is not a
     * list at all.
     */
    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("queryObject")) {
            queryObject = (QueryObject) bundle.getSerializable("queryObject");
        }
        if (bundle.containsKey("homeFeatures")) {
            homeFeatures = (ArrayList) bundle.getSerializable("homeFeatures");
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewfinder) {
        // ivTop, ivAnalyse, ivArrow and gvDrag are fetched without listeners. Every lookup yields
        // null if the current layout has no matching id.
        gvThirdTool = (NoScrollGridView) viewfinder.findViewById(R.id.gvThirdTool);
        gvHealth = (NoScrollGridView) viewfinder.findViewById(R.id.gvHealth);
        ivTop = (SimpleDraweeView) viewfinder.findViewById(R.id.ivTop);
        ivAnalyse = (SimpleDraweeView) viewfinder.findViewById(R.id.ivAnalyse);
        gvContent = (NoScrollGridView) viewfinder.findViewById(R.id.gvContent);
        gvSystemTool = (NoScrollGridView) viewfinder.findViewById(R.id.gvSystemTool);
        ivArrow = (SimpleDraweeView) viewfinder.findViewById(R.id.ivArrow);
        tvSetting = (TextView) viewfinder.findViewById(R.id.tvSetting);
        gvDrag = (NoScrollGridView) viewfinder.findViewById(R.id.gvDrag);
        if (tvSetting != null) {
            tvSetting.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSettingClick();
                }

            }
);
        }
        // Each grid listener passes only the tapped position to its handler; the adapter view,
        // item view and row id are dropped. For example, tapping the third cell of gvSystemTool
        // calls onSystemToolItemClick(2).
        if (gvSystemTool != null) {
            gvSystemTool.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
                    onSystemToolItemClick(i);
                }

            }
);
        }
        if (gvHealth != null) {
            gvHealth.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
                    onHealthItemClick(i);
                }

            }
);
        }
        if (gvContent != null) {
            gvContent.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
                    onContentItemClick(i);
                }

            }
);
        }
        if (gvThirdTool != null) {
            gvThirdTool.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
                    onThirdToolItemClick(i);
                }

            }
);
        }
        // Runs after every field is set and every listener attached, and again after any later
        // setContentView.
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The current notifier is swapped for this one so initAnnotations registers here. The
        // previous one is restored after the base onCreate so later registrations go back to it.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initAnnotations(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_features);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyvent) {
        // Below SDK 5 only: the first back press (repeat count 0) triggers onBackPressed, and
        // super still gets the key afterwards.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyvent);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Notifying after super.setContentView ensures the new layout is attached before views are
        // looked up.
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Reloading extras lets a replacement intent update queryObject and homeFeatures when it
        // carries those keys.
        loadExtras();
    }

    public static class FeaturesActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<FeaturesActivity_.FeaturesActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Stores the list under the same key loadExtras reads, so the screen receives it as
         * homeFeatures; returns the builder for chaining.
         */
        public FeaturesActivityBuilder setHomeFeatures(ArrayList<CommItem> arraylist) {
            return super.extra("homeFeatures", arraylist);
        }

        public FeaturesActivityBuilder setQueryObject(QueryObject queryobject) {
            return super.extra("queryObject", queryobject);
        }

        @Override
        public void startForResult(int i) {
            // Order of launchers: support fragment, framework fragment, Activity context. A plain
            // Context falls back to startActivity and loses the request code.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, i);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, i);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, i);
            } else {
                context.startActivity(intent);
            }
        }

        public FeaturesActivityBuilder(Context context) {
            super(context, velnotra.app.main.ui.FeaturesActivity_.class);
        }
    }

}
