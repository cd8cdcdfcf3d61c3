/*
 * Runs the feature editing screen on top of BaseFeaturesEditActivity. Extras for the home features
 * and the full feature list are loaded into inherited fields before the base onCreate. Once the
 * layout is set, the setting label, a back view and five grids, including a drag grid, are looked
 * up and wired to handlers, and initViews runs last. The nested builder sets both list extras,
 * matching the two keys loadExtras reads.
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

import com.velnotra.health.R;
import com.velnotra.view.NoScrollGridView;

import java.util.ArrayList;

import velnotra.model.entity.CommItem;
import velnotra.model.entity.FeatureList;
import velnotra.view.DragGridView;

public final class FeaturesEditActivity_ extends BaseFeaturesEditActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Installed as the current notifier while onCreate registers this activity. All three
     * setContentView overloads fire it, so view binding reruns for each new layout.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static FeaturesEditActivityBuilder intent(Context context) {
        return new FeaturesEditActivityBuilder(context);
    }

    private void initAnnotations(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadExtras();
    }

    /**
     * With no extras the method returns early. Each field is written only if its key is present.
     * Both ArrayList casts check only the container class, so element types are not verified here.
     */
    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("homeFeatures")) {
            homeFeatures = (ArrayList) bundle.getSerializable("homeFeatures");
        }
        if (bundle.containsKey("allFeatureList")) {
            allFeatureList = (ArrayList) bundle.getSerializable("allFeatureList");
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewfinder) {
        // Lookups return null for ids missing from the layout; each listener below is added only
        // when its view was found.
        tvSetting = (TextView) viewfinder.findViewById(R.id.tvSetting);
        gvHealth = (NoScrollGridView) viewfinder.findViewById(R.id.gvHealth);
        gvDrag = (DragGridView) viewfinder.findViewById(R.id.gvDrag);
        gvSystemTool = (NoScrollGridView) viewfinder.findViewById(R.id.gvSystemTool);
        gvContent = (NoScrollGridView) viewfinder.findViewById(R.id.gvContent);
        gvThirdTool = (NoScrollGridView) viewfinder.findViewById(R.id.gvThirdTool);
        if (tvSetting != null) {
            tvSetting.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSettingClick();
                }

            }
);
        }
        // The back view is looked up only to receive a click handler and is not kept in a field.
        View backView = viewfinder.findViewById(R.id.tvBack);
        if (backView != null) {
            backView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            }
);
        }
        // Every grid listener forwards just the tapped position. For example, tapping the first
        // cell of gvDrag calls onDragItemClick(0); the parent, item view and row id are ignored.
        if (gvContent != null) {
            gvContent.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onContentItemClick(position);
                }

            }
);
        }
        if (gvDrag != null) {
            gvDrag.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onDragItemClick(position);
                }

            }
);
        }
        if (gvThirdTool != null) {
            gvThirdTool.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onThirdToolItemClick(position);
                }

            }
);
        }
        if (gvHealth != null) {
            gvHealth.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onHealthItemClick(position);
                }

            }
);
        }
        if (gvSystemTool != null) {
            gvSystemTool.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onSystemToolItemClick(position);
                }

            }
);
        }
        // Called after all five grid listeners and both click handlers are attached. It runs again
        // on each later setContentView, since each overload renotifies.
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // initAnnotations registers with whichever notifier is current, so this one is swapped in
        // first and the previous one restored after the base onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initAnnotations(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_features_edit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back-key branch applies only below SDK 5: a first press (repeat count 0) calls
        // onBackPressed and the key still goes to super.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows super.setContentView so the new view tree is in place before
        // onViewChanged searches it.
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
        super.setIntent(intent);
        // A replacement intent overwrites homeFeatures or allFeatureList only if it carries that
        // key; other fields keep their values.
        loadExtras();
    }

    public static class FeaturesEditActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<FeaturesEditActivity_.FeaturesEditActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Writes the list under the key loadExtras reads into allFeatureList and returns the
         * builder so setters can chain.
         */
        public FeaturesEditActivityBuilder setAllFeatureList(ArrayList<FeatureList> allFeatureList) {
            return super.extra("allFeatureList", allFeatureList);
        }

        public FeaturesEditActivityBuilder setHomeFeatures(ArrayList<CommItem> homeFeatures) {
            return super.extra("homeFeatures", homeFeatures);
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the framework fragment, then an Activity context.
            // Any other Context uses startActivity, so no result comes back and requestCode is
            // unused.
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

        public FeaturesEditActivityBuilder(Context context) {
            super(context, velnotra.app.main.ui.FeaturesEditActivity_.class);
        }
    }

}
