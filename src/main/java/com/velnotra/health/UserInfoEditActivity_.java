/*
 * Connects UserInfoEditActivity to its layout and launch extras. initFields creates the API client
 * and copies the "password", "isNickname", "mobile" and "isRegiter" extras into fields before
 * super.onCreate runs. Setting the layout then fires the activity's own notifier. onViewChanged
 * binds the submit button, two inputs and two rows, attaches the submit listener and calls
 * initViews. setIntent reloads the extras, so fields follow a replaced intent.
 */
package com.velnotra.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.velnotra.client.ApiClient;

public final class UserInfoEditActivity_ extends UserInfoEditActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Each call returns a new builder bound to the given context.
     */
    public static UserInfoEditIntentBuilder intent(Context context)
    {
        return new UserInfoEditIntentBuilder(context);
    }

    private void initFields(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        userApi = ApiClient.getInstance(this);
        // Extras are read before super.onCreate, so the superclass's onCreate and later initViews
        // already see them.
        loadExtras();
    }

    private void loadExtras()
    {
        // With no extras bundle, every field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null)
        {
            // Each field is written only when its key is present; for example, a new intent
            // carrying only "mobile" updates mobile and leaves password, isNicknameEdit and
            // isRegister as they were.
            if(extras_.containsKey("password"))
                password = extras_.getString("password");
            if(extras_.containsKey("isNickname"))
                isNicknameEdit = extras_.getBoolean("isNickname");
            if(extras_.containsKey("mobile"))
                mobile = extras_.getString("mobile");
            if(extras_.containsKey("isRegiter"))
                isRegister = extras_.getBoolean("isRegiter");
        }
    }

    @Override
    public void onViewChanged(HasViews injectTarget)
    {
        submitButton = (Button)injectTarget.findViewById(R.id.btnEnsure);
        ageInput = (EditText)injectTarget.findViewById(R.id.etAge);
        ageRow = (TableRow)injectTarget.findViewById(R.id.trNickName);
        nameRow = (TableRow)injectTarget.findViewById(R.id.trAge);
        nameInput = (EditText)injectTarget.findViewById(R.id.etNickname);
        // A layout without btnEnsure leaves submitButton null and no submit listener is attached,
        // while initViews still runs.
        if(submitButton != null)
            submitButton.setOnClickListener(new UserInfoEditSubmitListener(this));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier _oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_oldInjector);
        // Called after the notifier is restored; it still reaches onViewChanged because the
        // override below notifies through the injector field.
        setContentView(R.layout.activity_user_info_edit);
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

    @Override
    public void setIntent(Intent newIntent)
    {
        // The superclass stores the new intent first, so loadExtras, which reads getIntent(), sees
        // the new extras; missing keys keep the values from the earlier intent.
        super.setIntent(newIntent);
        loadExtras();
    }
}
