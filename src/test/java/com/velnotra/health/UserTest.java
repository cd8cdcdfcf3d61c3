package com.velnotra.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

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
}
