/*
 * Exercises the family health archive screens under Robolectric: the family member list and
 * editor, the sickness record list and form, and the family health helper. Members and records are
 * written straight into the local HealthDataController through member() and record(). The same
 * controller is then read back to check what a screen saved. Each test opens a screen with the
 * intent its generated builder makes and taps views or dialogs. It then checks the started intent
 * and replies through returnOk, so the screen reacts as it would to a finished child. logIn() sets
 * local prefs only, while the helper tests that call login() also touch the server account.
 */
package velnotra.app.healtharchive.ui;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.data.entity.ArchiveDisease;
import com.velnotra.data.entity.Disease;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.health.DiseaseMainActivity_;
import com.velnotra.health.LoginActivity_;
import com.velnotra.health.R;
import com.velnotra.health.TestSupport;
import com.velnotra.view.FlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import apiserver.ApiServer;
import velnotra.app.healtharchive.controller.HealthDataController;
import velnotra.model.UserInfoPrefs;
import velnotra.model.entity.CommItem;
import velnotra.model.entity.Symptom;

/**
 * The health archive: family members, their sickness records and the family health helper,
 * each screen started with the intent the app builds.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthArchiveTest {
    @Rule
    public final TestSupport support = new TestSupport();
    private final Application app = app();
    /**
     * Local store for members and records; the screens and the helpers below share this instance.
     */
    private final HealthDataController data = HealthDataController.getInstance(app);

    /**
     * Replies RESULT_OK with an empty Intent to the given started intent, then idles so the
     * screen's result handling is done before asserting.
     */
    private static void returnOk(Activity screen, Intent intent) {
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    /**
     * Fills the newest dialog, which must be a DatePickerDialog, and presses OK. The month is
     * zero-based as in DatePickerDialog, so pickDate(1960, 4, 1) shows 1960-05-01.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.updateDate(year, month, day);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Saves a member directly and returns what saveMember gives back, whose id the tests pass on;
     * ageMonth is stored as text.
     */
    private ArchiveDisease member(String nickName, int sex, String birthDay, int ageMonth) {
        ArchiveDisease member = new ArchiveDisease();
        member.setNickName(nickName);
        member.setSex(sex);
        member.setBirthDay(birthDay);
        member.setAgeMonth(String.valueOf(ageMonth));
        return data.saveMember(member);
    }

    /**
     * Saves a record of the disease under memberId and returns the saved item, whose id later
     * identifies it in intents.
     */
    private CommItem record(long memberId, String time, String disease) {
        CommItem record = new CommItem();
        record.setTime(time);
        record.setName(disease);
        return data.saveRecord(memberId, record);
    }

    /**
     * Reads the text1 label of the row view at that child index, which matches the adapter
     * position only while the list is at its top.
     */
    private static String rowTitle(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(android.R.id.text1)).getText().toString();
    }

    /**
     * Marks the user logged in and fills the profile prefs with id 7, a nickname, sex and age,
     * with no server call; an age of 0 makes the helper show its missing-age note.
     */
    private void logIn(int sex, int age) {
        new UserPrefs(app).userLogined().put(true);
        UserInfoPrefs userInfoPrefs = new UserInfoPrefs(app);
        userInfoPrefs.userId().commit("7");
        userInfoPrefs.nickName().commit("小明");
        userInfoPrefs.sex().commit(sex);
        userInfoPrefs.age().commit(age);
    }

    @Test
    public void addMemberWithPickedNameSexAndBirthDay() {
        FamilyMemberActivity_ list = open(FamilyMemberActivity_.class, new Intent(app, FamilyMemberActivity_.class));
        click(list.findViewById(R.id.btnAdd));
        Intent add = started(list, ArchiveDealActivity_.class);
        ArchiveDealActivity_ deal = open(ArchiveDealActivity_.class, add);
        // A new member hides the bottom bar.
        assertEquals(View.GONE, deal.findViewById(R.id.rlBottom).getVisibility());

        // Saving with no name entered does not finish the screen.
        click(deal.findViewById(R.id.ivSave));
        assertFalse(deal.isFinishing());
        click(deal.findViewById(R.id.ivPickNickName));
        FlowLayout names = (FlowLayout) deal.findViewById(R.id.flNickName);
        // Chip 1 of the name picker fills the nickname field.
        click(names.getChildAt(1));
        assertEquals("妈妈", text(deal, R.id.etNickname));
        click(deal.findViewById(R.id.ivCheckFemale));
        assertTrue(deal.findViewById(R.id.ivCheckFemale).isSelected());
        click(deal.findViewById(R.id.rlDateOfBirth));
        pickDate(1960, 4, 1);
        assertEquals("1960-05-01", text(deal, R.id.tvDateOfBirth));
        click(deal.findViewById(R.id.ivSave));

        // Saving sets RESULT_OK and writes the member to the store with sex 2 for female; the age
        // is checked only from below, since it grows with today's date.
        assertEquals(Activity.RESULT_OK, shadowOf(deal).getResultCode());
        ArchiveDisease saved = data.getFamilyMembers().get(0);
        assertEquals("妈妈", saved.getNickName());
        assertEquals(2, saved.getSex());
        assertTrue(saved.getAgeInt() >= 65);
        // Once the result comes back, the list shows the new member as its first row.
        returnOk(list, add);
        assertEquals("妈妈", rowTitle((ListView) list.findViewById(R.id.lvRelatives), 0));
    }

    @Test
    public void familyListDeletesBySwipeAndPicksMemberForRecord() {
        ArchiveDisease dad = member("爸爸", 1, "1958-03-02", 700);
        member("女儿", 2, "2015-06-01", 100);
        // The list is started from a fragment here, so a bare Fragment attached to a throwaway
        // FragmentActivity hosts the intent builder; the intent carries a disease and one selected
        // symptom.
        Fragment[] host = new Fragment[1];
        FragmentActivity owner = Robolectric.setupActivity(FragmentActivity.class);
        host[0] = new Fragment();
        owner.getSupportFragmentManager().beginTransaction().add(host[0], "host").commit();
        owner.getSupportFragmentManager().executePendingTransactions();
        Disease cold = new Disease();
        cold.setName("普通感冒");
        Intent intent = FamilyMemberActivity_.newIntentBuilderFromFragment(host[0]).setDisease(cold)
                .setSelectedSymptoms(new ArrayList<Symptom>(Arrays.asList(new Symptom("发热", Symptom.TYPE_INIT))))
                .get();
        FamilyMemberActivity_ list = open(FamilyMemberActivity_.class, intent);
        ListView rows = (ListView) list.findViewById(R.id.lvRelatives);
        assertEquals("女儿", rowTitle(rows, 0));
        assertEquals("爸爸", rowTitle(rows, 1));

        // A press at x 300 and a release at x 20 on the same row height make a leftward swipe;
        // this reveals a menu as the row's second child, whose first child deletes the member from
        // the store and the list.
        View first = rows.getChildAt(0);
        float y = first.getTop() + first.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 20, y, 0));
        idle();
        ViewGroup menu = (ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1);
        click(menu.getChildAt(0));
        assertEquals(1, data.getFamilyMembers().size());
        assertEquals("爸爸", rowTitle(rows, 0));

        // In this mode, picking a member opens the record form with its id, its age in months and
        // the disease; the list finishes once that form returns OK.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent form = started(list, SicknessRecordDetailActivity_.class);
        assertEquals(dad.getIdLong(), form.getLongExtra("memberId", 0));
        assertEquals(700, form.getIntExtra("ageMonth", 0));
        assertEquals("普通感冒", ((Disease) form.getSerializableExtra("disease")).getName());
        returnOk(list, form);
        assertTrue(list.isFinishing());
    }

    @Test
    public void recordsListedNewestFirstAndOpenTheForm() {
        ArchiveDisease son = member("儿子", 1, "2010-01-01", 150);
        // The records are saved oldest first but listed by time, newest first.
        record(son.getIdLong(), "2023-02-01", "流行性感冒");
        CommItem latest = record(son.getIdLong(), "2024-07-15", "急性胃肠炎");
        Intent intent = SicknessRecordActivity_.intentFor(app).withFamilyMemberId(son.getIdLong()).withSex(1)
                .withAgeMonth(150).get();
        SicknessRecordActivity_ screen = open(SicknessRecordActivity_.class, intent);
        ListView rows = (ListView) screen.findViewById(R.id.lvContent);
        assertEquals("急性胃肠炎", rowTitle(rows, 0));
        assertEquals("流行性感冒", rowTitle(rows, 1));

        // A row opens the form with that record to edit; Add opens it with only the member id and
        // no record.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent edit = started(screen, SicknessRecordDetailActivity_.class);
        assertEquals(latest.getId(), ((CommItem) edit.getSerializableExtra("record")).getId());
        click(screen.findViewById(R.id.btnAdd));
        Intent add = started(screen, SicknessRecordDetailActivity_.class);
        assertEquals(son.getIdLong(), add.getLongExtra("memberId", 0));
        assertFalse(add.hasExtra("record"));
    }

    @Test
    public void recordFormPicksDiseaseAndSymptomsAndSavesInBackground() throws Exception {
        ArchiveDisease son = member("儿子", 1, "2010-01-01", 150);
        Intent intent = SicknessRecordDetailActivity_.intentFor(app).withMemberId(son.getIdLong()).withSex(1)
                .withAgeMonth(150).get();
        SicknessRecordDetailActivity_ form = open(SicknessRecordDetailActivity_.class, intent);
        // With nothing filled in, confirming does not finish the form.
        click(form.findViewById(R.id.btnEnsure));
        assertFalse(form.isFinishing());

        click(form.findViewById(R.id.tvTime));
        pickDate(2024, 0, 20);
        // Choosing a disease takes two dialogs: a text prompt for the search word, then a list of
        // matches; waitFor covers the search finishing and the second dialog replacing the first.
        click(form.findViewById(R.id.tvDisease));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("感冒");
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        AlertDialog found = ShadowAlertDialog.getLatestAlertDialog();
        int cold = Arrays.asList(shadowOf(found).getItems()).indexOf("普通感冒");
        shadowOf(found).clickOnItem(cold);
        assertEquals("普通感冒", text(form, R.id.tvDisease));

        // The symptom dialog combines the checked item 0 with names typed and split by 、; here
        // they give two tags, and having tags hides the tip.
        click(form.findViewById(R.id.btnAdd));
        AlertDialog symptoms = ShadowAlertDialog.getLatestAlertDialog();
        symptoms.getListView().performItemClick(null, 0, 0);
        ((EditText) shadowOf(symptoms).getView()).setText("乏力、发热");
        click(symptoms.getButton(AlertDialog.BUTTON_POSITIVE));
        FlowLayout tags = (FlowLayout) form.findViewById(R.id.flContent);
        assertEquals(2, tags.getChildCount());
        assertEquals(View.GONE, form.findViewById(R.id.tvTip).getVisibility());

        // The counter shows typed characters over the 200 limit; 低烧两天 is 4 characters.
        click(form.findViewById(R.id.tvDetail));
        ((EditText) form.findViewById(R.id.etContent)).setText("低烧两天");
        assertEquals("4/200", text(form, R.id.tvCount));
        // Confirming saves in the background and then finishes with RESULT_OK; the record holds
        // the date as yyyy-MM-dd, type 1, the symptoms joined by commas and the detail as memo.
        click(form.findViewById(R.id.btnEnsure));
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        CommItem saved = data.getRecords(son.getIdLong()).get(0);
        assertEquals("2024-01-20", saved.getTime());
        assertEquals("普通感冒", saved.getName());
        assertEquals(1, saved.getType());
        assertEquals("发热,乏力", saved.getContent());
        assertEquals("低烧两天", saved.getMemo());
    }

    @Test
    public void helperAsksToLogInThenToCompleteSexAndAge() {
        // Opened as logged out, the helper shows only its logged-out content, and the head image
        // leads to login.
        HealthHelperActivity_ helper = open(HealthHelperActivity_.class,
                HealthHelperActivity_.intentFor(app).withLogin(false).get());
        assertEquals(View.VISIBLE, helper.findViewById(R.id.rlHealth_Unlogin_Content).getVisibility());
        assertEquals(View.GONE, helper.findViewById(R.id.rlHealth_Logined_Content).getVisibility());
        click(helper.findViewById(R.id.iv_Unlogin_Empty_Head));
        Intent login = started(helper, LoginActivity_.class);

        // Logging in with age 0 and replying OK brings up the missing-age note; tapping it edits
        // the user's own entry, flagged isMySelf.
        logIn(1, 0);
        returnOk(helper, login);
        assertEquals(View.VISIBLE, helper.findViewById(R.id.rl_login_NoageORsex).getVisibility());
        assertEquals(helper.getString(R.string.helper_no_age), text(helper, R.id.tv_logined_NoageORsex_Note1));
        click(helper.findViewById(R.id.rl_login_NoageORsex));
        assertTrue(started(helper, ArchiveDealActivity_.class).getBooleanExtra("isMySelf", false));
    }

    @Test
    public void myselfEditedFromTheHelperIsSavedOnTheServer() throws Exception {
        login("13900000017", "小明");
        // Opened as logged in, cover flow item 0 is the user's own entry; it opens the editor
        // flagged isMySelf with the bottom bar hidden.
        HealthHelperActivity_ helper = open(HealthHelperActivity_.class,
                HealthHelperActivity_.intentFor(app).withLogin(true).get());
        ((FancyCoverFlow) helper.findViewById(R.id.coverFlow)).performItemClick(null, 0, 0);
        Intent edit = started(helper, ArchiveDealActivity_.class);
        assertTrue(edit.getBooleanExtra("isMySelf", false));
        ArchiveDealActivity_ deal = open(ArchiveDealActivity_.class, edit);
        assertEquals(View.GONE, deal.findViewById(R.id.rlBottom).getVisibility());
        click(deal.findViewById(R.id.ivCheckFemale));
        click(deal.findViewById(R.id.ivDateOfBirth));
        pickDate(1990, 0, 1);
        click(deal.findViewById(R.id.ivSave));
        waitFor(deal::isFinishing);

        // The change is checked on the server by logging in again through the API, with the
        // password digested by MD5, and reading the returned profile.
        ApiClient client = ApiClient.getInstance(app);
        String password = ApiServer.digest("MD5", "secret");
        UserInfo stored = UserInfo.buildUserInfo(call(h -> client.commonLogin("13900000017", password, h)).getData());
        assertEquals(2, stored.getSex());
        assertTrue(stored.getAge() >= 35);
        returnOk(helper, edit);
        // After the result, the helper note shows the user as female with an age in the thirties.
        assertTrue(text(helper, R.id.tv_Logined_Note).startsWith("自己 (女 3"));
    }

    @Test
    public void helperShowsMembersAndTheirDiseasesByMonth() {
        // Local login as male, aged 30, plus one member with three records.
        logIn(1, 30);
        ArchiveDisease mom = member("妈妈", 2, "1960-05-01", 770);
        record(mom.getIdLong(), "2023-03-02", "过敏性鼻炎");
        record(mom.getIdLong(), "2024-03-20", "过敏性鼻炎");
        record(mom.getIdLong(), "2024-11-05", "普通感冒");
        HealthHelperActivity_ helper = open(HealthHelperActivity_.class,
                HealthHelperActivity_.intentFor(app).withLogin(true).get());
        FancyCoverFlow members = (FancyCoverFlow) helper.findViewById(R.id.coverFlow);
        // The cover flow holds three entries and starts on the user's own.
        assertEquals(3, members.getCount());
        assertEquals("自己 (男 30岁)", text(helper, R.id.tv_Logined_Note));
        assertEquals(View.VISIBLE, helper.findViewById(R.id.rl_Logined_down).getVisibility());

        click(helper.findViewById(R.id.iv_Rightbtn));
        // The right button moves to 妈妈; her 64 agrees with 770 months / 12 = 64 whole years.
        assertEquals("妈妈 (女 64岁)", text(helper, R.id.tv_Logined_Note));
        ViewPager months = (ViewPager) helper.findViewById(R.id.disease_ViewPager);
        // Her records fill two month pages; the two March records of one disease from different
        // years make one page with a month header and a single disease entry.
        assertEquals(2, months.getAdapter().getCount());
        ViewGroup march = (ViewGroup) months.getChildAt(0);
        assertEquals("3月", ((TextView) march.getChildAt(0)).getText().toString());
        assertEquals(2, march.getChildCount());
        // Tapping a disease entry opens the disease screen with that disease's name.
        click(march.getChildAt(1));
        Intent detail = started(helper, DiseaseMainActivity_.class);
        assertEquals("过敏性鼻炎",
                ((com.velnotra.client.model.Disease) detail.getSerializableExtra("disease")).getDiseaseName());

        // The menu item opens the record list for the member now shown.
        shadowOf(helper).clickMenuItem(R.id.menuItem);
        Intent records = started(helper, SicknessRecordActivity_.class);
        assertEquals(mom.getIdLong(), records.getLongExtra("familyMemberId", 0));
    }
}
