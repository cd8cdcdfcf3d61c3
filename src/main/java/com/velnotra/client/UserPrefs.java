package com.velnotra.client;

import a.a.a.b.h;
import a.a.a.b.j;
import a.a.a.b.l;

import android.content.Context;

/**
 * All values live in the private SharedPreferences file "InfoFile". Each getter returns a handle
 * for one key, defaulting to "", 0, 0L or false when the key was never written. Only some of these
 * keys have a writer in UserPrefsKeys.
 */
public final class UserPrefs extends j {

    public UserPrefs(Context context) {
        super(context.getSharedPreferences("InfoFile", Context.MODE_PRIVATE));
    }

    /**
     * Writes go through UserPrefsKeys over the SharedPreferences returned by G().
     */
    public UserPrefsKeys edit() {
        return new UserPrefsKeys(G());
    }

    public l userId() {
        return a("userId", "");
    }

    public l username() {
        return a("username", "");
    }

    public l userToken() {
        return a("userToken", "");
    }

    public l userRealname() {
        return a("userRealname", "");
    }

    public l userNickname() {
        return a("userNickname", "");
    }

    /**
     * The stored key is "userAvater". UserPrefsKeys.userAvatar writes the same string, so both
     * must change together.
     */
    public l userAvatar() {
        return a("userAvater", "");
    }

    public l userPassword() {
        return a("userPassword", "");
    }

    public l userMobile() {
        return a("userMobile", "");
    }

    public l userMedicalHistory() {
        return a("userMedicalHistory", "");
    }

    public l gesturePassword() {
        return a("gesturePassword", "");
    }

    public l deviceId() {
        return a("deviceId", "");
    }

    public l queryObjects() {
        return a("queryObjects", "");
    }
    public l selectedQueryObject() {
        return a("selectedQueryObject", "");
    }
    public h lastSelectedQueryObjectDate() {
        return a("lastSelectedQueryObjectDate", 0L);
    }

    public a.a.a.b.g userSex() {
        return a("userSex", 0);
    }

    public a.a.a.b.g userAge() {
        return a("userAge", 0);
    }
    public a.a.a.b.g userMarital() {
        return a("userMarital", 0);
    }

    public l userIdCard() {
        return a("userIdCard", "");
    }

    public a.a.a.b.g loginType() {
        return a("loginType", 0);
    }

    public l openId() {
        return a("openId", "");
    }

    public a.a.a.b.d userLogined() {
        return a("userLogined", false);
    }

    public a.a.a.b.d userAutoLogin() {
        return a("userAutoLogin", false);
    }

    public a.a.a.b.d noticeSearchResult() {
        return a("noticeSearchResult", false);
    }

    public a.a.a.b.d noticeDiseaseDetail() {
        return a("noticeDiseaseDetail", false);
    }

    public l dbUserId() {
        return a("dbUserId", "");
    }

    public l dbUserName() {
        return a("dbUserName", "");
    }

    public a.a.a.b.g dbUserGender() {
        return a("dbUserGender", 0);
    }

    public l dbUserIcon() {
        return a("dbUserIcon", "");
    }

    public l bpChannelId(){
        return a("bpChannelId", "");
    }

    public l bpUserId(){
        return a("bpUserId", "");
    }

    public l diseaseSearchHistory(){
        return a("diseaseSearchHistory", "");
    }
}
