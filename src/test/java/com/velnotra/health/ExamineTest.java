/*
 * Covers the examinations page of a disease and the two screens it leads to.
 * ExamineDetailActivity_ shows per-index notes with a range popup. IndexSelfCheckActivity_ turns
 * chosen indexes into a disease chance shown on a ring. examinePage and selfCheck open a disease
 * through TestSupport helpers and switch to the relate tab; each test then follows the intent a
 * tap starts and opens that screen itself. selfCheck stores a chosen person first, so the chance
 * it reads depends on that person's sex.
 */
package com.velnotra.health;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.client.UserPrefs;
import com.velnotra.client.model.ExamineItem;
import com.velnotra.client.model.InspectItem;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.view.CustomerRoundProgressBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The examinations page of a disease, the examination notes and the lab-sheet self-check.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamineTest {
    @Rule
    public final TestSupport support = new TestSupport();
    final Application app = app();

    /** The examinations page of 急性支气管炎 (indexes 1, 2 and 5). */
    private DiseaseMainActivity_ examinePage() throws InterruptedException {
        // The relate tab is pager page 1, as DiseaseDetailTest asserts, and the examinations page
        // lives there.
        DiseaseMainActivity_ screen = openDisease(3, "急性支气管炎");
        click(screen, R.id.tvRelate);
        return screen;
    }

    @Test
    public void examinePageShowsGuideChipsAndFooter() throws Exception {
        DiseaseMainActivity_ screen = examinePage();
        String hint = "点击科室查找医院，点击检查查看指标说明\n知道了";
        // The guide hint lives in its own window. Its text is found through shownTexts, and its
        // tap target by searching every root view the window manager holds.
        assertTrue(shownTexts().contains(hint));
        for (String name : android.view.WindowManagerGlobal.getInstance().getViewRootNames()) {
            View tap = android.view.WindowManagerGlobal.getInstance().getRootView(name).findViewById(R.id.container_hint_content);
            // Roots without the hint content are passed over. The tap on the one that has it
            // dismisses the hint.
            if (tap != null) tap.performClick();
        }
        assertFalse(shownTexts().contains(hint));
        // Dismissing the hint stores the disease-detail notice as seen.
        assertTrue(new UserPrefs(app).noticeDiseaseDetail().get());

        ViewGroup departments = (ViewGroup) screen.findViewById(R.id.symptomFlowLayout);
        // The first department chip starts the hospital search with that single department in
        // clinicArray.
        departments.getChildAt(0).performClick();
        Intent hospitals = started(screen, FindHospitalByClinicActivity_.class);
        assertArrayEquals(new String[]{"呼吸内科"}, hospitals.getStringArrayExtra("clinicArray"));

        ViewGroup examinations = (ViewGroup) screen.findViewById(R.id.healthAdviceFlowLayout);
        assertEquals(2, examinations.getChildCount());
        assertEquals("胸部X线", ((TextView) examinations.getChildAt(1)).getText().toString());
        examinations.getChildAt(1).performClick();
        Intent notes = started(screen, ExamineDetailActivity_.class);
        // The second examination chip opens the notes for inspect id 2. The disease id travels as
        // the string "3", not as an int.
        assertEquals(2, ((InspectItem) notes.getSerializableExtra("checkItem")).getInspectId());
        assertEquals("3", notes.getStringExtra("diseaseId"));

        click(screen, R.id.btn_examine);
        Intent check = started(screen, IndexSelfCheckActivity_.class);
        // The self-check receives all three of the disease's indexes as one serializable list.
        assertEquals(3, ((List<?>) check.getSerializableExtra("examineItems")).size());
        click(screen, R.id.btn_detailed_result);
        started(screen, ExamineDetailActivity_.class);
    }

    @Test
    public void examinationNotesListIndexesWithRangePopupAndSelfCheckMenu() throws Exception {
        DiseaseMainActivity_ page = examinePage();
        ((ViewGroup) page.findViewById(R.id.healthAdviceFlowLayout)).getChildAt(0).performClick();
        Intent intent = started(page, ExamineDetailActivity_.class);
        ExamineDetailActivity_ screen = open(ExamineDetailActivity_.class, intent);
        ListView rows = (ListView) screen.findViewById(R.id.expandable_list);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("白细胞计数", text(row, R.id.tvName));
        // index 1 points at 7 diseases: 1/7
        assertEquals("14.00%", text(row, R.id.tvRange));
        assertEquals("白细胞计数升高", text(row, R.id.tvTip1));
        assertEquals("升高多见于细菌感染", text(row, R.id.tvInfo));
        // The rate text is the normal range with its unit appended directly after the numbers.
        assertEquals("正常:4.0-10.010^9/L", text(row, R.id.tvRate));
        // Tapping the rate opens a popup whose content view is a TextView repeating the same text.
        row.findViewById(R.id.tvRate).performClick();
        TextView popup = (TextView) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("正常:4.0-10.010^9/L", popup.getText().toString());

        // The notes screen's menu item leads to the self-check as well.
        shadowOf(screen).clickMenuItem(R.id.menuIndexCheck);
        started(screen, IndexSelfCheckActivity_.class);
    }

    @Test
    public void detailedResultListsTheDiseaseIndexes() throws Exception {
        DiseaseMainActivity_ page = examinePage();
        click(page, R.id.btn_detailed_result);
        Intent intent = started(page, ExamineDetailActivity_.class);
        ExamineDetailActivity_ screen = open(ExamineDetailActivity_.class, intent);
        ListView rows = (ListView) screen.findViewById(R.id.expandable_list);
        // From the detailed result button, the list holds all three of the disease's indexes; row
        // 2 is the third.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("肺纹理", text(rows.getAdapter().getView(2, null, rows), R.id.tvName));
    }

    /** The self-check of 慢性支气管炎 (indexes 5 and 6) for the chosen person; returns the ring. */
    private CustomerRoundProgressBar selfCheck(int sex) throws Exception {
        // The age is given in months: 40 * 12 = 480 months, which is 40 years. Both times are the
        // current time, so the person counts as chosen now.
        personChosen(new QueryObject(40 * 12, System.currentTimeMillis(), "", sex),
                System.currentTimeMillis());
        DiseaseMainActivity_ page = openDisease(4, "慢性支气管炎");
        click(page, R.id.tvRelate);
        click(page, R.id.btn_examine);
        Intent intent = started(page, IndexSelfCheckActivity_.class);
        IndexSelfCheckActivity_ screen = open(IndexSelfCheckActivity_.class, intent);
        ListView rows = (ListView) screen.findViewById(R.id.listview);
        // Disease 4 has two indexes, so the list starts with two rows.
        assertEquals(2, rows.getAdapter().getCount());
        // Picking row 0 sends the query. clickable turning true is the sign that the answer
        // arrived.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        waitFor(() -> screen.clickable);
        // the chosen index stays first, the disease's other index follows
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("肺纹理", ((ExamineItem) rows.getAdapter().getItem(0)).getIndexName());
        assertEquals("FEV1/FVC", ((ExamineItem) rows.getAdapter().getItem(1)).getIndexName());
        // The ring's progress holds the disease chance for the chosen index and person.
        return (CustomerRoundProgressBar) screen.findViewById(R.id.progress_bar);
    }

    @Test
    public void selfCheckShowsTheDiseaseChanceForThePerson() throws Exception {
        // Both calls use the same age and time and differ only in sex. Each call opens new
        // screens.
        float man = selfCheck(1).getProgress();
        float woman = selfCheck(2).getProgress();
        // 60 of 100 patients are men
        assertTrue(man + " " + woman, man > woman && woman > 50);
    }

    @Test
    public void emptySelectionShowsTheFullListAgainWithoutAsking() throws Exception {
        DiseaseMainActivity_ page = examinePage();
        click(page, R.id.btn_examine);
        Intent intent = started(page, IndexSelfCheckActivity_.class);
        IndexSelfCheckActivity_ screen = open(IndexSelfCheckActivity_.class, intent);
        ListView rows = (ListView) screen.findViewById(R.id.listview);
        // After the first pick, the chosen index moves to row 0, as selfCheck shows. The second
        // click on row 0 therefore unselects it and leaves nothing chosen.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        waitFor(() -> screen.clickable);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // With nothing chosen, no request is made: after idle the screen is still clickable, the
        // ring reads 0, and all three rows are back in their first order.
        idle();
        assertTrue(screen.clickable);
        assertEquals(0f, ((CustomerRoundProgressBar) screen.findViewById(R.id.progress_bar)).getProgress(), 0f);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("白细胞计数", ((ExamineItem) rows.getAdapter().getItem(0)).getIndexName());
    }
}
