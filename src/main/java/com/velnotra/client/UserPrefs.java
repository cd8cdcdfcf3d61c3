/*
 * Typed read access to the private SharedPreferences file "InfoFile": each method returns an
 * AndroidAnnotations field object bound to one key and a default value, and the read happens when
 * the caller asks that object for its value. Writing goes through edit(), which wraps the same
 * preferences in UserPrefsKeys. That editor covers only some of these keys, so keys such as
 * deviceId, queryObjects or the db and bp entries can be read here but not set through it. The key
 * strings in both classes must stay identical for a write to be seen by a read.
 */
package com.velnotra.client;

import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

import android.content.Context;

public final class UserPrefs extends SharedPreferencesHelper {

    public UserPrefs(Context context) {
        super(context.getSharedPreferences("InfoFile", Context.MODE_PRIVATE));
    }

    /**
     * Writes go through UserPrefsKeys over the SharedPreferences returned by
     * getSharedPreferences().
     */
    public UserPrefsKeys edit() {
        // A fresh editor wrapper is created on each call, and changes made through it reach the
        // file only when its apply() is called.
        return new UserPrefsKeys(getSharedPreferences());
    }

    public StringPrefField userId() {
        // Unset string keys read as the empty string, so an empty value cannot be told apart from
        // one never written.
        return stringField("userId", "");
    }

    public StringPrefField username() {
        return stringField("username", "");
    }

    public StringPrefField userToken() {
        return stringField("userToken", "");
    }

    public StringPrefField userRealname() {
        return stringField("userRealname", "");
    }

    public StringPrefField userNickname() {
        return stringField("userNickname", "");
    }

    public StringPrefField userAvatar() {
        // The stored key is "userAvater", matching UserPrefsKeys.userAvatar(); renaming it in only
        // one class would make saved avatars unreadable.
        return stringField("userAvater", "");
    }

    public StringPrefField userPassword() {
        return stringField("userPassword", "");
    }

    public StringPrefField userMobile() {
        return stringField("userMobile", "");
    }

    public StringPrefField userMedicalHistory() {
        return stringField("userMedicalHistory", "");
    }

    public StringPrefField gesturePassword() {
        return stringField("gesturePassword", "");
    }

    public StringPrefField deviceId() {
        return stringField("deviceId", "");
    }

    public StringPrefField queryObjects() {
        return stringField("queryObjects", "");
    }
    public StringPrefField selectedQueryObject() {
        return stringField("selectedQueryObject", "");
    }
    public LongPrefField lastSelectedQueryObjectDate() {
        // Reads 0 until a value has been stored under this key.
        return longField("lastSelectedQueryObjectDate", 0L);
    }

    public org.androidannotations.api.sharedpreferences.IntPrefField userSex() {
        // Integer keys read 0 when absent, so 0 is also what an unset sex, age or login type looks
        // like.
        return intField("userSex", 0);
    }

    public org.androidannotations.api.sharedpreferences.IntPrefField userAge() {
        return intField("userAge", 0);
    }
    public org.androidannotations.api.sharedpreferences.IntPrefField userMarital() {
        return intField("userMarital", 0);
    }

    public StringPrefField userIdCard() {
        return stringField("userIdCard", "");
    }

    public org.androidannotations.api.sharedpreferences.IntPrefField loginType() {
        return intField("loginType", 0);
    }

    public StringPrefField openId() {
        return stringField("openId", "");
    }

    public org.androidannotations.api.sharedpreferences.BooleanPrefField userLogined() {
        // Both login flags read false until written through UserPrefsKeys.
        return booleanField("userLogined", false);
    }

    public org.androidannotations.api.sharedpreferences.BooleanPrefField userAutoLogin() {
        return booleanField("userAutoLogin", false);
    }

    public org.androidannotations.api.sharedpreferences.BooleanPrefField noticeSearchResult() {
        return booleanField("noticeSearchResult", false);
    }

    public org.androidannotations.api.sharedpreferences.BooleanPrefField noticeDiseaseDetail() {
        return booleanField("noticeDiseaseDetail", false);
    }

    public StringPrefField dbUserId() {
        return stringField("dbUserId", "");
    }

    public StringPrefField dbUserName() {
        return stringField("dbUserName", "");
    }

    public org.androidannotations.api.sharedpreferences.IntPrefField dbUserGender() {
        return intField("dbUserGender", 0);
    }

    public StringPrefField dbUserIcon() {
        return stringField("dbUserIcon", "");
    }

    public StringPrefField bpChannelId(){
        return stringField("bpChannelId", "");
    }

    public StringPrefField bpUserId(){
        return stringField("bpUserId", "");
    }

    public StringPrefField diseaseSearchHistory(){
        return stringField("diseaseSearchHistory", "");
    }
}
