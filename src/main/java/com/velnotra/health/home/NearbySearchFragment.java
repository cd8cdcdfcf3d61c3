/*
 * Concrete NearbyMapFragment that shows a Baidu map and a gallery from fragment_view_content. In
 * onCreate it makes its own notifier current, registers itself, reads the search keyword from the
 * arguments into category and creates the route adapter, then restores the previous notifier.
 * After the view is created, onViewChanged binds mapView and gallery by id through rootView and
 * calls setUpViews.
 */
package com.velnotra.health.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.baidu.mapapi.map.MapView;
import com.velnotra.health.R;
import com.velnotra.health.adapter.RouteAdapterImpl;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 周围地图搜素POI图示
 */
public final class NearbySearchFragment extends NearbyMapFragment implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById returns null outside that
     * window.
     */
    private View rootView; // fragment根视图
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier(); // View 生命周期助手

    /**
     * 初始化Fragment
     */
    private void initFragment(Bundle savedInstanceState) {
        // This must run while viewInjector is current, which onCreate arranges.
        OnViewChangedNotifier.registerOnViewChangedListener(this); // 注册视图变化监听
        readKeyword();
        // Created here, before the view exists; MapLocationListener later calls setLocation on it.
        adapter = RouteAdapterImpl.create(getActivity());
    }

    public static NearbySearchFragmentBuilder builder() {
        return new NearbySearchFragmentBuilder();
    }

    private void readKeyword() {
        Bundle bundle = getArguments();
        // Leaves category unchanged when there are no arguments or no keyword key; a key mapped to
        // null still sets category to null.
        if (bundle != null) {
            if (bundle.containsKey("keyword")) {
                this.category = bundle.getString("keyword");
            }
        }
    }

    /**
     * 视图创建后绑定控件并初始化
     */
    @Override
    public void onViewChanged(HasViews injectTarget) {
        mapView = (MapView) injectTarget.findViewById(R.id.bmapViewMain);
        gallery = (Gallery) injectTarget.findViewById(R.id.gallery);
        // Runs after both fields are assigned; either one is null if the layout lacks its id.
        setUpViews();
    }

    @Override
    public View findViewById(int i) {
        // Searches this fragment's root view; returns null before onCreateView or after
        // onDestroyView.
        return rootView == null ? null : rootView.findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier so it can be restored after
        // super.onCreate.
        OnViewChangedNotifier local = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(local);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used if one is returned; otherwise the fragment's own
        // layout is inflated without attaching it to container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_view_content, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops the destroyed view so later lookups return null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the inflated root is available.
        viewInjector.notifyViewChanged(this);
    }

}
