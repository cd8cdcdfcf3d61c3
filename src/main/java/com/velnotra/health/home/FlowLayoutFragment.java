/*
 * Concrete fragment that inflates the disease-examine layout, binds its views into the inherited
 * ExamineItemsFragment fields and wires click listeners once the view exists. During onCreate it
 * makes its own OnViewChangedNotifier current, registers itself, then restores the previous
 * notifier, so onViewCreated later calls back onViewChanged on this fragment. onViewChanged looks
 * up each view through findViewById, which searches rootView, and finishes by calling initViews.
 * rootView is held from onCreateView until onDestroyView.
 */
package com.velnotra.health.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.health.R;
import com.velnotra.view.FlowLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 病情记录布局
 */
public final class FlowLayoutFragment extends ExamineItemsFragment implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById returns null outside that
     * window.
     */
    private View rootView; // fragment根视图
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier(); // View 生命周期助手

    /**
     * 初始化Fragment
     */
    private void initServices(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, and onCreate has made that lifecycleHelper
        // just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * 视图创建后绑定控件并设置监听器
     */
    @Override
    public void onViewChanged(HasViews injectTarget) {
        emptyView = (TextView) injectTarget.findViewById(R.id.emptyArrangement);
        footerBar = (LinearLayout) injectTarget.findViewById(R.id.ll_arrangement_footbar);
        symptomLayout = (FlowLayout) injectTarget.findViewById(R.id.symptomFlowLayout);
        emptyHint = (TextView) injectTarget.findViewById(R.id.emptyHint);
        diagnosisLayout = (FlowLayout) injectTarget.findViewById(R.id.healthAdviceFlowLayout);
        // Any lookup may return null if the layout lacks the id, so listeners are attached only to
        // views that exist.
        if (footerBar != null) {
            footerBar.setOnClickListener(new FlowLayoutItemClickListener(this));
        }

        // The two footer buttons open the self-check and the detailed result.
        View examineButton = injectTarget.findViewById(R.id.btn_examine);
        if (examineButton != null) {
            examineButton.setOnClickListener(new FlowLayoutItemClickListener(this));
        }
        View resultButton = injectTarget.findViewById(R.id.btn_detailed_result);
        if (resultButton != null) {
            resultButton.setOnClickListener(new FlowLayoutItemClickListener(this));
        }

        // The close view gets FlowLayoutCloseListener while the footer views get
        // FlowLayoutItemClickListener, but both end in onButtonClick with the clicked view.
        View closeView = injectTarget.findViewById(R.id.recoveryImageHolder); // 设置点击监听
        if (closeView != null) {
            closeView.setOnClickListener(new FlowLayoutCloseListener(this));
        }

        // Runs after every field above is assigned, so initViews can use them; fields for ids
        // missing from the layout stay null.
        initViews(); // 执行initViews()进行初始化
    }

    @Override
    public View findViewById(int i) {
        // HasViews lookup for onViewChanged: it searches this fragment's own root view, not the
        // activity.
        return rootView == null ? null : rootView.findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the helper must be current while initServices registers, and the earlier
        // notifier is put back after super.onCreate so other classes register with their own.
        OnViewChangedNotifier local = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(local);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_disease_examine when the parent supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_disease_examine, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops the reference to the destroyed view hierarchy; a later onCreateView sets it again.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after super has run, when rootView already holds the inflated
        // layout.
        lifecycleHelper.notifyViewChanged(this);
    }

}
