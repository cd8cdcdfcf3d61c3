/*
 * Write-side companion of UserPrefs over the same SharedPreferences: each method returns an
 * AndroidAnnotations editor field for one key, and its put methods hand back this editor so
 * several writes can be chained before apply(). The constructor is package-private, so callers
 * reach it through UserPrefs.edit(). Only a subset of the keys UserPrefs reads has a writer here,
 * and each key string repeats the one in UserPrefs.
 */
package com.velnotra.client;

import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

import android.content.SharedPreferences;

/**
 * 用户个人信息
 *
 */
public final class UserPrefsKeys extends org.androidannotations.api.sharedpreferences.EditorHelper<UserPrefsKeys> {

    UserPrefsKeys(SharedPreferences prefs) {
        super(prefs);
    }

    public StringPrefEditorField<UserPrefsKeys> userId() {
        return stringField("userId");
    }

    public StringPrefEditorField<UserPrefsKeys> userToken() {
        return stringField("userToken");
    }

    public StringPrefEditorField<UserPrefsKeys> userRealname() {
        return stringField("userRealname");
    }

    public StringPrefEditorField<UserPrefsKeys> userNickname() {
        return stringField("userNickname");
    }

    public StringPrefEditorField<UserPrefsKeys> userAvatar() {
        // Writes the key "userAvater", the same string UserPrefs.userAvatar() reads.
        return stringField("userAvater");
    }

    public StringPrefEditorField<UserPrefsKeys> userPassword() {
        return stringField("userPassword");
    }

    public StringPrefEditorField<UserPrefsKeys> userMobile() {
        return stringField("userMobile");
    }

    public StringPrefEditorField<UserPrefsKeys> userMedicalHistory() {
        return stringField("userMedicalHistory");
    }

    public StringPrefEditorField<UserPrefsKeys> gesturePassword() {
        return stringField("gesturePassword");
    }

    /**
     * Sex, age and login type are stored as ints, matching the intField readers in UserPrefs and
     * their default of 0.
     */
    public org.androidannotations.api.sharedpreferences.IntPrefEditorField<UserPrefsKeys> userSex() {
        return intField("userSex");
    }

    public org.androidannotations.api.sharedpreferences.IntPrefEditorField<UserPrefsKeys> userAge() {
        return intField("userAge");
    }

    public org.androidannotations.api.sharedpreferences.IntPrefEditorField<UserPrefsKeys> loginType() {
        return intField("loginType");
    }

    public StringPrefEditorField<UserPrefsKeys> openId() {
        return stringField("openId");
    }

    /**
     * These booleans pair with UserPrefs.userLogined() and userAutoLogin(), which read false when
     * unset.
     */
    public org.androidannotations.api.sharedpreferences.BooleanPrefEditorField<UserPrefsKeys> userLogined() {
        return booleanField("userLogined");
    }

    public org.androidannotations.api.sharedpreferences.BooleanPrefEditorField<UserPrefsKeys> userAutoLogin() {
        return booleanField("userAutoLogin");
    }
}
