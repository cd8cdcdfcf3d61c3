/*
 * Shows and edits the signed-in user's profile from UserPrefs: nickname, mobile, sex, age and
 * avatar. initData reads the login type and calls bindUserInfo to fill the views. Edit screens
 * started with request codes 110 and 100 cause a rebind when they return OK. The camera, gallery
 * and crop screens all use request code 111, and pickSource tells onActivityResult whether to crop
 * next or to upload the returned bitmap through avatarUploader. The upload reply arrives at
 * uploadHandler.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.velnotra.client.ServiceApi;
import com.velnotra.data.ServerConfig;
import com.velnotra.client.UserPrefs;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.util.BitmapUtils;
import com.velnotra.util.StorageUtil;
import com.velnotra.util.StringUtils;

import java.io.File;

/**
 * 用户个人信息activity
 * 
 */
public class UserProfileActivity extends BaseActivity {

	TextView nameText, phoneLabel, genderText, mobileText, ageText,
			certifiedText;

	TableRow genderRow, mobileRow, ageRow, passwordRow, nicknameRow;

	RoundedImageView avatarImage;

	ServiceApi avatarUploader;

	UserPrefs user;

	/**
	 * True for any login type other than 0. It raises the nickname length passed to sizedText from
	 * 14 to 16 and changes the mobile row label.
	 */
	private boolean phoneBound;

	private String avatarPath;

	/**
	 * The file the camera writes, which cropAvatar opens; prefs userAvatar keeps the uploaded photo.
	 */
	private String photoPath;
	
	/**
	 * 0 means the camera, 1 means the crop, 2 means the gallery; onActivityResult uses it to choose
	 * between cropping and uploading.
	 */
	private int pickSource;

	/**
	 * A gallery link that cropAvatar opens instead of photoPath when it is set.
	 */
	private Uri galleryUri;

	int pendingState;

	/**
	 * Listener for the two-choice sex sheet opened from the trSex row.
	 */
	private com.baoyz.actionsheet.ActionSheet.ActionSheetListener genderSheetListener = new AvatarSheetPhotoListener(this);

	/**
	 * Listener for the camera-or-gallery sheet opened from the avatar.
	 */
	private com.baoyz.actionsheet.ActionSheet.ActionSheetListener photoSheetListener = new AvatarSheetChoiceListener(this);

	/**
	 * 头像上传回调函数
	 */
	@SuppressLint("HandlerLeak")
	Handler uploadHandler = new AvatarUploadHandler(this);

	/**
	 * 绑定数据并更新ui
	 */
	final void bindUserInfo() {

		// 设置用户昵称
		this.nameText.setText(StringUtils.sizedText(user.userNickname()
				.get(), phoneBound ? 16 : 14));
		// 用户签名处显示手机号码
		this.mobileText.setText(user.userMobile().get());

		// 性别 1:男，其他:女
		int gender = user.userSex().get();

		// -1 means no sex is stored, so the text is left as it was.
		if (gender != -1) {
			this.genderText.setText(gender == 1 ? "男" : "女");
		}

		// 年龄
		int age = user.userAge().get();
		// An age of zero or less shows an empty field.
		this.ageText.setText(age <= 0 ? "" : String.valueOf(age));

		// 用户头像
		this.avatarPath = user.userAvatar().get();

		if (StringUtils.isNotEmpty(avatarPath)) {
			this.avatarPath = avatarPath.startsWith("http://") ? this.avatarPath
					: ServerConfig.imageBaseUrl() + this.avatarPath;
			ImageLoader.getInstance().loadImage(this.avatarPath,
					new AvatarImageLoadListener(this));

		}

		// 未登录或未填写病史时显示提示
		this.certifiedText
				.setVisibility(UserInfo.infoCompleted(user)
						&& StringUtils.isNotEmpty(user
								.userMedicalHistory().get()) ? View.GONE
						: View.VISIBLE);

	}

	/**
	 * 用户拍照
	 */
	final void takePhoto() {
		try {
			// Set before launching so that the result for the shared request code 111 is sent to
			// cropping.
			pickSource = 0;
			
			// A timestamp name gives each photo its own file; photoPath keeps it for cropAvatar.
			String imagePath = StorageUtil.getValidFilePath(
					this,
					System.currentTimeMillis() + ".jpg");
			photoPath = imagePath;
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

			// The output extra makes the camera write the photo to this file instead of returning
			// it in the result.
			intent.putExtra("output", Uri.fromFile(new File(imagePath)));

			startActivityForResult(intent, 111);

		} catch (Exception e) {
			showToast("拍照失败");
		}
	}

	/**
	 * 从相册中拿取图片
	 */
	final void pickFromGallery() {
		try {
			pickSource = 2;
			Intent intent = new Intent("android.intent.action.GET_CONTENT",
					null);

			intent.setType("image/*");
			// The picker is asked to crop to a 160 by 160 square and return the bitmap in the data
			// extra. If it returns only a link, onActivityResult crops that link instead.
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 160);
			intent.putExtra("outputY", 160);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 111);

		} catch (Exception e) {
			showToast("打开相册失败");
		}
	}

	/**
	 * 处理用户点击事件，根据id去任务不同的处理
	 * 
	 * @param view
	 */
	void onProfileItemClick(View view) {
		switch (view.getId()) {
		case R.id.ivAvatar:

			com.baoyz.actionsheet.ActionSheet
					.createBuilder(this, this.getSupportFragmentManager()).setCancelButtonTitle("取消")
					.setOtherButtonTitles("拍照", "从相册中获取").setCancelableOnTouchOutside(true)
					.setListener(photoSheetListener).show();

			break;
		case R.id.trAge:

			// The age and nickname rows share one edit screen, told apart by the nickname flag;
			// both return on code 110.
			UserInfoEditActivity_.intent(this).withNicknameFlag(false).startForResult(110);

			break;
		case R.id.trSex:
			// 编辑性别

			com.baoyz.actionsheet.ActionSheet
					.createBuilder(this, this.getSupportFragmentManager()).setCancelButtonTitle("取消")
					.setOtherButtonTitles("男", "女").setCancelableOnTouchOutside(true).setListener(genderSheetListener)
					.show();

			break;
		case R.id.trNickName:
			// 编辑个人签名(简介)

			UserInfoEditActivity_.intent(this).withNicknameFlag(true).startForResult(110);

			break;
		case R.id.trMobile:
			// 更换手机号码

			UserRegisterActivity_.newIntentBuilder(this).pageType(2).startForResult(100);

			break;
		case R.id.trModify:
			// 查看帐号和密码
			UserPasswordModifyActivity_.intent(this).start();

			break;
		default:

		}
	}

	/**
	 * 初始化数据
	 */
	void initData() {
		setTitle(R.string.user_base_info);
		setTheme(R.style.ActionSheetStyleIOS7);
		user = getUserManager();
		// Any login type other than 0 counts as bound, which also hides the password row.
		this.phoneBound = user.loginType().get() != 0;
		this.phoneLabel.setText(this.phoneBound ? "绑定手机号码" : "更换手机号码");

		if (this.phoneBound) {
			this.passwordRow.setVisibility(View.GONE);
		}

		// Called after phoneBound is set, because bindUserInfo reads it for the nickname length.
		bindUserInfo();

	}

	public void cropAvatar() {
		try {
			// pickSource 1 sends the crop result straight to upload.
			pickSource = 1;
			Intent intent = new Intent("com.android.camera.action.CROP");

			// When both exist, the gallery link is used instead of the camera file.
			intent.setDataAndType(
					galleryUri != null ? galleryUri : Uri.fromFile(new File(photoPath)),
					"image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 160);
			intent.putExtra("outputY", 160);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 111);

		} catch (Exception e) {
			showToast("裁剪图片失败");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 111) {
			if (resultCode == RESULT_OK) {
				// 0 means a camera photo, which is cropped first; anything else is a bitmap to
				// upload, or a gallery link that is cropped first.
				if(pickSource == 0) {
					cropAvatar();
				} else {
					// The crop and gallery screens were asked for return-data, so the bitmap is
					// read from the data extra.
					Bitmap picked = (Bitmap) data.getParcelableExtra("data");
					if (picked == null && pickSource == 2 && data.getData() != null) {
						galleryUri = data.getData();
						cropAvatar();
						// Cleared right after the crop is launched, so a later camera crop opens
						// photoPath.
						galleryUri = null;
						return;
					}
					if (picked == null) {
						showToast("获取图片失败");
						return;
					}
					// The bitmap is sent as Base64 text with a .jpg suffix.
					String userFromBase64 = BitmapUtils.toBase64(picked);

					showLoadingDialog("正在上传头像...");
					
					avatarUploader.uploadUserPhoto(userFromBase64, ".jpg", uploadHandler);
				}
				
			}
		} else if (requestCode == 110 || requestCode == 100) {
			if (resultCode == RESULT_OK) {
				// The edit or mobile screen returned OK, so redraw from the current user data.
				bindUserInfo();
			}
		}
	}

}
