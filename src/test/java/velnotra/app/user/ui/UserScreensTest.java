/*
 * Drives the user screens under Robolectric against the server that TestSupport supplies. Each
 * test seeds accounts or query records, opens an activity from the intent its generated builder
 * makes, and types and clicks through the static TestSupport helpers. It then waits for a toast,
 * for the activity to finish, or for an intent it started. Outcomes are checked in up to three
 * places: the activity result, UserPrefs, and the stored account read back with support.user.
 * Every test uses its own mobile numbers, so no two tests touch the same account.
 */
package velnotra.app.user.ui;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.fb.ConversationActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;
import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.data.entity.ExamineItem;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.health.R;
import com.velnotra.health.TestSupport;
import com.velnotra.health.UserPasswordForgetActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import cn.smssdk.SMSSDK;
import velnotra.app.base.WebActivity_;
import velnotra.app.disease.ui.JDDJBuyWebActivity_;
import velnotra.app.symptom.ui.ChooseSymptomActivity_;
import velnotra.model.entity.QueryRecord;
import velnotra.model.entity.Symptom;

/**
 * The other version's user screens, each started with the intent its builder makes.
 */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    @Rule
    public final TestSupport support = new TestSupport();
    /**
     * JUnit builds a new instance for every test, so these fields are fresh each time; prefs reads
     * the same store the screens write to.
     */
    final Application app = app();
    final UserPrefs prefs = new UserPrefs(app);

    @Test
    public void passwordLogin() throws Exception {
        // The account must exist on the server before the screen can log in; its password is
        // "secret1".
        call(h -> ApiClient.getInstance(app).register("13800000001", "secret1", "", "", 1, 30, h));
        PasswordLoginActivity_ login = open(PasswordLoginActivity_.class, PasswordLoginActivity_.intentBuilder(app).get());
        TextView password = (TextView) login.findViewById(R.id.etPassword);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.cbDisplay);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(login, R.id.etMobile, "13800000001");
        // "12345" has five characters, below the six-character minimum, so the screen refuses it
        // locally without sending a request.
        type(login, R.id.etPassword, "12345");
        click(login, R.id.btnLoign);
        assertTrue(shown("密码不能为空，长度6~18位！"));
        // "wrong1" passes the length rule but does not match, so the server refuses it with status
        // -2 and this message.
        type(login, R.id.etPassword, "wrong1");
        click(login, R.id.btnLoign);
        waitFor(() -> shown("账号或密码错误"));
        type(login, R.id.etPassword, "secret1");
        click(login, R.id.btnLoign);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(prefs.userLogined().get());
        // The id stored in prefs must be the one the server gave this account, not merely any
        // logged-in id.
        assertEquals(support.user("13800000001").get("userId").getAsString(), prefs.userId().get());

        // The shadow still records intents after the screen has finished, so the forget link can
        // be checked here.
        click(login, R.id.tvForget);
        assertEquals(UserPasswordForgetActivity_.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindMobileWithSmsCode() throws Exception {
        // Registers the conflicting number first, so binding to it is refused before any SMS code
        // is issued.
        call(h -> ApiClient.getInstance(app).register("13800000002", "other2", "", "", 1, 30, h));
        login("13800000003", "小李");
        UserBindMobileActivity_ bind = open(UserBindMobileActivity_.class,
                UserBindMobileActivity_.createIntentBuilder(app).withActionCode(1).get());
        type(bind, R.id.etMobile, "13800000002");
        click(bind, R.id.btnSMSCode);
        waitFor(() -> shown("该手机号码已绑定其他账户，请重新输入手机号"));

        type(bind, R.id.etMobile, "13800000004");
        click(bind, R.id.btnSMSCode);
        waitFor(() -> SMSSDK.getIssuedCode("86", "13800000004") != null);
        // Once a code is issued, the code button stays disabled.
        assertFalse(bind.findViewById(R.id.btnSMSCode).isEnabled());
        String code = SMSSDK.getIssuedCode("86", "13800000004");
        // Picks a code that cannot match: if the issued code is "0000" it types "1111", otherwise
        // "0000".
        type(bind, R.id.etValidate, "0000".equals(code) ? "1111" : "0000");
        click(bind, R.id.btnEnsure);
        assertTrue(shown("验证码输入错误！"));
        type(bind, R.id.etValidate, code);
        click(bind, R.id.btnEnsure);
        waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("13800000004", prefs.userMobile().get());
        // Binding adds the mobile to the account that is already logged in instead of creating a
        // new account.
        assertEquals(prefs.userId().get(), support.user("13800000004").get("userId").getAsString());
    }

    @Test
    public void changeMobileUpdatesTheAccount() throws Exception {
        login("13800000005", "小李");
        UserBindMobileActivity_ change = open(UserBindMobileActivity_.class,
                UserBindMobileActivity_.createIntentBuilder(app).withActionCode(2).get());
        type(change, R.id.etMobile, "13800000006");
        click(change, R.id.btnSMSCode);
        waitFor(() -> SMSSDK.getIssuedCode("86", "13800000006") != null);
        type(change, R.id.etValidate, SMSSDK.getIssuedCode("86", "13800000006"));
        click(change, R.id.btnEnsure);
        waitFor(change::isFinishing);
        // digest gives the same hex MD5 form the server stores, so the account found under the new
        // number must hold the digest of "secret".
        assertEquals(ApiServer.digest("MD5", "secret"), support.user("13800000006").get("password").getAsString());
        assertEquals("13800000006", prefs.userMobile().get());
    }

    @Test
    public void setAge() throws Exception {
        login("13800000007", "小李");
        UserSetAgeActivity_ age = open(UserSetAgeActivity_.class,
                UserSetAgeActivity_.createIntentBuilder(app).withUserInfo(UserInfo.getUserInfo()).get());
        assertEquals("30岁", text(age, R.id.tvAge));
        View wheel = ((LinearLayout) age.findViewById(R.id.llContent)).getChildAt(0);
        // Takes the wheel to show five rows. Dragging up by two row heights, from y=300 to
        // 300-2*unit, should move the age from 30 to 32.
        float unit = wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, 10, 300 - 2 * unit, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, 10, 300 - 2 * unit, 0));
        // Ensure only updates the label; the value is not saved until the menu item is clicked.
        click(age, R.id.btnEnsure);
        assertEquals("32岁", text(age, R.id.tvAge));

        shadowOf(age).clickMenuItem(R.id.menuItem);
        waitFor(age::isFinishing);
        // The server gets the new age and keeps the nickname, and prefs and the result intent
        // carry the same value.
        assertEquals(32, support.user("13800000007").get("age").getAsInt());
        assertEquals("小李", support.user("13800000007").get("nickName").getAsString());
        assertEquals(32, (int) prefs.userAge().get());
        UserInfo result = (UserInfo) shadowOf(age).getResultIntent().getSerializableExtra("userInfo");
        assertEquals(32, result.getAge());
    }

    @Test
    public void setSex() throws Exception {
        login("13800000008", "小李");
        UserSetSexActivity_ sex = open(UserSetSexActivity_.class,
                UserSetSexActivity_.createIntentBuilder(app).withUserInfo(UserInfo.getUserInfo()).get());
        assertTrue(sex.findViewById(R.id.tvMan).isSelected());
        click(sex, R.id.tvWoman);
        assertTrue(sex.findViewById(R.id.tvWoman).isSelected());
        assertFalse(sex.findViewById(R.id.tvMan).isSelected());

        shadowOf(sex).clickMenuItem(R.id.menuItem);
        waitFor(sex::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sex).getResultCode());
        assertEquals(2, support.user("13800000008").get("gender").getAsInt());
        // Saving the sex must leave the stored age of 30 untouched.
        assertEquals(30, support.user("13800000008").get("age").getAsInt());
        assertEquals(2, (int) prefs.userSex().get());
    }

    static void clickRow(Activity screen, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
        // Passes the position as the row id as well; idle then runs the work the click posted.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void helpQuestionsOpenTheirAnswers() throws Exception {
        HelpFeedbackActivity_ help = open(HelpFeedbackActivity_.class, HelpFeedbackActivity_.intentBuilder(app).get());
        assertEquals(3, ((AdapterView<?>) help.findViewById(R.id.lvContent)).getCount());
        assertEquals(View.GONE, help.findViewById(R.id.llBlank).getVisibility());
        // Position 1 is the second question, which links to help/2.html; positions are 0-based,
        // file names start at 1.
        clickRow(help, R.id.lvContent, 1);
        Intent answer = started(help, WebActivity_.class);
        assertEquals("如何绑定或更换手机号？", answer.getStringExtra("title"));
        assertEquals("file:///android_asset/help/2.html", answer.getStringExtra("url"));

        click(help, R.id.btnSetting);
        assertTrue(started(help, FeedBackActivity_.class).getStringExtra("tempPhotoUrl").endsWith(".jpg"));
        click(help, R.id.tvComment);
        started(help, ConversationActivity.class);
    }

    @Test
    public void feedbackIsSentInTheBackground() throws Exception {
        FeedBackActivity_ form = open(FeedBackActivity_.class,
                FeedBackActivity_.intentBuilder(app).setTempPhotoUrl(app.getFilesDir() + "/photo.jpg").get());
        shadowOf(form).clickMenuItem(R.id.menuSend);
        assertTrue(shown("请填写反馈内容！"));
        type(form, R.id.etContent, "查询记录打不开");
        // The content has 7 characters, so the counter shows its length out of 200.
        assertEquals("7/200", text(form, R.id.tvCount));
        type(form, R.id.etMobile, "13800000009");

        clickRow(form, R.id.gvContent, 0);
        // The second dialog option starts the content picker; the test then hands it a fake image
        // result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/images/7")));
        // After one picked image the grid counts 2 cells, while the summary later reports only one
        // picture.
        assertEquals(2, ((AdapterView<?>) form.findViewById(R.id.gvContent)).getCount());

        // Counts the replies already in the conversation, so the check below holds even if an
        // earlier run left replies behind.
        int sent = new FeedbackAgent(app).getDefaultConversation().getReplyList().size();
        shadowOf(form).clickMenuItem(R.id.menuSend);
        waitFor(() -> shown("反馈内容：查询记录打不开\n联系方式：13800000009\n图片：1张"));
        List<Reply> replies = new FeedbackAgent(app).getDefaultConversation().getReplyList();
        // Sending adds exactly two replies: the text, then the picked image by its content URI.
        assertEquals(sent + 2, replies.size());
        assertEquals("查询记录打不开", replies.get(sent).content);
        assertEquals("content://media/images/7", replies.get(sent + 1).filePath);
        assertEquals("13800000009", new FeedbackAgent(app).getUserInfo().getContact().get("phone"));
        // The summary dialog's positive button closes the form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void medicineOrdersOpenThePlatformsOrderPages() throws Exception {
        MedicineOrderActivity_ orders = open(MedicineOrderActivity_.class, MedicineOrderActivity_.intentBuilder(app).get());
        click(orders, R.id.llOrder1);
        Intent one = started(orders, JDDJBuyWebActivity_.class);
        assertEquals("京东到家", one.getStringExtra("platforName"));
        assertEquals(app.getString(R.string.medicine_order_url_one), one.getStringExtra("url"));
        click(orders, R.id.llOrder2);
        // Both order rows open the same web screen and differ only in the platform name and URL
        // they pass.
        assertEquals("阿里健康", started(orders, JDDJBuyWebActivity_.class).getStringExtra("platforName"));
    }

    @Test
    public void queryRecordsListNewestFirstAndReopen() throws Exception {
        QueryRecordActivity_ empty = open(QueryRecordActivity_.class, QueryRecordActivity_.intentBuilder(app).get());
        // The empty tip is checked before any record exists, so this screen has to be opened
        // before the saves below.
        assertTrue(empty.findViewById(R.id.tvTip).isShown());

        QueryRecord.save(false, new QueryObject(360, 1000L, "自己", 1), "1", Arrays.asList(new Symptom("头痛", "Main")), null);
        // Saved after the first record, so it lists first. It is the only one with examine items,
        // which lets the two rows be told apart when reopened.
        QueryRecord.save(true, new QueryObject(24, 2000L, "孩子", 2), "1",
                Arrays.asList(new Symptom("发热", "Main"), new Symptom("咳嗽", "Main")),
                Arrays.asList(new ExamineItem(7, "白细胞", "4-10", "10^9/L")));
        QueryRecordActivity_ records = open(QueryRecordActivity_.class, QueryRecordActivity_.intentBuilder(app).get());
        assertFalse(records.findViewById(R.id.tvTip).isShown());
        AdapterView<?> list = (AdapterView<?>) records.findViewById(R.id.lvContent);
        assertEquals(2, list.getCount());
        // Each row shows the member name, a full-width colon, then its symptoms joined by "、".
        assertEquals("孩子：发热、咳嗽", text(list.getChildAt(0), android.R.id.text1));
        assertEquals("自己：头痛", text(list.getChildAt(1), android.R.id.text1));

        clickRow(records, R.id.lvContent, 0);
        Intent reopen = started(records, ChooseSymptomActivity_.class);
        assertEquals("孩子", ((QueryObject) reopen.getSerializableExtra("member")).getName());
        assertEquals(2, ((QueryRecord) reopen.getSerializableExtra("queryRecord")).getSelectedSymptoms().size());
        assertEquals("白细胞", ((List<ExamineItem>) reopen.getSerializableExtra("examineIndexs")).get(0).getName());
        clickRow(records, R.id.lvContent, 1);
        // The first record was saved with null examine items, so reopening it puts no
        // examineIndexs extra on the intent.
        assertFalse(started(records, ChooseSymptomActivity_.class).hasExtra("examineIndexs"));
    }
}
