/*
 * Settings screen. handleClick sends taps to feedback, a forced update check, the about and
 * protocol screens, the logout action sheet and a share popup. Logout runs from
 * LogoutSheetListener to accountApi.logout, and the reply comes back to handler. The update check
 * reports through UpdateResponseListener, which closes the loading dialog opened here. Sharing
 * goes through SettingsPopupClickListener to shareApp for WeChat or shareBySms. WeChat failures
 * arrive in onError, which posts message 1 to the handler.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.velnotra.client.ServiceApi;
import com.velnotra.util.FileUtil;

import java.util.HashMap;

public class SettingsActivity extends BaseActivity implements
		PlatformActionListener {

	TableRow shareRow, feedbackRow, updateRow, aboutRow, accountRow,
			protocolRow;
	LinearLayout popupAnchor;
	Button logoutButton;

	ServiceApi accountApi;
	PopupWindow popupWindow;
	/**
	 * Created on the first feedback tap and reused afterwards.
	 */
	private com.umeng.fb.FeedbackAgent feedbackAgent;
	private com.baoyz.actionsheet.ActionSheet.ActionSheetListener actionSheetListener = new LogoutSheetListener(this);
	private View.OnClickListener popupClickListener = new SettingsPopupClickListener(this);

	/**
	 * The handler is a non-static LogoutHandler that keeps a reference to this activity, so the
	 * leak lint warning is suppressed.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new LogoutHandler(this);

	void handleClick(View view) {
		switch (view.getId()) {
		case R.id.tvSupport:
			if (feedbackAgent == null) {
				feedbackAgent = new com.umeng.fb.FeedbackAgent(this);
			}
			feedbackAgent.startFeedbackActivity();
			break;
		case R.id.tvVersion:
			// The dialog stays up until UpdateResponseListener.onUpdateReturned dismisses it.
			showLoadingDialog("正在检查新版本...");
			com.umeng.update.UmengUpdateAgent.forceUpdate(this);
			break;
		case R.id.tvAbout:
			UserAboutActivity_.intentBuilder(this).start();
			break;
		case R.id.btnLogout:
			com.baoyz.actionsheet.ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消")
					.setOtherButtonTitles(new String[]{"退出登录"}).setCancelableOnTouchOutside(true).setListener(actionSheetListener).show();
			break;
		case R.id.tvShared:
			// The popup is kept in popupWindow so SettingsPopupClickListener can dismiss it before
			// it acts.
			popupWindow = showPopupWindow(popupAnchor, popupClickListener);
			break;
		case R.id.tvService:
			UserProtocolActivity_.intent(this).start();
			break;
		default:
			break;
		}
	}

	void initUpdate() {
		setTitle(R.string.action_settings);
		setTheme(R.style.FragmentTheme_White);
		// Limits update checks to Wi-Fi; the listener's case 2 toast reports that no Wi-Fi is
		// connected.
		com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(true);
		com.umeng.update.UmengUpdateAgent
				.setUpdateListener(new UpdateResponseListener(this));
		// The logout button is made visible only for a logged-in user; otherwise it keeps its
		// layout visibility.
		if (isLoggedIn())
			logoutButton.setVisibility(View.VISIBLE);
	}

	final void shareApp() {
		// the asset is copied to a file, the share takes a file path
		String logoUrl = getCacheDir().getPath() + "/logo_share.png";

		// The asset is copied only when the cache file is missing, so later shares reuse the same
		// file.
		if (!FileUtil.isFile(logoUrl)) {
			FileUtil.copyAsset(this, "logo_share.png", logoUrl);
		}

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setUrl("http://app.example/");
		sp.setTitle(getString(R.string.share_title));
		sp.setText(getString(R.string.share_content));
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setImagePath(logoUrl);

		// Share outcomes come back to this activity's onComplete, onError and onCancel.
		Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
		weChat.setPlatformActionListener(this);
		weChat.share(sp);
	}

	final void shareBySms() {
		Uri uri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", getString(R.string.sms_content));
		startActivity(intent);
	}

	@Override
	public void onComplete(Platform platform, int i,
			HashMap<String, Object> hashMap) {
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		// The stored WeChat account is removed. Message 1 is then posted, which LogoutHandler
		// shows as a WeChat-not-installed toast.
		platform.getDb().removeAccount();
		handler.sendEmptyMessage(1);
		throwable.printStackTrace();
	}

	@Override
	public void onCancel(Platform platform, int i) {
		showToast("操作已取消");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Restores the update agent's default settings once this screen stops, after initUpdate
		// changed them.
		com.umeng.update.UmengUpdateAgent.setDefault();
	}
}
