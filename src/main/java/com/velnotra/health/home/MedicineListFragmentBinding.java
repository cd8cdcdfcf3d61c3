/*
 * Subclass of MedicineListFragment that creates the drug adapter in onCreate, inflates
 * fragment_disease_medicine, finds the list view and then calls bindData. Its notifier is
 * installed only around registration in onCreate. onViewCreated fires it, which calls
 * onViewChanged with this fragment as the view finder.
 */
package com.velnotra.health.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnotra.health.adapter.ReportAdapterImpl;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.velnotra.health.R;

public final class MedicineListFragmentBinding extends MedicineListFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void injectState(Bundle state) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created in onCreate, before any view exists, so bindData can attach it later; the
        // fragment is already attached here, so getActivity returns the host.
        adapter = ReportAdapterImpl.create(getActivity());
    }

    @Override
    public void onViewChanged(HasViews finder) {
        listView = (ListView) finder.findViewById(R.id.lvContent);
        // Only the click wiring depends on lvContent being found; bindData runs either way.
        if (listView != null) {

            listView.setOnItemClickListener(new MedicineItemClickListener(this));
        }
        bindData();
    }

    @Override
    public View findViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups then return
        // null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier parentInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_disease_medicine, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }
}
