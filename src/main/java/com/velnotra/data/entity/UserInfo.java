/*
 * Holds one user's profile, built either from a server login JSON reply or from the stored
 * key-value copy, and writes it into two stores: the UserInfoPrefs object reached through BaseApp_
 * and a UserPrefs store built over the same application instance. buildUserInfo parses a reply
 * into an instance, and saveUserInfo then normalizes the photo path and pushes the fields to both
 * stores. getUserInfo reads only the UserInfoPrefs copy back. clearUserInfo and clearSession act
 * on those same stores, and the two infoCompleted overloads apply one completeness rule to either
 * store. Most store access goes through BaseApp_.getInstance(), so the application instance must
 * exist before those methods run.
 */
package com.velnotra.data.entity;

import com.velnotra.client.UserPrefs;
import com.velnotra.data.ServerConfig;
import com.velnotra.util.StringHelper;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velnotra.app.base.BaseApp_;
import velnotra.model.UserInfoPrefs;

/**
 * User profile parsed from server JSON and mirrored to the stored user values (UserInfoPrefs);
 * the static methods read and clear that stored copy.
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 2429090114335489947L;

	/**
	 * Gender codes; infoCompleted counts any sex above zero as set, so GENDER_NULL and 0 both fail
	 * that check.
	 */
	public static final int GENDER_MAN = 1;
	public static final int GENDER_WOMEN = 2;

	/**
	 * Sentinels that getUserInfo returns for sex and age when the stored copy has none, whereas
	 * buildUserInfo yields 0 for a missing gender or age.
	 */
	public static final int GENDER_NULL = -1;
	public static final int AGE_NULL = -1;

	/**
	 * Login method codes written by saveIntPref and saveUserInfo; getUserInfo falls back to
	 * LOGIN_TYPE_NORMAL when none is stored.
	 */
	public static final int LOGIN_TYPE_NORMAL = 1;
	public static final int LOGIN_TYPE_WX = 2;
	public static final int LOGIN_TYPE_QQ = 3;
	public static final int LOGIN_TYPE_WB = 4;
	public static final int LOGIN_TYPE_QUICK = 5;

	private String userId;
	private String userToken;
	private String realName;
	private String password;
	private String nickName;
	private String gesturePwd;
	private String photo;
	private String birthDay;
	private String medicalHistory;
	private String mobile;
	private int sex;
	private int age;
	private int loginType;
	private boolean hasPwd;
	private boolean firstLogin;
	private int userType;
	private int status;

	/**
	 * 使用json串创建用户信息
	 */
	public static UserInfo buildUserInfo(String json){
		// Returns null when StringHelper.isEmpty reports the text empty, or when the text is not a
		// JSON object, because the constructor's JSONException is swallowed before info is
		// assigned.
		UserInfo info = null;
		try {
			if(!StringHelper.isEmpty(json)){
				JSONObject obj = new JSONObject(json);
				info = new UserInfo();
				// The server sends these flags as integers, so only the value 1 counts as true,
				// and a missing key reads as 0 and therefore false.
				info.setFirstLogin(obj.optInt("firstLogin")==1);
				info.setHasPwd(obj.optInt("hasPass")==1);
				info.setLoginType(obj.optInt("loginType"));
				String mobile = obj.optString("mobile");
				// The display name falls back to the mobile number when the reply has no nickName,
				// e.g. {"mobile":"X"} gives nickName "X"; realName is never set here and stays
				// null.
				String realName = obj.optString("nickName");
				info.setMobile(mobile);
				info.setNickName(StringHelper.isEmpty(realName)?mobile:realName);
				info.setSex(obj.optInt("gender"));
				info.setAge(obj.optInt("age"));
				info.setBirthDay(obj.optString("birthDay"));
				info.setPhoto(obj.optString("photo"));

				info.setUserId(obj.optString("userId"));
				info.setUserToken(obj.optString("userToken"));
				info.setGesturePwd(obj.optString("gesturePwd"));
				info.setUserType(obj.optInt("userType"));
				
				// The illness list is kept as its JSON array text and only when it is non-empty;
				// otherwise medicalHistory stays null.
				JSONArray medicalHistory = obj.optJSONArray("illHistory");
				if(null != medicalHistory && medicalHistory.length() > 0)
					info.setMedicalHistory(medicalHistory.toString());
			}
		} catch (JSONException e) {
		}
		return info;
	}

	/**
	 * Runs the same sequence on both stores; soft additionally commits the openId, loginType,
	 * gesturePwd and scanRecord entries, and on UserPrefs removes openId, loginType and
	 * gesturePassword.
	 */
	public static void clearUserInfo(boolean soft) {
		UserInfoPrefs kv = BaseApp_.getInstance().getUserInfoPrefs();
		kv.userId().commit();
		kv.userSession().commit();
		kv.userToken().commit();
		kv.realName().commit();
		kv.nickName().commit();
		kv.photo().commit();
		kv.reminder().commit();
		kv.sex().commit();
		kv.notice().commit();
		kv.pushSetting().commit();
		kv.cacheSetting().commit();
		kv.hasPwd().commit();

		// In soft mode pushSetting is committed a second time, now with false, after its
		// argument-less commit above.
		if (soft) {
			kv.openId().commit();
			kv.loginType().commit();
			kv.pushSetting().commit(false);
			kv.gesturePwd().commit();
			kv.scanRecord().commit();
		}

		// The app's own store: the session is cleared; soft mode also clears the login method.
		UserPrefs prefs = new UserPrefs(BaseApp_.getInstance());
		// The mobile entry is not removed here, so it survives both modes, while logged-in is
		// written as false.
		prefs.edit().userId().remove().userToken().remove().userRealname().remove().userNickname().remove()
				.userAvatar().remove().userPassword().remove().userMedicalHistory().remove().userSex().remove()
				.userAge().remove().userLogined().put(false).apply();
		if (soft) {
			prefs.edit().openId().remove().loginType().remove().gesturePassword().remove().apply();
		}
	}

	/**
	 * 退出会话：只清除登录标志
	 */
	public static void clearSession() {
		new UserPrefs(BaseApp_.getInstance()).userLogined().put(false);
	}

	/**
	 * 资料是否完整（昵称、性别、身份证号），读应用自己的存储
	 */
	public static boolean infoCompleted(UserPrefs prefs) {
		// Complete needs a non-empty nickname, a sex above zero and a non-empty ID card value;
		// e.g. a sex of GENDER_NULL (-1) or 0 makes it false even when a nickname is present.
		return StringHelper.isNotEmpty(prefs.userNickname().get()) && prefs.userSex().get() > 0
				&& StringHelper.isNotEmpty(prefs.userIdCard().get());
	}

	/**
	 * Rebuilds from UserInfoPrefs only, using "" for missing strings, the -1 sentinels for sex and
	 * age, and LOGIN_TYPE_NORMAL for login type; birthDay, password, medicalHistory, userType and
	 * the first-login flag are not read and keep their field defaults.
	 */
	public static UserInfo getUserInfo(){
		UserInfoPrefs kv = BaseApp_.getInstance().getUserInfoPrefs();
		UserInfo info = new UserInfo();
		info.setUserId(kv.userId().value(""));
		info.setUserToken(kv.userToken().value(""));
		info.setRealName(kv.realName().value(""));
		info.setMobile(kv.mobile().value(""));
		info.setGesturePwd(kv.gesturePwd().value(""));
		info.setPhoto(kv.photo().value(""));
		info.setNickName(kv.nickName().value(""));
		info.setSex(kv.sex().value(GENDER_NULL));
		info.setAge(kv.age().value(AGE_NULL));
		info.setLoginType(kv.loginType().value(LOGIN_TYPE_NORMAL));
		info.setHasPwd(kv.hasPwd().get());
		return info;
	}

	/**
	 * Same rule as the UserPrefs overload, applied to the UserInfoPrefs store.
	 */
	public static boolean infoCompleted(UserInfoPrefs kv) {
		// A null store is replaced by a fresh one over the application instance.
		if (null == kv){
			kv = new UserInfoPrefs(BaseApp_.getInstance());
		}
		String nickName = kv.nickName().get();
		int sex = kv.sex().get();
		String idNumber = kv.idCard().get();
		return StringHelper.isNotEmpty(nickName) && sex > 0 && StringHelper.isNotEmpty(idNumber);
	}

	public boolean firstLogin() {
		return firstLogin;
	}

	public int getAge() {
		return age;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public String getGesturePwd() {
		return gesturePwd;
	}

	public int getLoginType() {
		return loginType;
	}

	public String getMedicalHistory() {
		return medicalHistory;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPassword() {
		return password;
	}

	public String getPhoto() {
		return photo;
	}

	public String getRealName() {
		return realName;
	}

	public int getSex() {
		return sex;
	}

	public int getStatus() {
		return status;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserToken() {
		return userToken;
	}

	public int getUserType() {
		return userType;
	}

	public boolean isHasPwd() {
		return hasPwd;
	}

	/**
	 * 保存openId
	 */
	public void saveOpenId(String openId) {
		// Writes the openId to both stores so that either one holds it afterwards.
		BaseApp_.getInstance().getUserInfoPrefs().openId().commit(openId);
		new UserPrefs(BaseApp_.getInstance()).openId().put(openId);
	}

	/**
	 * 保存登录方式（0 普通登录，2 微信，3 QQ，4 微博）
	 */
	public void saveIntPref(int loginType) {
		// Mirrors the login type into both stores, in the same way saveOpenId does for the openId.
		BaseApp_.getInstance().getUserInfoPrefs().loginType().commit(loginType);
		new UserPrefs(BaseApp_.getInstance()).loginType().put(loginType);
	}

	/**
	 * 保存用户的信息
	 */
	public void saveUserInfo() {
		
		if(!StringHelper.hasText(photo))
			photo = "";
		else
			photo = photo.startsWith("http://")?photo:ServerConfig.imageBaseUrl()+photo;
				
		// The first-login and login-complete entries are written as true whatever the firstLogin
		// field holds; medicalHistory may be null when buildUserInfo found no illnesses.
		BaseApp_.getInstance().getUserInfoPrefs().edit().userId().value(userId).mobile().value(mobile).userToken().value(userToken).realName().value(realName).password().value(password)
				.gesturePwd().value(gesturePwd).photo().value(photo).nickName().value(nickName).sex().value(sex).age().value(age).birthDay().value(birthDay).firstLogin().value(true).loginComplete()
				.value(true).loginType().value(loginType).hasPwd().value(hasPwd).medicalHistory().value(medicalHistory).commit();
		// The same user in the app's own store, which its screens read.
		UserPrefs prefs = new UserPrefs(BaseApp_.getInstance());
		// UserPrefs marks the user as logged in here; clearUserInfo and clearSession later set
		// that flag back to false.
		prefs.edit().userId().put(userId).userToken().put(userToken).userMobile().put(mobile)
				.userRealname().put(realName).userNickname().put(nickName).userSex().put(sex).userAge().put(age)
				.userAvatar().put(photo).userMedicalHistory().put(medicalHistory).gesturePassword().put(gesturePwd)
				.userLogined().put(true).apply();
		// A login by the stored password keeps it; a new one replaces it.
		if (password != null)
			prefs.userPassword().put(password);
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public void setFirstLogin(boolean firstLogin) {
		this.firstLogin = firstLogin;
	}

	public void setGesturePwd(String gesturePwd) {
		this.gesturePwd = gesturePwd;
	}

	public void setHasPwd(boolean hasPwd) {
		this.hasPwd = hasPwd;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public void setMedicalHistory(String medicalHistory) {
		this.medicalHistory = medicalHistory;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

}
