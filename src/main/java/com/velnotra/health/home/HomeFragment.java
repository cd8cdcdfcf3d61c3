/*
 * Binds HomeFragment's views through the AndroidAnnotations notifier API. onCreate registers the
 * fragment with a private notifier, and onCreateView keeps the root view. onViewCreated then fires
 * the notifier, so onViewChanged fills each inherited view field, wires the retry container and
 * calls initViews. findViewById reads from the kept root, which onDestroyView clears.
 */
package com.velnotra.health.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.health.R;
import com.velnotra.view.pageIndicator.CirclePageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment extends BaseHomeFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    /**
     * Per-instance notifier: only listeners registered while it is installed during onCreate hear
     * about this fragment's views.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Runs after onViewCreated, so findViewById already sees the inflated root; an id missing from
     * the layout yields null.
     */
    @Override
    public void onViewChanged(HasViews target) {
        hintView = (TextView) target.findViewById(R.id.title_text);
        pageIndicator = (CirclePageIndicator) target.findViewById(R.id.indicator);
        noticeView = (TextView) target.findViewById(R.id.description_text);
        iconView = (ImageView) target.findViewById(R.id.logo_image);
        emptyView = (TextView) target.findViewById(R.id.subtitle_text);
        listView = (ListView) target.findViewById(R.id.list);
        tabOne = (Button) target.findViewById(R.id.more_button);
        viewPager = (ViewPager) target.findViewById(R.id.pager);
        tabTwo = (Button) target.findViewById(R.id.action_button);

        final View retryView = target.findViewById(R.id.retry_container);
        // The retry container is optional in the layout, so a listener is attached only when it
        // exists.
        if (retryView != null) {
            retryView.setOnClickListener(new RetryClickListener(this));
        }
        initViews();

    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that window
        // never reach a stale view.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registers this fragment with its own notifier, then restores the previous one
        OnViewChangedNotifier toBeRestored = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(toBeRestored);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins; fragment_home is inflated only when the
        // superclass returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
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
