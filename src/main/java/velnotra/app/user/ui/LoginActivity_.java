/*
 * Wraps the quick-login base activity. After activity_user_quick_login is set, onViewChanged binds
 * the SMS-code button, captcha, mobile and tip views. It connects their taps to login,
 * forgetPassword, sendSmsCode and the activity's own onClick. The views tvWechat, tvWeibo and tvQQ
 * all share that onClick, which receives the tapped view so it can tell them apart. onCreate
 * registers this activity with its view notifier before the base onCreate runs, the menuItem
 * option opens help, and the nested IntentBuilder starts the screen, for a result when the context
 * allows it.
 */
package velnotra.app.user.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velnotra.health.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * 登陆页面。
 */
public final class LoginActivity_
        extends BaseLoginActivity
        implements HasViews,OnViewChangedListener {

    /**
     * This activity is registered with it during onCreate; each setContentView overload fires it
     * to bind the views.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static LoginActivity_.IntentBuilder intentBuilder(Context context) {
        return new LoginActivity_.IntentBuilder(context);
    }

    /**
     * Only takes effect while onCreate has made viewNotifier the current notifier.
     */
    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Views that are needed only for their taps are looked up into locals rather than fields; a
     * missing id simply skips its listener.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        btnSMSCode = (Button) finder.findViewById(R.id.btnSMSCode);
        etCaptcha = (EditText) finder.findViewById(R.id.etCaptcha);
        etMobile = (EditText) finder.findViewById(R.id.etMobile);
        tvTip = (TextView) finder.findViewById(R.id.tvTip);

        // The id is btnLoign as written in the layout resources, and a tap on it calls login.
        View viewById_btnLogin = finder.findViewById(R.id.btnLoign);
        if (viewById_btnLogin != null) {
            viewById_btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    login();
                }
            });
        }
        if (tvTip != null) {
            tvTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    forgetPassword();
                }
            });
        }
        // All three views forward to the same onClick with the tapped view, so that method has to
        // branch on which view it gets.
        View viewById_tvWeChat = finder.findViewById(R.id.tvWechat);
        if (viewById_tvWeChat != null) {
            viewById_tvWeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }
        View viewById_tvWeibo = finder.findViewById(R.id.tvWeibo);
        if (viewById_tvWeibo != null) {
            viewById_tvWeibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }
        View viewById_tvQQ = finder.findViewById(R.id.tvQQ);
        if (viewById_tvQQ != null) {
            viewById_tvQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }
        // Tapping it calls sendSmsCode; afterViews below runs only after every listener has been
        // set.
        if (btnSMSCode != null) {
            btnSMSCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendSmsCode();
                }
            });
        }
        afterViews();
    }

    /**
     * Registration happens under the swapped notifier, and the layout is set after the previous
     * notifier is restored, so onViewChanged follows the base onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_user_quick_login);
    }

    /**
     * onBackPressed is called in addition to, not instead of, the base handling, whose result is
     * returned.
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
     * menuItem reaches showHelp only when the base class has not consumed the item; unknown items
     * return false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.menuItem) {
            showHelp();
            return true;
        }
        return false;
    }

    /**
     * Notifying after every overload means that replacing the content rebinds all fields and
     * listeners and calls afterViews again.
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
            extends ActivityIntentBuilder<LoginActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, LoginActivity_.class);
        }

        /**
         * The launcher is chosen in this order: support fragment, then framework fragment, then
         * Activity context. A non-Activity context starts the screen without a result, so
         * requestCode is lost.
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
