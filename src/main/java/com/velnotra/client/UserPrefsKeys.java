package com.velnotra.client;

import a.a.a.b.k;

import android.content.SharedPreferences;

/**
 * 用户个人信息
 *
 */
public final class UserPrefsKeys extends a.a.a.b.e<UserPrefsKeys> {

    /**
     * Package-private: instances come from UserPrefs.edit(). Key strings must match UserPrefs
     * exactly, or a write lands under a key no reader queries.
     */
    UserPrefsKeys(SharedPreferences prefs) {
        super(prefs);
    }

    public k<UserPrefsKeys> userId() {
        return b("userId");
    }

    public k<UserPrefsKeys> userToken() {
        return b("userToken");
    }

    public k<UserPrefsKeys> userRealname() {
        return b("userRealname");
    }

    public k<UserPrefsKeys> userNickname() {
        return b("userNickname");
    }

    public k<UserPrefsKeys> userAvatar() {
        return b("userAvater");
    }

    public k<UserPrefsKeys> userPassword() {
        return b("userPassword");
    }

    public k<UserPrefsKeys> userMobile() {
        return b("userMobile");
    }

    public k<UserPrefsKeys> userMedicalHistory() {
        return b("userMedicalHistory");
    }

    public k<UserPrefsKeys> gesturePassword() {
        return b("gesturePassword");
    }

    /**
     * userSex, userAge and loginType are read as ints in UserPrefs, so they must be written
     * through this same accessor kind.
     */
    public a.a.a.b.f<UserPrefsKeys> userSex() {
        return a("userSex");
    }

    public a.a.a.b.f<UserPrefsKeys> userAge() {
        return a("userAge");
    }

    public a.a.a.b.f<UserPrefsKeys> loginType() {
        return a("loginType");
    }

    public k<UserPrefsKeys> openId() {
        return b("openId");
    }

    public a.a.a.b.c<UserPrefsKeys> userLogined() {
        return c("userLogined");
    }

    public a.a.a.b.c<UserPrefsKeys> userAutoLogin() {
        return c("userAutoLogin");
    }
}
