/*
 * Connects MedicalHistoryFormActivity to its layout. Before super.onCreate, initFields creates the
 * preference cache and the API client. Setting the layout fires the activity's own notifier.
 * onViewChanged then binds the disease flow layout, the hint text, the add button and the
 * delete-mode checkbox, and attaches listeners to the title, back, add and checkbox views. It ends
 * by calling loadDiseases. The activity can be started through a builder made from either a
 * context or a support fragment.
 */
package com.velnotra.health;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.view.FlowLayout;

public final class UserMedicalHistoryActivity_ extends MedicalHistoryFormActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Each call returns a new builder bound to the given context.
     */
    public static UserMedicalHistoryIntentBuilder intent(Context context)
    {
        return new UserMedicalHistoryIntentBuilder(context);
    }

    /**
     * Fragment variant: the builder is bound to the given support-library fragment instead of a
     * context.
     */
    public static UserMedicalHistoryIntentBuilder intent(Fragment fragment)
    {
        return new UserMedicalHistoryIntentBuilder(fragment);
    }

    private void initFields(Bundle savedInstanceState)
    {
        // Both helpers exist before super.onCreate and before loadDiseases, which runs later from
        // onViewChanged.
        cacheStore = new UserPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiService = ApiClient.getInstance(this);
    }

    @Override
    public void onViewChanged(HasViews injectTarget)
    {
        diseaseContainer = (FlowLayout)injectTarget.findViewById(R.id.flDisease);
        hintView = (TextView)injectTarget.findViewById(R.id.tvTip);
        addButton = (TextView)injectTarget.findViewById(R.id.btnAdd);
        deleteModeCheckBox = (CheckBox)injectTarget.findViewById(R.id.btnDelete);
        // The title and back views are not kept in fields; after this method only their click
        // listeners refer to this activity.
        View titleView = injectTarget.findViewById(R.id.tvTitle);
        if(titleView != null)
            titleView.setOnClickListener(new MedicalHistoryTapListener(this));
        View backView = injectTarget.findViewById(R.id.ibBack);
        if(backView != null)
            backView.setOnClickListener(new MedicalHistoryButtonListener(this));
        if(addButton != null)
            addButton.setOnClickListener(new MedicalHistoryViewListener(this));
        // The checkbox gets a checked-change listener, not a click listener, so it reacts to state
        // changes and not only to taps.
        if(deleteModeCheckBox != null)
            deleteModeCheckBox.setOnCheckedChangeListener(new MedicalHistoryCheckListener(this));
        // Runs after every view is bound and every listener is attached; it also runs when some
        // views are missing, because each lookup above is null-guarded.
        loadDiseases();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier _oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_oldInjector);
        // Triggers onViewChanged through the override below, so loadDiseases runs as part of this
        // call.
        setContentView(R.layout.activity_user_medical_history);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e)
    {
        // Before API level 5 the back key does not trigger onBackPressed() by itself
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && e.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }
}
