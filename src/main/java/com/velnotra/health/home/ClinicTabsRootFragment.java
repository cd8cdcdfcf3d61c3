/*
 * Binds the tab radio group and its three buttons for ClinicTabsFragment, then starts tab
 * handling. onCreate swaps in this fragment's notifier and registers the listener, and
 * onCreateView keeps the root view for findViewById. onViewCreated fires the notifier, which binds
 * the widgets and calls initTabs. The fallback layout is fragment_nearby.
 */
package com.velnotra.health.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.velnotra.health.R;

public final class ClinicTabsRootFragment extends ClinicTabsFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper;
    private View rootView;

    public ClinicTabsRootFragment() {
        this.lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    }

    /**
     * The registration lands in lifecycleHelper only because onCreate makes it the current
     * notifier first; savedInstanceState is ignored.
     */
    private void attachHelper(final Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(final org.androidannotations.api.view.HasViews hasViews) {
        // initTabs dereferences tabGroup without a null check, so the layout needs an rgMain view.
        this.tabGroup = ((RadioGroup)hasViews.findViewById(R.id.rgMain));
        this.radioConsult = ((RadioButton)hasViews.findViewById(R.id.rbMz));
        this.radioHome = ((RadioButton)hasViews.findViewById(R.id.rbHospital));
        this.radioPharmacy = ((RadioButton)hasViews.findViewById(R.id.rbMedicalShop));
        this.initTabs();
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
        // The displaced notifier is restored after the base onCreate, which limits the swap to
        // this call.
        final org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.attachHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The base class's view wins; otherwise fragment_nearby is inflated unattached so the
        // container can attach it.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if(this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_nearby, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so that lookups stop returning stale views.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so widgets are bound and initTabs runs on a finished
        // view.
        this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }
}
