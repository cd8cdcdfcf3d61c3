/*
 * Binds the registration screen to UserRegisterActivity through the AndroidAnnotations
 * view-binding runtime. onCreate creates AppPrefs, registers the activity on its own notifier and
 * reads the third-party-login, page type, forgotten-password, user info and gesture-binding extras
 * before the superclass onCreate runs, then inflates R.layout.register_act. That inflation
 * triggers onViewChanged, which binds the text, password, checkbox and button views, attaches the
 * cancel, sure-password and done listeners and calls afterViews. The options menu's close item is
 * routed to closeItemSelected.
 */
package velnotra.app.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.data.entity.UserInfo;
import com.velnotra.health.R;
import com.velnotra.view.ClearEditText;

import velnotra.model.AppPrefs;

public final class UserRegisterActivity_
    extends UserRegisterActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier annotationsHelper_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static UserRegisterIntentBuilder intent(Context context) {
        return new UserRegisterIntentBuilder(context);
    }

    /**
     * appPrefs is created first, so it is ready for both the superclass onCreate and afterViews.
     */
    private void init(Bundle savedInstanceState) {
        appPrefs = new AppPrefs(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Only keys present in the bundle overwrite a field. For example, an intent with just
     * "pageType" set to 2 changes pageType to 2 and leaves the boolean flags and userInfo as they
     * were.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isThirdPartFirstLogin")) {
                isThirdPartFirstLogin = extras_.getBoolean("isThirdPartFirstLogin");
            }
            if (extras_.containsKey("pageType")) {
                pageType = extras_.getInt("pageType");
            }
            if (extras_.containsKey("forgetPwd")) {
                forgetPwd = extras_.getBoolean("forgetPwd");
            }
            if (extras_.containsKey("uInfo")) {
                // The extra key is "uInfo" while the field is userInfo, so callers must put the
                // value under that key string.
                userInfo = ((UserInfo) extras_.getSerializable("uInfo"));
            }
            if (extras_.containsKey("justBindForGesture")) {
                justBindForGesture = extras_.getBoolean("justBindForGesture");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        titleText = ((TextView) hasViews.findViewById(2131427755));
        title = ((TextView) hasViews.findViewById(R.id.title));
        surePassword = ((TextView) hasViews.findViewById(R.id.surePassword));
        password = ((EditText) hasViews.findViewById(R.id.password));
        name = ((ClearEditText) hasViews.findViewById(R.id.name));
        agreeProtocol = ((CheckBox) hasViews.findViewById(R.id.agreeProtocol));
        cancelButton = ((Button) hasViews.findViewById(R.id.cancelButton));
        doneButton = ((Button) hasViews.findViewById(2131427358));
        protocolBar = ((LinearLayout) hasViews.findViewById(R.id.protocolBar));
        // Listeners are attached only to views the layout provides; surePassword is a TextView but
        // still gets a click handler.
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new UserRegisterCancelClickListener(this));
        }
        if (surePassword!= null) {
            surePassword.setOnClickListener(new UserRegisterSurePasswordClickListener(this));
        }
        if (doneButton!= null) {
            doneButton.setOnClickListener(new UserRegisterDoneClickListener(this));
        }
        // Runs after all nine fields are assigned, whether or not each lookup found a view.
        afterViews();
    }

    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationsHelper_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier, so later registrations by other objects do not land on
        // this activity's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.register_act);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The superclass sees the item first. Only if it declines does action_close call
     * closeItemSelected; any other declined id makes the method return false.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (!super.onOptionsItemSelected(item)) {
            if (item.getItemId() == R.id.action_close) {
                closeItemSelected();
            } else {
                handled = false;
            }
        }
        return handled;
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationsHelper_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        annotationsHelper_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationsHelper_.notifyViewChanged(this);
    }

    /**
     * Replacing the intent re-reads the extras, so fields follow the new intent for the keys it
     * carries.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
