/*
 * Builds the hospital-list screen by binding the base class's fields and running some of its work
 * on chosen threads. onCreate installs this fragment's own view-change notifier, creates the
 * preferences, adapters and API client, and reads the "type" and "clinicArray" arguments before
 * the base onCreate runs. onCreateView keeps the root view so findViewById can resolve ids.
 * onViewCreated then fires the notifier, which calls onViewChanged to bind widgets, attach the
 * filter click handlers and call initView. reload hands the base reload to a background executor,
 * while loadHospitals posts the base loading to the main thread.
 */
package com.velnotra.health.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.health.adapter.HospitalAdapterImpl;
import com.velnotra.health.adapter.HospitalSortAdapterImpl;
import com.velnotra.health.R;

public final class ClinicFragment extends HospitalFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Collects the listener registered during onCreate; onViewCreated notifies it once the view
     * exists.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    private View rootView;
    /**
     * Handler bound to the main looper, so loadHospitals reaches the UI thread whichever thread
     * calls it.
     */
    private Handler handler3 = new Handler(Looper.getMainLooper());

    /**
     * Must run while lifecycleHelper is the current notifier, as onCreate arranges, so the
     * registration on the next line goes into this fragment's notifier. savedInstanceState is not
     * used.
     */
    private void setUpDependencies(final Bundle savedInstanceState) {
        this.userPrefs = new UserPrefs(this.getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        this.loadArguments();
        this.adapter = HospitalAdapterImpl.create(this.getActivity());
        this.hospitalApi = ApiClient.getInstance(this.getActivity());
        this.sortAdapter = HospitalSortAdapterImpl.create(this.getActivity());
    }

    public static ClinicFragmentBuilder builder() {
        return new ClinicFragmentBuilder();
    }

    /**
     * A null bundle skips both reads, and a missing key leaves that inherited field at its
     * existing value.
     */
    private void loadArguments() {
        final Bundle arguments = this.getArguments();
        if(arguments != null) {
            if(arguments.containsKey("type")) {
                this.type = arguments.getInt("type");
            }
            if(arguments.containsKey("clinicArray")) {
                this.clinics = arguments.getStringArray("clinicArray");
            }
        }
    }

    @Override
    public void onViewChanged(final org.androidannotations.api.view.HasViews hasViews) {
        this.locatingIcon = ((ImageView)hasViews.findViewById(R.id.ivIcon));
        this.sortValue = ((TextView)hasViews.findViewById(R.id.tvSortIndicator));
        this.levelTitle = ((TextView)hasViews.findViewById(R.id.tvFind));
        this.contentLayout = ((LinearLayout)hasViews.findViewById(R.id.llSelect));
        this.containerLayout = ((LinearLayout)hasViews.findViewById(R.id.llContent));
        this.dimOverlay = hasViews.findViewById(R.id.vBg);
        this.levelFilterLayout = ((LinearLayout)hasViews.findViewById(R.id.llFind));
        this.sortFilterLayout = ((LinearLayout)hasViews.findViewById(R.id.llSort));
        this.sortTitle = ((TextView)hasViews.findViewById(R.id.tvSort));
        this.levelValue = ((TextView)hasViews.findViewById(R.id.tvFindIndicator));
        this.refreshListView = ((PullToRefreshListView)hasViews.findViewById(R.id.lvRefresh));
        if(this.levelFilterLayout != null) {
            this.levelFilterLayout.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                @SuppressWarnings({ "all", "warnings" })
                public void onClick(final View view) {
                    ClinicFragment.this.onFilterClick(view);
                }
            });
        }
        if(this.sortFilterLayout != null) {
            this.sortFilterLayout.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                @SuppressWarnings({ "all", "warnings" })
                public void onClick(final View view) {
                    ClinicFragment.this.onFilterClick(view);
                }
            });
        }
        // Runs last so that initView sees every field bound above.
        this.initView();
    }

    @Override
    public void reload() {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                // Any Throwable from the base reload goes to the default uncaught-exception
                // handler instead of staying inside the executor task.
                try {
                    ClinicFragment.super.reload();
                }
                catch(Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void loadHospitals() {
        // The base call is queued, not run inline, so even on the main thread it happens after the
        // current call returns.
        this.handler3.post(new Runnable() {
            @Override
            public void run() {
                ClinicFragment.super.loadHospitals();
            }
        });
    }

    @Override
    public View findViewById(final int id) {
        View viewById;
        if(this.rootView == null) {
            viewById = null;
        }
        else {
            viewById = this.rootView.findViewById(id);
        }
        return viewById;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, and the last line of this method
        // restores it, so the swap lasts only for this call.
        final org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.setUpDependencies(savedInstanceState);
        // Dependencies are set up first so the base onCreate already sees the adapters, API client
        // and arguments.
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // A view from the base class takes priority. Otherwise fragment_hospital is inflated
        // without being attached, because the container attaches the returned view itself.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if(this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_hospital, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so that lookups return null from this point on.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the base onViewCreated, so base setup is finished before widgets are bound
        // and initView runs.
        this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }
}
