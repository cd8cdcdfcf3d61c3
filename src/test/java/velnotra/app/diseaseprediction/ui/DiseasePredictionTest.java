/*
 * Exercises disease search and disease categories for a given age and sex, and the patient archive
 * screen with its term, family-history and marriage editors. Tests open each screen with an intent
 * from its generated builder, feed it text, taps, dialog choices or activity results, and read
 * back what it shows or returns. Editors return their answer as one comma-separated string in the
 * "selectedStr" extra, which returned reads after checking that the screen closed with RESULT_OK.
 * The archive screen starts these editors for a result and copies their answers into the
 * ArchiveDisease it returns.
 */
package velnotra.app.diseaseprediction.ui;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.client.model.Disease;
import com.velnotra.data.entity.ArchiveDisease;
import com.velnotra.health.BodyActivity_;
import com.velnotra.health.DiseaseMainActivity_;
import com.velnotra.health.R;
import com.velnotra.health.TestSupport;
import com.velnotra.view.FlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.Period;

/**
 * Disease search and categories for an age and sex, and the patient archive with its editors,
 * against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiseasePredictionTest {
    /**
     * The TestSupport rule wraps every test. The statically imported helpers open, click, text,
     * waitFor and idle come from the same class.
     */
    @Rule
    public final TestSupport support = new TestSupport();
    private final Application app = app();

    /**
     * The tags in the given FlowLayout, joined by TagList.join. Tests compare the result with
     * comma-separated strings such as "青霉素,头孢".
     */
    private static String tags(Activity screen, int id) {
        return TagList.join((FlowLayout) screen.findViewById(id));
    }

    /**
     * Checks that the screen set RESULT_OK and is finishing before reading "selectedStr", so every
     * call also proves that the editor closed itself with an answer.
     */
    private static String returned(Activity screen) {
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultIntent().getStringExtra("selectedStr");
    }

    @Test
    public void searchSuggestsFindsAndOpensDisease() throws Exception {
        DiseaseSearchActivity_ search = open(DiseaseSearchActivity_.class,
                DiseaseSearchActivity_.newIntent(app).age(30).sex(1).get());
        ((TextView) search.findViewById(R.id.etSearch)).setText("感冒");
        ListView suggestions = (ListView) search.findViewById(R.id.lvRefresh);
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        assertEquals(2, suggestions.getCount());
        assertEquals("流行性感冒", suggestions.getItemAtPosition(1));

        suggestions.performItemClick(null, 1, 1);
        ListView results = ((PullToRefreshListView) search.findViewById(R.id.lvContent)).getRefreshableView();
        waitFor(() -> results.isShown() && suggestions.getVisibility() == View.GONE);
        assertEquals("与“流行性感冒”相关的疾病", text(search, R.id.tvFlag));
        int first = results.getHeaderViewsCount();
        assertEquals("流行性感冒", results.getItemAtPosition(first));

        results.performItemClick(null, first, first);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DiseaseMainActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("流行性感冒", ((Disease) detail.getSerializableExtra("disease")).getDiseaseName());
        assertEquals(1, detail.getIntExtra("sex", 0));
        assertEquals(30f, detail.getFloatExtra("age", 0), 0);

        click(search, R.id.tvBody);
        assertEquals(BodyActivity_.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoriesListDiseasesByPageAndOpenThem() throws Exception {
        // Five specialty tabs load the first tab's first page of 10 diseases. Selecting the last
        // row loads the next page, giving 11.
        DiseaseSortsActivity_ sorts = open(DiseaseSortsActivity_.class, DiseaseSortsActivity_.newIntent(app).age(40).sex(2).get());
        RadioGroup tabs = (RadioGroup) sorts.findViewById(R.id.rgContent);
        ListView list = (ListView) sorts.findViewById(R.id.lvContent);
        assertEquals(5, tabs.getChildCount());
        assertEquals("呼吸内科", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        waitFor(() -> list.getCount() == 10);
        list.setSelection(9);
        waitFor(() -> list.getCount() == 11);

        // Checking the fourth tab replaces the list with that specialty's single disease, id 15.
        // The sex, 2, is passed on to the detail screen.
        tabs.check(tabs.getChildAt(3).getId());
        waitFor(() -> list.getCount() == 1);
        assertEquals("糖尿病", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(sorts).getNextStartedActivity();
        assertEquals(15, ((Disease) detail.getSerializableExtra("disease")).getDiseaseId());
        assertEquals(2, detail.getIntExtra("sex", 0));

        // The search box passes the screen's age on to the search screen.
        click(sorts, R.id.llSearch);
        Intent search = shadowOf(sorts).getNextStartedActivity();
        assertEquals(DiseaseSearchActivity_.class.getName(), search.getComponent().getClassName());
        assertEquals(40, search.getIntExtra("age", 0));
    }

    @Test
    public void editTermsAddRemoveAndReturn() {
        // The type sets the hint shown in tvTip. Adding the same word twice leaves one tag, and
        // tapping the first tag removes the preset term, so only "头孢" is returned.
        EditObjActivity_ edit = open(EditObjActivity_.class, EditObjActivity_.newIntent(app)
                .selectedStr("青霉素").type(BaseObjActivity.TYPE_DRUG_ALLERGY).title("药物过敏").get());
        assertEquals("药物过敏", edit.getTitle());
        assertEquals("填写会引起过敏的药物", text(edit, R.id.tvTip));
        ((TextView) edit.findViewById(R.id.etSearch)).setText("头孢");
        click(edit, R.id.btnAdd);
        ((TextView) edit.findViewById(R.id.etSearch)).setText("头孢");
        click(edit, R.id.btnAdd);
        assertEquals("青霉素,头孢", tags(edit, R.id.flowLayout));
        ((FlowLayout) edit.findViewById(R.id.flowLayout)).getChildAt(0).performClick();
        shadowOf(edit).clickMenuItem(R.id.menuItem);
        assertEquals("头孢", returned(edit));
    }

    @Test
    public void familyHistoryPicksMoreFromDiseaseList() throws Exception {
        // tvMore opens a list of 16 diseases. Choosing the 15th (position 14) and confirming adds
        // it after the preset term, and the idle lets the dialog's result reach the screen before
        // the menu saves.
        FamilyDiseaseRecordActivity_ family = open(FamilyDiseaseRecordActivity_.class,
                FamilyDiseaseRecordActivity_.newIntent(app).selectedStr("高血压").get());
        click(family, R.id.tvMore);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        assertEquals(16, choices.getCount());
        assertEquals("糖尿病", choices.getItemAtPosition(14));
        choices.performItemClick(null, 14, 14);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        shadowOf(family).clickMenuItem(R.id.menuItem);
        assertEquals("高血压,糖尿病", returned(family));
    }

    @Test
    public void marriageAnswersPresetAndReturned() {
        // The preset answers check their radio buttons. A woman of 30 sees llBottom, where the
        // pregnancy answer is added as a third part.
        MarriageActivity_ marriage = open(MarriageActivity_.class,
                MarriageActivity_.intentBuilder(app).setSelectedStr("已婚,已育").setSex(2).setAge(30).get());
        assertEquals("女 30岁", text(marriage, R.id.tvNickName));
        assertTrue(((RadioButton) marriage.findViewById(R.id.rbMarried)).isChecked());
        assertTrue(((RadioButton) marriage.findViewById(R.id.rbChild)).isChecked());
        assertEquals(View.VISIBLE, marriage.findViewById(R.id.llBottom).getVisibility());
        click(marriage, R.id.rbPregnant);
        shadowOf(marriage).clickMenuItem(R.id.menuItem);
        assertEquals("已婚,已育,孕期", returned(marriage));

        // For a man llBottom stays hidden. Only the marriage answer is tapped, and the child
        // answer, left untouched, still comes back as "未育".
        MarriageActivity_ man = open(MarriageActivity_.class, MarriageActivity_.intentBuilder(app).setSex(1).setAge(20).get());
        assertEquals(View.GONE, man.findViewById(R.id.llBottom).getVisibility());
        click(man, R.id.rbUnmarried);
        shadowOf(man).clickMenuItem(R.id.menuItem);
        assertEquals("未婚,未育", returned(man));
    }

    @Test
    public void patientChartEditsAndSavesArchive() {
        // The archive fills the nickname and the allergy and marriage lines, and sex 2 leaves
        // rbAround checked.
        ArchiveDisease archive = new ArchiveDisease();
        archive.setId("5");
        archive.setNickName("妈妈");
        archive.setSex(2);
        archive.setYwgm("青霉素");
        archive.setHys("已婚");
        PatientChartActivity_ chart = open(PatientChartActivity_.class,
                PatientChartActivity_.intentBuilder(app).setArchiveDisease(archive).get());
        assertEquals("妈妈", text(chart, R.id.etNickname));
        assertTrue(((RadioButton) chart.findViewById(R.id.rbAround)).isChecked());
        assertEquals("青霉素", text(chart, R.id.tvWarning));
        assertEquals("已婚", text(chart, R.id.tvRegist));

        click(chart, R.id.tvDateOfBirth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 4 shows as "05" in etBirthday. The
        // expected age is computed from today, so the test does not go stale as the years pass.
        picker.updateDate(1986, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1986-05-20", text(chart, R.id.etBirthday));
        int years = Period.between(LocalDate.of(1986, 5, 20), LocalDate.now()).getYears();
        assertEquals(years + "岁", text(chart, R.id.tvAge));

        // The allergy editor is started for a result with the current terms. Its answer, delivered
        // back, replaces tvWarning.
        click(chart, R.id.llMedicine);
        ShadowActivity.IntentForResult edit = shadowOf(chart).getNextStartedActivityForResult();
        assertEquals(EditObjActivity_.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("青霉素", edit.intent.getStringExtra("selectedStr"));
        shadowOf(chart).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("selectedStr", "青霉素,头孢"));
        assertEquals("青霉素,头孢", text(chart, R.id.tvWarning));

        // btnSure returns the archive with the edited allergy, the chosen birthday, the age in
        // whole years as worked out above, and the unchanged sex.
        click(chart, R.id.btnSure);
        assertEquals(Activity.RESULT_OK, shadowOf(chart).getResultCode());
        ArchiveDisease saved = (ArchiveDisease) shadowOf(chart).getResultIntent().getSerializableExtra("archiveDisease");
        assertEquals("青霉素,头孢", saved.getYwgm());
        assertEquals("1986-05-20", saved.getBirthDay());
        assertEquals(years, saved.getAgeInt());
        assertEquals(2, saved.getSex());
    }

    @Test
    public void newArchiveNeedsAName() {
        // The isAdd extra is added after the builder builds the intent. An empty nickname keeps
        // the screen open, and the second chip in flNickName fills in a preset name that the next
        // save returns.
        PatientChartActivity_ chart = open(PatientChartActivity_.class,
                PatientChartActivity_.intentBuilder(app).get().putExtra("isAdd", true));
        assertEquals("", text(chart, R.id.etNickname));
        click(chart, R.id.btnSure);
        assertFalse(chart.isFinishing());
        ((FlowLayout) chart.findViewById(R.id.flNickName)).getChildAt(1).performClick();
        assertEquals("妈妈", text(chart, R.id.etNickname));
        click(chart, R.id.btnSure);
        assertEquals("妈妈", ((ArchiveDisease) shadowOf(chart).getResultIntent().getSerializableExtra("archiveDisease")).getNickName());
    }
}
