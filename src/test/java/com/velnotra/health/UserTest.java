package com.velnotra.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.data.ServerConfig;
import com.velnotra.data.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/**
 * The user tab, the profile, the medical history and the gesture password.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    static ApiServer server;
    final Application app = RuntimeEnvironment.getApplication();
    final UserPrefs prefs = new UserPrefs(app);

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(ServerConfig.API_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerConfig.API_URL_PROPERTY);
    }

    /** ApiClient keeps the first Application it is given: each test gets its own. */
    @Before
    public void newClient() throws Exception {
        java.lang.reflect.Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A user registered with this nickname, logged in on this phone. */
    static void login(String mobile, String nickname) throws InterruptedException {
        ApiClient client = ApiClient.getInstance(RuntimeEnvironment.getApplication());
        DiseaseDetailTest.call(h -> client.register(mobile, "secret", "", nickname, 1, 30, h));
        String user = DiseaseDetailTest.call(h -> client.commonLogin(mobile, "secret", h)).get(0).getData();
        UserInfo.buildUserInfo(user).saveUserInfo();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static MainActivity_ userTab() {
        MainActivity_ main = LaunchTest.open(MainActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        ((RadioButton) main.findViewById(R.id.rbUser)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the button with this text on the action sheet the screen shows. */
    static void tapSheet(FragmentActivity screen, String button) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("actionSheet");
        ViewGroup panel = (ViewGroup) sheet.getDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        panel = (ViewGroup) panel.getChildAt(0);
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (button.equals(((TextView) panel.getChildAt(i)).getText().toString())) {
                panel.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userTabShowsTheUserAndItsRowsOpenTheirScreens() throws Exception {
        MainActivity_ main = userTab();
        assertEquals("未登录，点击登录", text(main, R.id.userNickname));
        DiseaseDetailTest.click(main, R.id.id_user_panel);
        DiseaseDetailTest.started(main, LoginActivity_.class);
        // Logged out, the history row asks for a login and then applies the gesture rule.
        DiseaseDetailTest.click(main, R.id.tr_user_gesture);
        Intent toLogin = DiseaseDetailTest.started(main, LoginActivity_.class);
        login("13600000001", "一个名字很长很长的用户昵称啊");
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        DiseaseDetailTest.started(main, UserMedicalHistoryActivity_.class);

        main = userTab();
        assertEquals("一个名字很长很长的用户昵", text(main, R.id.userNickname));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_user_isauthed).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_user_status).getVisibility());
        DiseaseDetailTest.click(main, R.id.id_user_panel);
        DiseaseDetailTest.started(main, UserBaseInfoActivity_.class);
        DiseaseDetailTest.click(main, R.id.tr_user_gesture);
        DiseaseDetailTest.started(main, UserMedicalHistoryActivity_.class);
        DiseaseDetailTest.click(main, R.id.tr_user_collect);
        DiseaseDetailTest.started(main, UserCollectActivity_.class);
        int feedback = FeedbackAgent.getFeedbackRequests();
        DiseaseDetailTest.click(main, R.id.tr_feedback);
        assertEquals(feedback + 1, FeedbackAgent.getFeedbackRequests());

        prefs.gesturePassword().put("1235");
        DiseaseDetailTest.click(main, R.id.tr_user_gesture);
        Intent check = DiseaseDetailTest.started(main, GesturePasswordActivity_.class);
        assertFalse(check.getBooleanExtra("isSetPwd", true));
    }

    @Test
    public void profileShowsTheUserAndSavesSexAndAvatar() throws Exception {
        login("13600000002", "小王");
        UserBaseInfoActivity_ profile = Robolectric.buildActivity(UserBaseInfoActivity_.class,
                new Intent(app, UserBaseInfoActivity_.class)).setup().get();
        assertEquals("小王", text(profile, R.id.tvNickname));
        assertEquals("13600000002", text(profile, R.id.tvMobile));
        assertEquals("男", text(profile, R.id.tvSex));
        assertEquals("30", text(profile, R.id.tvAge));

        DiseaseDetailTest.click(profile, R.id.trSex);
        tapSheet(profile, "女");
        HomeTabTest.waitFor(() -> "女".equals(text(profile, R.id.tvSex)));
        assertEquals(2, server.userByMobile("13600000002").get("gender").getAsInt());

        // The camera writes a file that is cropped; a cancelled shot leaves the avatar as it was.
        DiseaseDetailTest.click(profile, R.id.ivAvatar);
        tapSheet(profile, "拍照");
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        shadowOf(profile).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals("", prefs.userAvatar().get());

        DiseaseDetailTest.click(profile, R.id.ivAvatar);
        tapSheet(profile, "从相册中获取");
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        assertEquals("image/*", gallery.getType());
        assertEquals(160, gallery.getIntExtra("outputX", 0));
        ImageView avatar = (ImageView) profile.findViewById(R.id.ivAvatar);
        Drawable before = avatar.getDrawable();
        Bitmap cropped = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        HomeTabTest.waitFor(() -> !prefs.userAvatar().get().isEmpty());
        assertEquals(server.userByMobile("13600000002").get("photo").getAsString(), prefs.userAvatar().get());
        assertTrue(BaseActivityTest.shownTexts().contains("上传成功！"));
        HomeTabTest.waitFor(() -> avatar.getDrawable() != before);
    }

    @Test
    public void ageRowEditsTheAgeWithinOneTo110() throws Exception {
        login("13600000003", "小李");
        UserBaseInfoActivity_ profile = Robolectric.buildActivity(UserBaseInfoActivity_.class,
                new Intent(app, UserBaseInfoActivity_.class)).setup().get();
        DiseaseDetailTest.click(profile, R.id.trAge);
        Intent toEdit = DiseaseDetailTest.started(profile, UserInfoEditActivity_.class);
        UserInfoEditActivity_ edit = Robolectric.buildActivity(UserInfoEditActivity_.class, toEdit).setup().get();
        TextView age = (TextView) edit.findViewById(R.id.etAge);
        assertEquals("30", age.getText().toString());
        for (String wrong : new String[]{"0", "111"}) {
            age.setText(wrong);
            DiseaseDetailTest.click(edit, R.id.btnEnsure);
            assertTrue(BaseActivityTest.shownTexts().contains("年龄不符合规范哦！"));
            assertFalse(BaseActivityTest.shownTexts().contains("正在修改信息..."));
        }
        age.setText("110");
        DiseaseDetailTest.click(edit, R.id.btnEnsure);
        HomeTabTest.waitFor(edit::isFinishing);
        assertEquals(110, server.userByMobile("13600000003").get("age").getAsInt());
        shadowOf(profile).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
        assertEquals("110", text(profile, R.id.tvAge));
    }

    static List<String> tags(MedicalHistoryFormActivity history) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < history.diseaseContainer.getChildCount(); i++) {
            tags.add(((TextView) history.diseaseContainer.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    static UserMedicalHistoryActivity_ history() throws InterruptedException {
        UserMedicalHistoryActivity_ history = Robolectric.buildActivity(UserMedicalHistoryActivity_.class,
                UserMedicalHistoryActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        HomeTabTest.waitFor(() -> history.diseases != null);
        return history;
    }

    @Test
    public void medicalHistoryListsAddsAndDeletesIllnesses() throws Exception {
        login("13600000004", "小张");
        ApiClient client = ApiClient.getInstance(app);
        DiseaseDetailTest.call(h -> client.insertIllnessBatch(new int[]{1}, h));
        UserMedicalHistoryActivity_ history = history();
        assertEquals(Arrays.asList("普通感冒"), tags(history));

        DiseaseDetailTest.click(history, R.id.btnAdd);
        Intent toAdd = DiseaseDetailTest.started(history, UserMedicalAddActivity_.class);
        UserMedicalAddActivity_ add = Robolectric.buildActivity(UserMedicalAddActivity_.class, toAdd).setup().get();
        EditText search = (EditText) add.findViewById(R.id.etSearch);
        // Typing searches once the screen has been open for 500 ms.
        Thread.sleep(600);
        search.setText("感冒");
        ListView list = (ListView) add.findViewById(R.id.lvDisease);
        HomeTabTest.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("搜索结果", text(add, R.id.tvResult));
        // Illnesses already in the history are not offered.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("流行性感冒", ((Map<?, ?>) list.getAdapter().getItem(0)).get("text"));
        list.performItemClick(null, 0, 0);
        shadowOf(add).clickMenuItem(R.id.menuItem);
        HomeTabTest.waitFor(add::isFinishing);
        assertEquals("[1,2]", server.userByMobile("13600000004").get("ills").toString());
        shadowOf(history).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(Arrays.asList("普通感冒", "流行性感冒"), tags(history));

        DiseaseDetailTest.click(history, R.id.btnDelete);
        assertEquals("完成", text(history, R.id.btnDelete));
        assertFalse(history.findViewById(R.id.btnAdd).isEnabled());
        history.diseaseContainer.getChildAt(0).performClick();
        HomeTabTest.waitFor(() -> tags(history).size() == 1);
        assertEquals("[2]", server.userByMobile("13600000004").get("ills").toString());
        assertEquals(Arrays.asList("流行性感冒"), tags(history));

        // Leaving keeps the list on the phone; the user tab then drops its hint.
        DiseaseDetailTest.click(history, R.id.ibBack);
        assertTrue(history.isFinishing());
        assertEquals("[{\"流行性感冒\":2}]", prefs.userMedicalHistory().get());
        assertEquals(View.GONE, userTab().findViewById(R.id.iv_user_status).getVisibility());
    }

    @Test
    public void leavingAfterAFailedLoadKeepsTheStoredHistory() throws Exception {
        login("13600000005", "小赵");
        prefs.userMedicalHistory().put("[{\"肺炎\":5}]");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UserMedicalHistoryActivity_ history = Robolectric.buildActivity(UserMedicalHistoryActivity_.class,
                UserMedicalHistoryActivity_.intent(app).get()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        history.onBackPressed();
        assertEquals("[{\"肺炎\":5}]", prefs.userMedicalHistory().get());
    }

    /** Draws through the dots (1-9, row by row) on the screen's gesture pad. */
    static void draw(Activity screen, String dots) {
        View pad = screen.findViewById(R.id.gpw);
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        for (int i = 0; i < dots.length(); i++) {
            int dot = dots.charAt(i) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (dot % 3 + 0.5f) * cell, y = (dot / 3 + 0.5f) * cell;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, i, action, x, y, 0));
            if (i == dots.length() - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gestureSwitchSetsChecksAndRemovesTheGesturePassword() throws Exception {
        login("13600000006", "小孙");
        UserMedicalHistoryActivity_ history = history();
        assertFalse(history.gesturePwdCheck.isChecked());
        history.gesturePwdCheck.performClick();
        Intent toSet = DiseaseDetailTest.started(history, GesturePasswordActivity_.class);
        GesturePasswordActivity_ set = Robolectric.buildActivity(GesturePasswordActivity_.class, toSet).setup().get();
        assertEquals("设置手势密码", set.getTitle().toString());
        draw(set, "1235");
        assertEquals("请再次绘制手势密码", text(set, R.id.status_text));
        draw(set, "12369");
        assertEquals("手势密码错误，请重新绘制", text(set, R.id.status_text));
        draw(set, "1235");
        HomeTabTest.waitFor(set::isFinishing);
        assertEquals("1235", server.userByMobile("13600000006").get("gesturePwd").getAsString());
        assertEquals("1235", prefs.gesturePassword().get());
        shadowOf(history).receiveResult(toSet, shadowOf(set).getResultCode(), null);
        assertTrue(history.gesturePwdCheck.isChecked());

        // The user tab now asks for the gesture before the history opens.
        MainActivity_ main = userTab();
        DiseaseDetailTest.click(main, R.id.tr_user_gesture);
        GesturePasswordActivity_ check = Robolectric.buildActivity(GesturePasswordActivity_.class,
                DiseaseDetailTest.started(main, GesturePasswordActivity_.class)).setup().get();
        assertEquals("校验手势密码", check.getTitle().toString());
        draw(check, "5321");
        assertTrue(BaseActivityTest.shownTexts().contains("密码输入错误,请重新输入"));
        draw(check, "1235");
        DiseaseDetailTest.started(check, UserMedicalHistoryActivity_.class);
        assertTrue(check.isFinishing());

        history.gesturePwdCheck.performClick();
        Intent toRemove = DiseaseDetailTest.started(history, GesturePasswordActivity_.class);
        GesturePasswordActivity_ remove = Robolectric.buildActivity(GesturePasswordActivity_.class, toRemove).setup().get();
        draw(remove, "1235");
        HomeTabTest.waitFor(remove::isFinishing);
        assertEquals("", server.userByMobile("13600000006").get("gesturePwd").getAsString());
        assertEquals("", prefs.gesturePassword().get());
        shadowOf(history).receiveResult(toRemove, shadowOf(remove).getResultCode(), null);
        assertFalse(history.gesturePwdCheck.isChecked());
    }

    @Test
    public void aGestureOfFewerThanFourDotsIsNotTaken() throws Exception {
        login("13600000007", "小周");
        GesturePasswordActivity_ set = Robolectric.buildActivity(GesturePasswordActivity_.class,
                GesturePasswordActivity_.intentFor(app).setSetPwd(true).get()).setup().get();
        draw(set, "123");
        assertEquals("请绘制手势密码", text(set, R.id.status_text));
        draw(set, "1234");
        assertEquals("请再次绘制手势密码", text(set, R.id.status_text));
    }

    @Test
    public void switchAsksForAMobileFirst() throws Exception {
        login("13600000008", "小吴");
        prefs.userMobile().remove();
        UserMedicalHistoryActivity_ history = history();
        history.gesturePwdCheck.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("输入手机号，便于保护账号安全", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(history.gesturePwdCheck.isChecked());

        history.gesturePwdCheck.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent bind = DiseaseDetailTest.started(history, UserRegisterActivity_.class);
        assertEquals(2, bind.getIntExtra("pageType", 0));
        assertTrue(bind.getBooleanExtra("justBindForGesture", false));
        shadowOf(history).receiveResult(bind, Activity.RESULT_OK, null);
        Intent toSet = DiseaseDetailTest.started(history, GesturePasswordActivity_.class);
        assertTrue(toSet.getBooleanExtra("isSetPwd", false));
    }

    @Test
    public void aForgottenGestureIsResetAfterTheMobileIsVerified() throws Exception {
        login("13600000009", "小郑");
        prefs.gesturePassword().put("1235");
        GesturePasswordActivity_ check = Robolectric.buildActivity(GesturePasswordActivity_.class,
                GesturePasswordActivity_.intentFor(app).setSetPwd(false).get()).setup().get();
        DiseaseDetailTest.click(check, R.id.tvForgetPwd);
        Intent verify = DiseaseDetailTest.started(check, UserRegisterActivity_.class);
        assertEquals(3, verify.getIntExtra("pageType", 0));
        shadowOf(check).receiveResult(verify, Activity.RESULT_OK, null);
        assertEquals("重置手势密码", check.getTitle().toString());
        draw(check, "7895");
        draw(check, "7895");
        HomeTabTest.waitFor(check::isFinishing);
        assertEquals("7895", server.userByMobile("13600000009").get("gesturePwd").getAsString());
    }
}
