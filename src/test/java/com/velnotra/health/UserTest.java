/*
 * Drives the user tab, the profile editor, the medical history list and the gesture password
 * screens under Robolectric. Each test checks what a screen shows or starts, and also what lands
 * on the server and in UserPrefs. The server side is read back through support.user(mobile), while
 * prefs reads the same local store the screens write. Each test logs in with its own mobile and
 * opens a screen with the intent the app builds. It then taps views, checks the intent that was
 * started and hands that intent a result through the shadow, since Robolectric starts no real
 * activity. Background work is awaited with waitFor or idle before asserting.
 */
package com.velnotra.health;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.fb.ConversationActivity;
import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The user tab, the profile, the medical history and the gesture password.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    /**
     * support.user(mobile) returns the stored account as a JSON object, read field by field with
     * get(...).getAsInt() or getAsString().
     */
    @Rule
    public final TestSupport support = new TestSupport();
    final Application app = app();
    /**
     * Built on the same Application as the screens, so a put here is what the screens later read
     * and their writes show up in get().
     */
    final UserPrefs prefs = new UserPrefs(app);

    /**
     * Opens MainActivity_ through main() and taps rbUser; the tests call it again after logging in
     * or leaving a screen so the rows reflect the current login state.
     */
    static MainActivity_ userTab() {
        MainActivity_ main = main();
        click(main, R.id.rbUser);
        return main;
    }

    @Test
    public void userTabShowsTheUserAndItsRowsOpenTheirScreens() throws Exception {
        MainActivity_ main = userTab();
        // Before any login the nickname row holds the logged-out prompt and the panel leads to the
        // login screen.
        assertEquals("未登录，点击登录", text(main, R.id.userNickname));
        click(main, R.id.id_user_panel);
        started(main, LoginActivity_.class);
        // Logged out, the history row asks for a login and then applies the gesture rule.
        click(main, R.id.tr_user_gesture);
        Intent toLogin = started(main, LoginActivity_.class);
        // login() runs while the login screen is pending; returning RESULT_OK to that intent lets
        // the row carry on, and with no gesture password stored it opens the history.
        login("13600000001", "一个名字很长很长的用户昵称啊");
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
        idle();
        started(main, UserMedicalHistoryActivity_.class);

        main = userTab();
        // The 14-character nickname is shown cut to its first 12 characters.
        assertEquals("一个名字很长很长的用户昵", text(main, R.id.userNickname));
        // Both markers show once logged in; iv_user_status is hidden again only after the history
        // has been saved, as the history test checks at its end.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_user_isauthed).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_user_status).getVisibility());
        click(main, R.id.id_user_panel);
        started(main, UserBaseInfoActivity_.class);
        click(main, R.id.tr_user_gesture);
        started(main, UserMedicalHistoryActivity_.class);
        click(main, R.id.tr_user_collect);
        started(main, UserCollectActivity_.class);
        click(main, R.id.tr_feedback);
        started(main, ConversationActivity.class);

        // Once a gesture password is stored, the same row opens the gesture screen in check mode,
        // with isSetPwd false; the default of true makes the assert fail if the extra is missing.
        prefs.gesturePassword().put("1235");
        click(main, R.id.tr_user_gesture);
        Intent check = started(main, GesturePasswordActivity_.class);
        assertFalse(check.getBooleanExtra("isSetPwd", true));
    }

    @Test
    public void profileShowsTheUserAndSavesSexAndAvatar() throws Exception {
        // The shown sex and age come from the account made by login(); the test does not set them.
        login("13600000002", "小王");
        UserBaseInfoActivity_ profile = open(UserBaseInfoActivity_.class, new Intent(app, UserBaseInfoActivity_.class));
        assertEquals("小王", text(profile, R.id.tvNickname));
        assertEquals("13600000002", text(profile, R.id.tvMobile));
        assertEquals("男", text(profile, R.id.tvSex));
        assertEquals("30", text(profile, R.id.tvAge));

        // Picking the other sex in the action sheet stores gender 2 on the server; waitFor covers
        // the request finishing before the row text changes.
        click(profile, R.id.trSex);
        tapSheet(profile, "女");
        waitFor(() -> "女".equals(text(profile, R.id.tvSex)));
        assertEquals(2, support.user("13600000002").get("gender").getAsInt());

        // The camera writes a file that is cropped; a cancelled shot leaves the avatar as it was.
        click(profile, R.id.ivAvatar);
        tapSheet(profile, "拍照");
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        shadowOf(profile).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals("", prefs.userAvatar().get());

        // The gallery pick asks for a 160-pixel crop and expects the bitmap back in the data
        // extra, hence the 160 by 160 bitmap returned here.
        click(profile, R.id.ivAvatar);
        tapSheet(profile, "从相册中获取");
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        assertEquals("image/*", gallery.getType());
        assertEquals(160, gallery.getIntExtra("outputX", 0));
        ImageView avatar = (ImageView) profile.findViewById(R.id.ivAvatar);
        Drawable before = avatar.getDrawable();
        Bitmap cropped = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The upload finishes in the background: the avatar pref is filled with the same photo the
        // server now holds, a success toast is shown, and the ImageView gets a new drawable.
        waitFor(() -> !prefs.userAvatar().get().isEmpty());
        assertEquals(support.user("13600000002").get("photo").getAsString(), prefs.userAvatar().get());
        assertTrue(shownTexts().contains("上传成功！"));
        waitFor(() -> avatar.getDrawable() != before);

        // A gallery that leaves out the cropped picture returns its link, which is cropped next.
        click(profile, R.id.ivAvatar);
        tapSheet(profile, "从相册中获取");
        Uri link = Uri.parse("content://media/external/images/media/7");
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(link));
        // Given only a content Uri, the screen starts the system crop action on that Uri instead
        // of storing anything.
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(link, crop.getData());
    }

    @Test
    public void ageRowEditsTheAgeWithinOneTo110() throws Exception {
        login("13600000003", "小李");
        UserBaseInfoActivity_ profile = open(UserBaseInfoActivity_.class, new Intent(app, UserBaseInfoActivity_.class));
        // The age row opens the edit screen, seeded with the current age of 30.
        click(profile, R.id.trAge);
        Intent toEdit = started(profile, UserInfoEditActivity_.class);
        UserInfoEditActivity_ edit = open(UserInfoEditActivity_.class, toEdit);
        TextView age = (TextView) edit.findViewById(R.id.etAge);
        assertEquals("30", age.getText().toString());
        // 0 and 111 lie just outside the accepted range; each shows the rule toast, and the saving
        // text never appears.
        for (String wrong : new String[]{"0", "111"}) {
            age.setText(wrong);
            click(edit, R.id.btnEnsure);
            assertTrue(shownTexts().contains("年龄不符合规范哦！"));
            assertFalse(shownTexts().contains("正在修改信息..."));
        }
        // 110 is the top of the range and is saved: the edit screen finishes once the server holds
        // it, and its result code is passed back so the profile shows the new age.
        age.setText("110");
        click(edit, R.id.btnEnsure);
        waitFor(edit::isFinishing);
        assertEquals(110, support.user("13600000003").get("age").getAsInt());
        shadowOf(profile).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
        assertEquals("110", text(profile, R.id.tvAge));
    }

    /**
     * Collects the text of each tag in diseaseContainer in child order; every child is cast to
     * TextView, so the container must hold only TextViews.
     */
    static List<String> tags(MedicalHistoryFormActivity history) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < history.diseaseContainer.getChildCount(); i++) {
            tags.add(((TextView) history.diseaseContainer.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    /**
     * Opens the history through its generated intent builder and waits until the diseases field is
     * non-null, that is, until the first load has filled it.
     */
    static UserMedicalHistoryActivity_ history() throws InterruptedException {
        UserMedicalHistoryActivity_ history = open(UserMedicalHistoryActivity_.class,
                UserMedicalHistoryActivity_.intent(app()).get());
        waitFor(() -> history.diseases != null);
        return history;
    }

    @Test
    public void medicalHistoryListsAddsAndDeletesIllnesses() throws Exception {
        login("13600000004", "小张");
        ApiClient client = ApiClient.getInstance(app);
        // Seeds the account's history on the server with illness id 1 before the screen loads, so
        // the screen starts with one tag.
        call(h -> client.insertIllnessBatch(new int[]{1}, h));
        UserMedicalHistoryActivity_ history = history();
        assertEquals(Arrays.asList("普通感冒"), tags(history));

        click(history, R.id.btnAdd);
        Intent toAdd = started(history, UserMedicalAddActivity_.class);
        UserMedicalAddActivity_ add = open(UserMedicalAddActivity_.class, toAdd);
        EditText search = (EditText) add.findViewById(R.id.etSearch);
        // Typing searches once the screen has been open for 500 ms; a quick next edit is searched
        // once the text has stood for 500 ms.
        Thread.sleep(600);
        search.setText("肺");
        search.setText("感冒");
        ListView list = (ListView) add.findViewById(R.id.lvDisease);
        // 肺's results first; 感冒 is searched when the 500 ms are up.
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Lets 600 ms pass through SearchTest.idleFor so the 500 ms wait on 感冒 ends, then waits
        // for its results to replace those of 肺.
        SearchTest.idleFor(600);
        waitFor(() -> list.getAdapter().getCount() > 0
                && "流行性感冒".equals(((Map<?, ?>) list.getAdapter().getItem(0)).get("text")));
        assertEquals("搜索结果", text(add, R.id.tvResult));
        // Illnesses already in the history are not offered.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("流行性感冒", ((Map<?, ?>) list.getAdapter().getItem(0)).get("text"));
        // Selecting the row and then the menu item saves the pick: the server list grows from [1]
        // to [1,2], and the returned result intent is what adds the new tag to the history.
        list.performItemClick(null, 0, 0);
        shadowOf(add).clickMenuItem(R.id.menuItem);
        waitFor(add::isFinishing);
        assertEquals("[1,2]", support.user("13600000004").get("ills").toString());
        shadowOf(history).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(Arrays.asList("普通感冒", "流行性感冒"), tags(history));
        idle();
        // After layout each tag has left padding, and the second tag sits either right of the
        // first or on a lower row, depending on the available width.
        View tag = history.diseaseContainer.getChildAt(0), next = history.diseaseContainer.getChildAt(1);
        assertTrue(tag.getPaddingLeft() > 0 && (next.getLeft() > tag.getRight() || next.getTop() > tag.getBottom()));

        // Delete mode relabels the button and disables Add; a tap on a tag then removes it from
        // the server and from the container.
        click(history, R.id.btnDelete);
        assertEquals("完成", text(history, R.id.btnDelete));
        assertFalse(history.findViewById(R.id.btnAdd).isEnabled());
        history.diseaseContainer.getChildAt(0).performClick();
        waitFor(() -> tags(history).size() == 1);
        assertEquals("[2]", support.user("13600000004").get("ills").toString());
        assertEquals(Arrays.asList("流行性感冒"), tags(history));

        // Leaving keeps the list on the phone; the user tab then drops its hint.
        click(history, R.id.ibBack);
        assertTrue(history.isFinishing());
        // The stored form is a JSON array with one object per illness, mapping its name to its id,
        // here 流行性感冒 to 2.
        assertEquals("[{\"流行性感冒\":2}]", prefs.userMedicalHistory().get());
        assertEquals(View.GONE, userTab().findViewById(R.id.iv_user_status).getVisibility());
    }

    @Test
    public void leavingAfterAFailedLoadKeepsTheStoredHistory() throws Exception {
        login("13600000005", "小赵");
        prefs.userMedicalHistory().put("[{\"肺炎\":5}]");
        // With no active network the load fails, so the screen is opened directly and idled
        // instead of through history(), which waits for diseases to be filled.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UserMedicalHistoryActivity_ history = open(UserMedicalHistoryActivity_.class,
                UserMedicalHistoryActivity_.intent(app).get());
        idle();
        history.onBackPressed();
        assertEquals("[{\"肺炎\":5}]", prefs.userMedicalHistory().get());
    }

    /** Draws through the dots (1-9, row by row) on the screen's gesture pad. */
    static void draw(Activity screen, String dots) {
        View pad = screen.findViewById(R.id.gpw);
        // The pad is taken as a 3 by 3 grid of square cells sized from its shorter side; for "5",
        // dot 4 gives column 4 % 3 = 1 and row 4 / 3 = 1, so the touch lands at (1.5 × cell, 1.5 ×
        // cell).
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        for (int i = 0; i < dots.length(); i++) {
            int dot = dots.charAt(i) - '1';
            // The first dot presses down and later dots move, each with event time i; the last dot
            // also lifts at the same spot to end the gesture, so a one-dot string gives just down
            // and up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (dot % 3 + 0.5f) * cell, y = (dot / 3 + 0.5f) * cell;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, i, action, x, y, 0));
            if (i == dots.length() - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Lets the pad's handling and any posted status update run before the caller reads the
        // screen.
        idle();
    }

    @Test
    public void gestureSwitchSetsChecksAndRemovesTheGesturePassword() throws Exception {
        login("13600000006", "小孙");
        // The account starts with no gesture password, so the switch is off and a click opens the
        // screen in set mode.
        UserMedicalHistoryActivity_ history = history();
        assertFalse(history.gesturePwdCheck.isChecked());
        history.gesturePwdCheck.performClick();
        Intent toSet = started(history, GesturePasswordActivity_.class);
        GesturePasswordActivity_ set = open(GesturePasswordActivity_.class, toSet);
        assertEquals("设置手势密码", set.getTitle().toString());
        // Setting needs the same pattern twice: the different second draw, 12369, is refused, and
        // the third, matching draw saves 1235 on the server and in prefs.
        draw(set, "1235");
        assertEquals("请再次绘制手势密码", text(set, R.id.status_text));
        draw(set, "12369");
        assertEquals("手势密码错误，请重新绘制", text(set, R.id.status_text));
        draw(set, "1235");
        waitFor(set::isFinishing);
        assertEquals("1235", support.user("13600000006").get("gesturePwd").getAsString());
        assertEquals("1235", prefs.gesturePassword().get());
        // The switch turns on only after the set screen's result code is handed back.
        shadowOf(history).receiveResult(toSet, shadowOf(set).getResultCode(), null);
        assertTrue(history.gesturePwdCheck.isChecked());

        // The user tab now asks for the gesture before the history opens.
        MainActivity_ main = userTab();
        click(main, R.id.tr_user_gesture);
        GesturePasswordActivity_ check = open(GesturePasswordActivity_.class,
                started(main, GesturePasswordActivity_.class));
        assertEquals("校验手势密码", check.getTitle().toString());
        // A wrong check draw shows an error toast and keeps the screen; the right one opens the
        // history and finishes the check screen.
        draw(check, "5321");
        assertTrue(shownTexts().contains("密码输入错误,请重新输入"));
        draw(check, "1235");
        started(check, UserMedicalHistoryActivity_.class);
        assertTrue(check.isFinishing());

        // With a password set, clicking the switch again opens the screen to remove it; one
        // correct draw clears the password to an empty string on both sides.
        history.gesturePwdCheck.performClick();
        Intent toRemove = started(history, GesturePasswordActivity_.class);
        GesturePasswordActivity_ remove = open(GesturePasswordActivity_.class, toRemove);
        draw(remove, "1235");
        waitFor(remove::isFinishing);
        assertEquals("", support.user("13600000006").get("gesturePwd").getAsString());
        assertEquals("", prefs.gesturePassword().get());
        shadowOf(history).receiveResult(toRemove, shadowOf(remove).getResultCode(), null);
        assertFalse(history.gesturePwdCheck.isChecked());
    }

    @Test
    public void aGestureOfFewerThanFourDotsIsNotTaken() throws Exception {
        login("13600000007", "小周");
        GesturePasswordActivity_ set = open(GesturePasswordActivity_.class,
                GesturePasswordActivity_.intentFor(app).setSetPwd(true).get());
        // Three dots leave the first prompt in place; four are accepted as a first draw, and the
        // screen asks for the repeat.
        draw(set, "123");
        assertEquals("请绘制手势密码", text(set, R.id.status_text));
        draw(set, "1234");
        assertEquals("请再次绘制手势密码", text(set, R.id.status_text));
    }

    @Test
    public void switchAsksForAMobileFirst() throws Exception {
        login("13600000008", "小吴");
        // With the stored mobile removed, the switch asks for one before any gesture screen opens.
        prefs.userMobile().remove();
        UserMedicalHistoryActivity_ history = history();
        history.gesturePwdCheck.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("输入手机号，便于保护账号安全", shadowOf(dialog).getTitle().toString());
        // Declining leaves the switch unchecked.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(history.gesturePwdCheck.isChecked());

        history.gesturePwdCheck.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting opens registration with pageType 2 and justBindForGesture set; a RESULT_OK
        // from it goes straight on to the gesture screen in set mode.
        Intent bind = started(history, UserRegisterActivity_.class);
        assertEquals(2, bind.getIntExtra("pageType", 0));
        assertTrue(bind.getBooleanExtra("justBindForGesture", false));
        shadowOf(history).receiveResult(bind, Activity.RESULT_OK, null);
        Intent toSet = started(history, GesturePasswordActivity_.class);
        assertTrue(toSet.getBooleanExtra("isSetPwd", false));
    }

    @Test
    public void aForgottenGestureIsResetAfterTheMobileIsVerified() throws Exception {
        login("13600000009", "小郑");
        prefs.gesturePassword().put("1235");
        GesturePasswordActivity_ check = open(GesturePasswordActivity_.class,
                GesturePasswordActivity_.intentFor(app).setSetPwd(false).get());
        // The forgot link opens registration with pageType 3; once that returns RESULT_OK, the
        // check screen becomes a reset screen that takes the new pattern twice.
        click(check, R.id.tvForgetPwd);
        Intent verify = started(check, UserRegisterActivity_.class);
        assertEquals(3, verify.getIntExtra("pageType", 0));
        shadowOf(check).receiveResult(verify, Activity.RESULT_OK, null);
        assertEquals("重置手势密码", check.getTitle().toString());
        draw(check, "7895");
        draw(check, "7895");
        waitFor(check::isFinishing);
        assertEquals("7895", support.user("13600000009").get("gesturePwd").getAsString());

        // Reset from the screen that removes the gesture: the new gesture is kept.
        GesturePasswordActivity_ remove = open(GesturePasswordActivity_.class,
                GesturePasswordActivity_.intentFor(app).setSetPwd(false).setCancelPwd(true).get());
        click(remove, R.id.tvForgetPwd);
        shadowOf(remove).receiveResult(started(remove, UserRegisterActivity_.class), Activity.RESULT_OK, null);
        draw(remove, "1478");
        draw(remove, "1478");
        waitFor(remove::isFinishing);
        assertEquals("1478", prefs.gesturePassword().get());
        assertTrue(shownTexts().contains("密码保存成功,请记住密码"));
    }
}
