/*
 * Wraps the password-login base activity. After activity_user_password_login is set, onViewChanged
 * keeps the mobile and password fields and connects the login button to login, the forget link to
 * forgetPassword and the display checkbox to togglePasswordVisible, then calls afterViews.
 * onCreate registers this activity with its own view notifier before the base onCreate, so that
 * the later setContentView reaches it. The nested IntentBuilder starts the screen from a context.
 */
package velnotra.app.user.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.velnotra.health.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class PasswordLoginActivity_
        extends BasePasswordLoginActivity
        implements HasViews,OnViewChangedListener {

    /**
     * Registered with during onCreate and fired by every setContentView overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static PasswordLoginActivity_.IntentBuilder intentBuilder(Context context) {
        return new PasswordLoginActivity_.IntentBuilder(context);
    }

    /**
     * Only registers with viewNotifier because onCreate has made it current at this point.
     */
    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Only the mobile and password fields are kept. The login button, the forget link and the
     * checkbox are looked up as locals just to attach listeners, and a missing one gets none.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        etMobile = (EditText) finder.findViewById(R.id.etMobile);
        etPassword = (EditText) finder.findViewById(R.id.etPassword);
        View viewById_btnLogin = finder.findViewById(R.id.btnLoign);
        if (viewById_btnLogin != null) {
            viewById_btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    login();
                }
            });
        }
        View viewById_tvForget = finder.findViewById(R.id.tvForget);
        if (viewById_tvForget != null) {
            viewById_tvForget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    forgetPassword();
                }
            });
        }
        // Forwards every change of checked state, true when checked and false when unchecked, to
        // togglePasswordVisible.
        CompoundButton compoundButton_cbDisplay = (CompoundButton) finder.findViewById(R.id.cbDisplay);
        if (compoundButton_cbDisplay != null) {
            compoundButton_cbDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    togglePasswordVisible(isChecked);
                }
            });
        }
        afterViews();
    }

    /**
     * The layout is set only after the base onCreate and the notifier restore, so view binding and
     * afterViews follow the base setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_user_password_login);
    }

    /**
     * onBackPressed runs as well as the base key handling, whose result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 旧版本系统（SDK < 5）下将返回键交给 onBackPressed() 处理
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every overload notifies, so new content rebinds the fields and listeners and calls
     * afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<PasswordLoginActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, PasswordLoginActivity_.class);
        }

        /**
         * Chooses the support fragment, then the framework fragment, then an Activity context.
         * Otherwise it starts without a result, discarding requestCode.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
