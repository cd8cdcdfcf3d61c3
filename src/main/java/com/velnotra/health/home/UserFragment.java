/*
 * Fragment for the user's profile page, holding the view and service fields that UserFragmentView
 * fills in. Clicks from the listener classes all arrive in handleClick, which routes by view id to
 * the profile, gesture, favorites, feedback or settings screens and checks login where needed.
 * setup must run before anything that uses activity, since it assigns it and registers the local
 * broadcast receiver; the receiver and LoginHandler call back into this fragment. refreshUserInfo
 * redraws the name, avatar and badges from the stored UserPrefs.
 */
package com.velnotra.health.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.fb.FeedbackAgent;
import com.velnotra.client.ServiceApi;
import com.velnotra.data.ServerConfig;
import com.velnotra.client.UserPrefs;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.health.GesturePasswordActivity_;
import com.velnotra.health.MainTabActivity;
import com.velnotra.health.R;
import com.velnotra.health.UserBaseInfoActivity_;
import com.velnotra.health.UserCollectActivity_;
import com.velnotra.health.UserMedicalHistoryActivity_;
import com.velnotra.health.UserSettingActivity_;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.StringUtils;

/**
 * 用户个人信息界面
 */
public class UserFragment extends BaseFragment {

    /**
     * 根布局
     */
    LinearLayout rootLayout;

    TableRow infoRow; // 个人基本信息

    RoundedImageView avatarView; // 显示用户头像的区域

    TableRow gestureRow; // 手势密码

    TableRow collectRow; // 我的收藏

    TextView nicknameView; // 显示用户昵称的区域

    TextView settingView; // 设置入口

    ImageView authBadgeView;

    ImageView statusIconView;

    /**
     * 由{@link #setup()}赋值
     */
    UserInfo userManager;
    /**
     * Stored user preferences, assigned in UserFragmentView's onCreate before any view is bound.
     */
    UserPrefs userData;
    /**
     * Host activity, cast from getActivity() in setup and null until then; handleClick, autoLogin
     * and onResume depend on setup having run.
     */
    MainTabActivity activity;
    ServiceApi loginService;

    /**
     * Created on the first feedback click and reused afterwards.
     */
    private FeedbackAgent feedbackManager;

    /**
     * Created with the fragment; on a successful login it writes userManager back into this
     * fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler loginHandler = new LoginHandler(this);

    /**
     * Holds the last resolved avatar URL, which is absolute after refreshUserInfo.
     */
    private String avatarUrl;
    /**
     * Registered in setup and unregistered in onDestroy through LocalBroadcastManager, so only
     * broadcasts sent inside this app reach it.
     */
    private BroadcastReceiver receiver = new UserBroadcastReceiver(this);

    /**
     * 注册广播接收者
     */
    private void registerReceiver() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velnotra.healthcenter.BROADCAST_AUTO_LOGIN");
        intentFilter.addAction("com.velnotra.health.BROADCAST_FRIEND_ACTION");
        intentFilter.addAction("com.velnotra.health.BROADCAST_CHECK_GESTURE_ACTION");
        broadcastManager.registerReceiver(receiver, intentFilter); // 注册本地广播接收者
    }

    /**
     * 取消注册广播接收者
     */
    private void unregisterReceiver() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Routes by the clicked view's id, so each listener class can pass its view straight through;
     * an id with no case does nothing.
     */
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.id_user_panel:
                if (activity.isLoggedIn()) {
                    // startIfLoggedIn is still used after the isLoggedIn check, and the else
                    // branch asks for login instead.
                    activity.startIfLoggedIn(new Intent(activity, UserBaseInfoActivity_.class));
                } else {
                    activity.requireLogin();
                }
                break;

            // When logged in, a stored gesture password leads to verification (setSetPwd false)
            // and no password leads straight to the medical history; when logged out, the
            // activity's gesture check is requested.
            case R.id.tr_user_gesture:
                if (activity.isLoggedIn()) {
                    if (StringUtils.isNotEmpty(userData.gesturePassword().get())) {
                        CommonUtil.logInfo("Test", "登录并开启手势");
                        GesturePasswordActivity_.intentFor(this).setSetPwd(false).start();
                    } else {
                        UserMedicalHistoryActivity_.intent(this).start();
                        CommonUtil.logInfo("Test", "登录并关掉手势");
                    }
                } else {
                    CommonUtil.logInfo("Test", "未登录");
                    activity.requireGestureCheck();
                }
                break;

            case R.id.tr_user_collect:
                // There is no local login check here; that is left to startIfLoggedIn.
                activity.startIfLoggedIn(new Intent(activity, UserCollectActivity_.class));
                break;

            case R.id.tr_feedback:
                if (feedbackManager == null) {
                    feedbackManager = new FeedbackAgent(activity);
                }
                feedbackManager.startFeedbackActivity();
                break;

            // Settings open without any login check.
            case R.id.homeSetting:
                UserSettingActivity_
                        .newIntentBuilder(activity)
                        .start();
                break;
        }
    }

    /**
     * Called from UserBroadcastReceiver; the result arrives in LoginHandler, which dismisses the
     * dialog shown here, and the password goes through StringUtils.encryptPassword before sending.
     */
    public void autoLogin(String username, String password) {
        activity.showLoadingDialog("正在自动登录...");
        loginService.commonLogin(username, StringUtils.encryptPassword(password), loginHandler);
    }

    /**
     * Called at the end of UserFragmentView.onViewChanged, after the views are bound; it caches
     * the activity and the current user, starts listening for broadcasts, and refreshes the report
     * and options menu.
     */
    void setup() {
        activity = (MainTabActivity) getActivity();
        userManager = UserInfo.getUserInfo();
        registerReceiver();
        activity.refreshReport();
        activity.invalidateOptionsMenu();
    }

    /**
     * Needs the view fields bound; when logged out it shows the default avatar and hides both
     * icons.
     */
    public void refreshUserInfo() {
        if (!activity.isLoggedIn()) {
            nicknameView.setText("未登录，点击登录");
            avatarView.setImageResource(R.drawable.avatarl);
            authBadgeView.setVisibility(View.GONE);
            statusIconView.setVisibility(View.GONE);
        } else {
            // The auth badge shows only while the profile info is incomplete, and the status icon
            // only while no medical history is stored.
            authBadgeView.setVisibility(UserInfo.infoCompleted(userData) ? View.GONE : View.VISIBLE);
            statusIconView.setVisibility(StringUtils.isNotEmpty(userData.userMedicalHistory().get()) ? View.GONE : View.VISIBLE);

            final String nickname = userData.userNickname().get();
            // Uses the nickname and falls back to the real name, then passes it to truncate with a
            // limit of 12.
            String displayName = StringUtils.isEmpty(nickname) ? userData.userRealname().get() : nickname;
            nicknameView.setText(StringUtils.truncate(displayName, 12));
            avatarUrl = userData.userAvatar().get();
            if (StringUtils.isNotEmpty(avatarUrl)) {
                avatarUrl = avatarUrl.startsWith("http://") ? avatarUrl : ServerConfig.imageBaseUrl() + avatarUrl;

                ImageLoader iLoader = ImageLoader.getInstance();
                // Loading is asynchronous, and AvatarLoadListener sets the bitmap when it
                // completes.
                iLoader.loadImage(avatarUrl, new AvatarLoadListener(this));
            }
            if (StringUtils.isNotEmpty(userData.userMedicalHistory().get())){
                statusIconView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing with the registration done in setup.
        unregisterReceiver();
    }

    @Override
    public void onResume() {
        // Refreshes the report each time the fragment resumes, before super.onResume.
        activity.refreshReport();
        super.onResume();
    }
}
