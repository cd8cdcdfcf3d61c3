/*
 * Connects UserMedicalAddActivity to its layout and launch extras. Before super.onCreate,
 * initFields creates the adapter and the API client and reads the historyDiseaseIds list from the
 * intent. Setting the layout fires the activity's own notifier. onViewChanged binds the result
 * text, disease list, progress bar and search input, attaches the list click listener and calls
 * initViews. A menu item with id menuItem saves the selected diseases, unless the superclass
 * already handled the item. setIntent reloads the extras.
 */
package com.velnotra.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.velnotra.client.ApiClient;
import com.velnotra.health.adapter.ContextAdapterImpl;

public final class UserMedicalAddActivity_ extends UserMedicalAddActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Each call returns a new builder for the given context.
     */
    public static UserMedicalAddIntentBuilder intent(Context context)
    {
        return new UserMedicalAddIntentBuilder(context);
    }

    private void initFields(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Adapter and API client are set before super.onCreate, so the superclass's onCreate can
        // already use them.
        habitAdapter = ContextAdapterImpl.create(this);
        searchApi = ApiClient.getInstance(this);
        loadExtras();
    }

    private void loadExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        // historyDiseaseIds is assigned only when the key is present; otherwise it keeps its
        // current value, which may be null on first launch.
        if(extras_ != null && extras_.containsKey("historyDiseaseIds"))
            historyDiseaseIds = extras_.getIntegerArrayList("historyDiseaseIds");
    }

    @Override
    public void onViewChanged(HasViews injectTarget)
    {
        // Any id missing from the layout leaves its field null; only the list's click listener is
        // guarded against that, and initViews runs either way.
        resultText = (TextView)injectTarget.findViewById(R.id.tvResult);
        listView = (ListView)injectTarget.findViewById(R.id.lvDisease);
        progressBar = (ProgressBar)injectTarget.findViewById(R.id.progressBar);
        searchInput = (EditText)injectTarget.findViewById(R.id.etSearch);
        if(listView != null)
            listView.setOnItemClickListener(new MedicalAddItemClickListener(this));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier _oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_oldInjector);
        setContentView(R.layout.activity_user_medical_add);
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
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Starts true so that both the superclass-handled case and the saveSelectedDiseases case
        // report the item as consumed.
        boolean handled = true;
        if(!super.onOptionsItemSelected(item))
        {
            // For example, if the superclass returns false for an item with id menuItem,
            // saveSelectedDiseases runs and true is returned; any other unhandled id returns
            // false.
            if(item.getItemId() == R.id.menuItem)
                saveSelectedDiseases();
            else
                handled = false;
        }
        return handled;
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

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // The superclass stores the new intent before loadExtras reads it; if the new intent lacks
        // historyDiseaseIds, the old list stays.
        loadExtras();
    }
}
