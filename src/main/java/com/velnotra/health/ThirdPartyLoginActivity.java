/*
 * Login page that offers phone and password login alongside third-party authorisation through
 * ShareSDK for QZone, WeChat and Weibo. Click, checkbox and platform callbacks live in separate
 * listener classes that write back into this activity's fields and post results to handler, which
 * receives both the phone-login reply and the authorisation outcomes. The blurred background comes
 * from a screenshot of the activity underneath, taken on the blur target's first pre-draw.
 * initViews wires the listeners and schedules that blur; it reads the view fields, so they must be
 * set first.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.UserPrefs;
import com.velnotra.view.ClearEditText;
import com.velnotra.widget.FastBlur;

public class ThirdPartyLoginActivity extends BaseActivity {

    TextView qzoneLabelView;

    TextView wechatLabelView;

    TextView weiboLabelView;

    TextView titleView;

    ViewStub stubView;

    ImageView avatarView;

    View blurTarget;

    Button nextButton;

    Button skipButton;

    ClearEditText phoneInput;

    EditText passwordInput;

    CheckBox passwordToggle;

    Button loginButton;

    ServiceApi apiService;

    UserPrefs appContext;

    PlatformDb platformDb;
    /**
     * Text of the tapped platform label, set in onPlatformSelected.
     */
    public String accountName = null;
    /**
     * Set by ShareActionListener after authorisation to 2 for WeChat, 3 for QZone or 4 for Weibo;
     * 0 until then.
     */
    int platformType = 0;
    Platform platform;
    boolean busy = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new LoginResultHandler(this);

    private PlatformActionListener platformListener = new ShareActionListener(
            this);

    View.OnClickListener clickListener = new LoginClickListener(this);

    // Draws a downscaled copy of the bitmap under the view and blurs it as the view's background
    void blurBackground(Bitmap bitmap, View blurView) {
        // A 1080×1920 view gives a 135×240 overlay; translating by the view's offset divided by 8
        // and scaling by 1/8 makes the part of the bitmap under the view fill the overlay.
        Bitmap overlay = Bitmap.createBitmap((int) (blurView.getMeasuredWidth() / 8f),
                (int) (blurView.getMeasuredHeight() / 8f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.translate(-blurView.getLeft() / 8f, -blurView.getTop() / 8f);
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        // Bitmap filtering smooths the 8× downscale before the blur.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        overlay = FastBlur.blur(overlay, (int) 2, true);
        blurView.setBackgroundDrawable(new BitmapDrawable(getResources(), overlay));
    }

    String phone;
    String password;

    Context context;

    void initViews() {
        context = this;
        setTitle("");
        // The password starts as plain text; PasswordVisibilityListener switches it after that.
        passwordInput.setTransformationMethod(HideReturnsTransformationMethod
                .getInstance());
        passwordToggle
                .setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        // Fills in the last saved phone number when one exists.
        if (!TextUtils.isEmpty(appContext.userMobile().get())
                && phoneInput != null) {
            phoneInput.setText(appContext.userMobile().get());
        }
        // The login button, the Weibo label, the forgot-password link and skip get this listener here.
        loginButton.setOnClickListener(clickListener);
        weiboLabelView.setOnClickListener(clickListener);
        findViewById(R.id.forgetButton).setOnClickListener(clickListener);
        skipButton.setOnClickListener(clickListener);
        // Registered last; the listener runs before the first draw, when blurTarget has a
        // measured, non-zero size.
        setupBlurBackground();
    }

    private void setupBlurBackground() {
        blurTarget.getViewTreeObserver().addOnPreDrawListener(
                new BlurPreDrawListener(this));
    }

    private void removeAccountAndAuthorize() {
        // Does nothing until a platform has been chosen; clearing the saved account makes
        // authorize ask again instead of reusing it.
        if (platform != null) {
            platform.getDb().removeAccount();
            authorizePlatform();
        }
    }

    private void authorizePlatform() {
        platform.SSOSetting(false);
        // The listener is set before authorize so its callbacks reach ShareActionListener.
        platform.setPlatformActionListener(platformListener);
        platform.authorize();
    }

    void onPlatformSelected(View v) {
        // An id that matches no case keeps the previous platform and account name, which are then
        // authorised again.
        switch (v.getId()) {
            case R.id.text_3rd_qzone:
                platform = ShareSDK.getPlatform(this, QZone.NAME);
                accountName = qzoneLabelView.getText().toString();
                break;

            case R.id.text_3rd_wechat:
                platform = ShareSDK.getPlatform(this, Wechat.NAME);
                accountName = wechatLabelView.getText().toString();
                break;

            case R.id.text_3rd_weibo:
                platform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
                accountName = weiboLabelView.getText().toString();
                break;
        }

        removeAccountAndAuthorize();
    }

    // The title opens registration; each platform label authorises through its platform.
    void handleClick(View v) {
        if (v.getId() == R.id.text_login_title) {
            gotoRegister();
        } else {
            onPlatformSelected(v);
        }
    }

    // Step one: the phone number.
    void goToStepOne() {
        phoneInput.requestFocus();
    }

    // Step two: the password.
    void goToStepTwo() {
        passwordInput.requestFocus();
    }

    void gotoRegister() {
        // The registration result comes back with request code 106.
        UserRegisterActivity_.newIntentBuilder(this).startForResult(106);
    }

    @Override
    protected void onDestroy() {
        setResult(Activity.RESULT_CANCELED, getIntent());
        super.onDestroy();
    }

    void closeActivity() {
        // Used by the skip button.
        finish();
    }

}
