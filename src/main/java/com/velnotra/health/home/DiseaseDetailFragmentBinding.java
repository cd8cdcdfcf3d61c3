/*
 * Subclass of DiseaseDetailFragment that inflates fragment_disease_info, looks up every view field
 * and then calls bindData. onCreate installs this fragment's OnViewChangedNotifier only while
 * registering itself, then puts the previous notifier back. onViewCreated later fires that
 * notifier, which calls onViewChanged with this fragment as the view finder. findViewById searches
 * rootView, so lookups find nothing before onCreateView and after onDestroyView.
 */
package com.velnotra.health.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.view.FlowLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import lecho.lib.hellocharts.view.LineChartView;
import com.velnotra.health.R;

public final class DiseaseDetailFragmentBinding extends DiseaseDetailFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void injectState(Bundle state) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A view missing from the layout comes back null; only arrowView is checked before use.
        descriptionView = (TextView) finder.findViewById(R.id.tvInfo);
        chartView = (LineChartView) finder.findViewById(R.id.lcv);
        chartEmptyView = (TextView) finder.findViewById(R.id.tvTip);
        chartContainer = (LinearLayout) finder.findViewById(R.id.llContent);
        chartSection = (LinearLayout) finder.findViewById(R.id.llMore);
        emptyView = (TextView) finder.findViewById(R.id.tvContent);
        expandCheckBox = (CheckBox) finder.findViewById(R.id.cbDisplay);
        arrowView = (TextView) finder.findViewById(R.id.tvContinue);
        sexImage = (ImageView) finder.findViewById(R.id.ivIcon);
        tagLayout = (FlowLayout) finder.findViewById(R.id.flowLayout);
        descriptionContainer = (LinearLayout) finder.findViewById(R.id.llInfo);
        if (arrowView != null) {

            arrowView.setOnClickListener(new GoHomeClickListener(this));
        }
        // bindData runs only after every field is assigned, because it reads them.
        bindData();
    }

    @Override
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active, so it can be restored once
        // injectState has registered this fragment with this.injector.
        final OnViewChangedNotifier parentInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is kept; only when it returns null is the layout inflated
        // here, without attaching it to container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_disease_info, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views exist now, so firing the notifier runs onViewChanged and with it the data
        // binding.
        injector.notifyViewChanged(this);
    }
}
