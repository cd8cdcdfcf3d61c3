/*
 * Drives the examination screens under Robolectric, opening each one with the intent its generated
 * builder makes. The screens covered are the home list with its tabs, the keyword search that
 * collects several indexes, the self-check path that moves on to symptom choice, and the item
 * detail screen. search() opens the search screen from the intent home starts for a result, and
 * records that intent in the static field asked. A test can then hand the search result back to
 * home by calling receiveResult with that same intent. So asked is only valid after search() has
 * run in the same test.
 */
package velnotra.app.examine.ui;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnotra.client.UserPrefs;
import com.velnotra.data.entity.ExamineItem;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.R;
import com.velnotra.health.TestSupport;
import com.velnotra.health.UserRelativesListActivity_;
import com.velnotra.util.JsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The other version's examination screens, started with the intents their builders make.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamineScreensTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /**
     * Reads the text1 label of the laid-out child at that position, so the position counts visible
     * views rather than adapter rows, and the row must be on screen.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(android.R.id.text1)).getText().toString();
    }

    /**
     * Opens home with both flags and returns only once the content list has at least one laid-out
     * child, so callers can read rows at once without getChildAt returning null.
     */
    private static ExamineMainActivity_ home(boolean forCheck, boolean hideMemberPop) throws Exception {
        Intent intent = ExamineMainActivity_.intentBuilder(app()).setForCheck(forCheck)
                .setHideMemberPop(hideMemberPop).get();
        ExamineMainActivity_ home = open(ExamineMainActivity_.class, intent);
        ListView page = (ListView) home.findViewById(R.id.lvContent);
        waitFor(() -> page.getChildCount() > 0);
        return home;
    }

    /**
     * The intent home used to start search for a result; receiveResult needs this exact intent to
     * route the search result back to home.
     */
    private static Intent asked;

    /**
     * Taps search on home, opens the screen that home started, types the keyword and runs it. It
     * waits until the adapter has rows, then asserts the row count equals results, so a keyword
     * matching nothing would keep waiting instead of failing fast.
     */
    private static SearchExamineIndexActivity_ search(ExamineMainActivity_ home, String keyword, int results)
            throws Exception {
        click(home.findViewById(R.id.tvSearch));
        asked = shadowOf(home).getNextStartedActivityForResult().intent;
        SearchExamineIndexActivity_ search = open(SearchExamineIndexActivity_.class, asked);
        ((TextView) search.findViewById(R.id.etSearch)).setText(keyword);
        click(search.findViewById(R.id.btnSearch));
        ListView rows = (ListView) search.findViewById(R.id.lvContent);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        assertEquals(results, rows.getAdapter().getCount());
        return search;
    }

    /**
     * The person header is read from the stored query object, both when the screen opens and after
     * the chooser returns. The asserted ages, 30 and 2, are the first QueryObject values (360 and
     * 24) divided by 12, and the last values 1 and 2 show as 男 and 女.
     */
    @Test
    public void homeTabsListIndexesAndChangeThePerson() throws Exception {
        UserPrefs prefs = new UserPrefs(app());
        // Must be stored before home opens, or the header has no person to show.
        prefs.selectedQueryObject().put(JsonUtil.toJson(new QueryObject(360, 1L, null, 1)));
        ExamineMainActivity_ home = home(false, false);
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.rgMain);
        assertEquals(8, tabs.getChildCount());
        ListView page = (ListView) home.findViewById(R.id.lvContent);
        assertEquals("白细胞计数", row(page, 0));
        // Child 7 is the eighth and last tab of the eight counted above.
        click(tabs.getChildAt(7));
        // Looks the list up again on every poll and checks both the count and the adapter item's
        // name, since the tab change reloads the content asynchronously.
        waitFor(() -> {
            ListView shown = (ListView) home.findViewById(R.id.lvContent);
            return shown.getCount() == 1 && "空腹血糖".equals(((ExamineItem) shown.getItemAtPosition(0)).getName());
        });
        ListView sugar = (ListView) home.findViewById(R.id.lvContent);
        sugar.performItemClick(sugar.getChildAt(0), 0, 0);
        // The detail screen receives the tapped ExamineItem as the serializable "item" extra.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals("空腹血糖", ((ExamineItem) detail.getSerializableExtra("item")).getName());

        TextView person = (TextView) home.findViewById(R.id.tvSexAndAge);
        assertEquals("男 30岁", person.getText().toString());
        click(person);
        Intent choose = shadowOf(home).getNextStartedActivity();
        assertEquals(UserRelativesListActivity_.class.getName(), choose.getComponent().getClassName());
        // The new person is written before the result arrives because the result intent is empty
        // and carries no person of its own.
        prefs.selectedQueryObject().put(JsonUtil.toJson(new QueryObject(24, 2L, null, 2)));
        shadowOf(home).receiveResult(choose, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("女 2岁", person.getText().toString());
        // Back only finishes the screen; no result is checked.
        click(home.findViewById(R.id.tvBack));
        assertTrue(home.isFinishing());
    }

    /**
     * Row taps toggle selection. Tapping rows 0, 2, 2 and 1 leaves rows 0 and 1 chosen, because
     * the second tap on row 2 unselects it, hence "已选2项". A later search keeps earlier picks, so
     * one more pick makes three.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void searchChoosesSeveralIndexesAndReturnsThem() throws Exception {
        ExamineMainActivity_ home = home(false, false);
        SearchExamineIndexActivity_ search = search(home, "细胞", 5);
        ListView rows = (ListView) search.findViewById(R.id.lvContent);
        assertEquals("白细胞计数", ((TextView) rows.getChildAt(0)).getText().toString());
        // With forCheck false the bottom bar stays hidden on the search screen.
        assertEquals(View.GONE, search.findViewById(R.id.llBottom).getVisibility());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        rows.performItemClick(rows.getChildAt(2), 2, 0);
        rows.performItemClick(rows.getChildAt(2), 2, 0);
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        assertEquals("已选2项", ((TextView) search.findViewById(R.id.tvCount)).getText().toString());

        ((TextView) search.findViewById(R.id.etSearch)).setText("kongfu");
        click(search.findViewById(R.id.btnSearch));
        // The same ListView is refilled by the new search, so the wait is on its child count
        // dropping to the single match.
        waitFor(() -> rows.getChildCount() == 1);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // tvFlag switches the list to the chosen items, and its three rows show that picks survive
        // a new keyword.
        click(search.findViewById(R.id.tvFlag));
        assertEquals(3, rows.getAdapter().getCount());
        click(search.findViewById(R.id.btnEnsure));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        List<ExamineItem> chosen = (List<ExamineItem>) result.getSerializableExtra("selectedExamineItems");
        // The returned list keeps pick order, so the item picked last is at index 2.
        assertEquals("空腹血糖", chosen.get(2).getName());

        // Delivering the result to home marks the chosen indexes there, shown as a "✓ " prefix on
        // the row text.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, result);
        idle();
        assertEquals("✓ 白细胞计数", row((ListView) home.findViewById(R.id.lvContent), 0));
    }

    /**
     * With both flags true, the person header is hidden. Confirming with nothing picked leaves the
     * search screen open. Confirming after one pick starts the symptom chooser with the picked
     * indexes, instead of returning a result to home.
     */
    @Test
    public void selfCheckHidesThePersonAndGoesOnToSymptoms() throws Exception {
        ExamineMainActivity_ home = home(true, true);
        assertEquals(View.GONE, home.findViewById(R.id.tvSexAndAge).getVisibility());
        SearchExamineIndexActivity_ search = search(home, "血糖", 1);
        click(search.findViewById(R.id.btnEnsure));
        assertFalse(search.isFinishing());
        ListView rows = (ListView) search.findViewById(R.id.lvContent);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        click(search.findViewById(R.id.btnEnsure));
        Intent symptoms = shadowOf(search).getNextStartedActivity();
        // Compared by class name string, since that screen's class is not referenced here.
        assertEquals("velnotra.app.symptom.ui.ChooseIndexSymptomActivity_", symptoms.getComponent().getClassName());
        assertEquals(1, ((List<?>) symptoms.getSerializableExtra("examineIndexs")).size());
    }

    /**
     * The item has info and attention text but no indicator text, so only llIndicator is hidden.
     * The normal range and unit are joined with one space.
     */
    @Test
    public void itemDetailHidesEmptySectionsAndListsRelatedDiseases() throws Exception {
        ExamineItem item = new ExamineItem(1, "白细胞计数", "4.0-10.0", "10^9/L");
        item.setInfo("升高多见于细菌感染");
        item.setAttention("空腹抽血");
        Intent intent = ExamineItemDetailActivity_.intentBuilder(app()).setItem(item).get();
        ExamineItemDetailActivity_ screen = open(ExamineItemDetailActivity_.class, intent);

        assertEquals("白细胞计数", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("4.0-10.0 10^9/L", ((TextView) screen.findViewById(R.id.tvNormal)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llInfo).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llIndicator).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llAttention).getVisibility());

        // The menu opens a dialog of related diseases, each shown as a name, two spaces and a
        // percentage.
        screen.findViewById(R.id.menuDIYForShow).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog related = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Arrays.toString(shadowOf(related).getItems()).contains("普通感冒  65%"));
        screen.findViewById(R.id.backtv).performClick();
        assertTrue(screen.isFinishing());
    }
}
