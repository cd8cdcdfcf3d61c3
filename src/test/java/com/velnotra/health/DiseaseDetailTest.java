/*
 * Drives the disease detail screen under Robolectric against the server held by the TestSupport
 * rule. It covers the screen's three pages, the line chart for each sex, medicine rows and the
 * medicine screen they open, collecting, and the user's collection list. Each test opens a
 * DiseaseMainActivity_ through TestSupport helpers, acts on views by id, and compares what is
 * shown with the server's data. ys and planeY turn the chart's points and the server's planeY
 * string into float arrays of the same shape, so the two can be compared element by element.
 * Collect state is read on the server through support.user, so a toggle is checked on both ends.
 */
package com.velnotra.health;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Disease;
import com.velnotra.client.model.MedicineInfo;
import com.velnotra.data.ServerConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDrawable;

import java.time.Duration;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * The disease detail: its pages, the chart per sex, medicines, collecting and the collection list.
 */
@RunWith(RobolectricTestRunner.class)
public class DiseaseDetailTest {
    /**
     * JUnit needs a rule to be a public field. Its server's base URL is what tests put back into
     * the API URL property after pointing it elsewhere.
     */
    @Rule
    public final TestSupport support = new TestSupport();
    /**
     * JUnit builds a new instance for every test, so this runs once per test.
     */
    final Application app = app();

    private static float[] ys(LineChartView chart, int line) {
        List<PointValue> values = chart.getLineChartData().getLines().get(line).getValues();
        float[] ys = new float[values.size()];
        for (int i = 0; i < ys.length; i++) ys[i] = values.get(i).getY();
        return ys;
    }

    /**
     * Takes the first distributes entry whose sex matches and splits its planeY on single spaces.
     * For example, "0.1 0.2" gives {0.1f, 0.2f}. Two spaces in a row would leave an empty part,
     * and Float.parseFloat would throw NumberFormatException on it.
     */
    private static float[] planeY(JSONObject detail, int sex) throws Exception {
        JSONArray all = detail.getJSONArray("distributes");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("sex") == sex) {
                String[] parts = all.getJSONObject(i).getString("planeY").split(" ");
                float[] ys = new float[parts.length];
                for (int j = 0; j < ys.length; j++) ys[j] = Float.parseFloat(parts[j]);
                return ys;
            }
        }
        // A sex with no entry fails the test here, rather than being compared against an empty
        // array.
        throw new AssertionError("no distribution for sex " + sex);
    }

    /**
     * Returns the drawable resource id that the collect item's icon was created from. The tests
     * tell collected from not collected this way. The options menu must already exist for the
     * lookup to work.
     */
    private int icon(DiseaseMainActivity_ screen) {
        ShadowDrawable icon = shadowOf(shadowOf(screen).getOptionsMenu().findItem(R.id.menuCollect).getIcon());
        return icon.getCreatedFromResId();
    }

    @Test
    public void byNameOpensInfoPageAndTabsSwitchPages() throws Exception {
        // Stores the disease-detail notice as seen before the screen opens. ExamineTest shows that
        // dismissing the guide hint sets this same value.
        new com.velnotra.client.UserPrefs(app).noticeDiseaseDetail().put(true);
        // A search group opens the disease by name (id -1).
        DiseaseMainActivity_ screen = openDisease(-1, "普通感冒");
        assertEquals("普通感冒", screen.getTitle().toString());
        // The expected description keeps its leading spaces, so any change in how the text is
        // indented breaks this check.
        assertEquals("        由鼻病毒等引起的上呼吸道感染，多在一周内自愈。",
                ((TextView) screen.findViewById(R.id.tvInfo)).getText().toString());
        ViewGroup symptoms = (ViewGroup) screen.findViewById(R.id.flowLayout);
        // The symptom flow layout gets one child per symptom: six here, with fever first.
        assertEquals(6, symptoms.getChildCount());
        assertEquals("发热", ((TextView) symptoms.getChildAt(0)).getText().toString());

        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        // Each tab maps to a fixed pager page: the drug tab to page 2, the relate tab to page 1
        // and the disease tab to page 0.
        click(screen, R.id.tvDrug);
        assertEquals(2, pager.getCurrentItem());
        click(screen, R.id.tvRelate);
        assertEquals(1, pager.getCurrentItem());
        // While the relate page is current, the collect menu item shows the hospital page icon
        // instead of a collect icon.
        assertEquals(R.drawable.ic_action_hospital_page, icon(screen));
        click(screen, R.id.tvDisease);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void failedLoadShowsBlankViewWhoseTapLoadsAgain() throws Exception {
        // Points the API at an address where the load fails, so the blank view appears. The reload
        // after the tap succeeds only because the property is read again when the request is
        // retried.
        System.setProperty(ServerConfig.API_URL_PROPERTY, "http://127.0.0.1:9/");
        Intent intent = DiseaseMainActivity_.intent(app).setDisease(disease(1, "普通感冒")).get();
        DiseaseMainActivity_ screen = open(DiseaseMainActivity_.class, intent);
        View blank = screen.findViewById(R.id.vBlank);
        waitFor(blank::isShown);
        // While nothing is loaded, the drug tab stays disabled. It is enabled once the detail
        // arrives.
        assertFalse(screen.findViewById(R.id.tvDrug).isEnabled());

        System.setProperty(ServerConfig.API_URL_PROPERTY, support.server.baseUrl());
        click(screen, R.id.btnAction);
        // Waits on the activity's own loaded flag rather than on a view, then checks that the
        // blank view is gone.
        waitFor(screen::isDetailLoaded);
        assertEquals(View.GONE, blank.getVisibility());
        assertTrue(screen.findViewById(R.id.tvDrug).isEnabled());
    }

    @Test
    public void chartShowsTheDistributionOfEachSexTheServerSends() throws Exception {
        // Fetches disease 4's detail straight through ApiClient. The expected points therefore
        // come from the server's data rather than from numbers copied into the test.
        JSONObject detail = new JSONObject(call(h -> ApiClient.getInstance(app).loadDiseaseDetail(4, h)).getData());
        // The symptom results open the disease for a man of 60.
        DiseaseMainActivity_ screen = openDisease(DiseaseMainActivity_.intent(app).setDisease(disease(4, "慢性支气管炎"))
                .setSex(1).setAge(60f).get());
        LineChartView chart = (LineChartView) screen.findViewById(R.id.lcv);
        assertArrayEquals(planeY(detail, 1), ys(chart, 0), 0.001f);
        List<Line> lines = chart.getLineChartData().getLines();
        assertEquals("the chosen age is marked", 2, lines.size());
        // The second line marks the chosen age: its first point sits at x = 60, the value given to
        // setAge.
        assertEquals(60f, lines.get(1).getValues().get(0).getX(), 0f);

        // Tapping the icon switches to sex 2. The chart is redrawn from that distribution and
        // drops the age marker, leaving one line.
        click(screen, R.id.ivIcon);
        assertArrayEquals(planeY(detail, 2), ys(chart, 0), 0.001f);
        assertEquals(1, chart.getLineChartData().getLines().size());
        // Makes sure the two distributions differ at point 12, so the switch above really changed
        // the data. This requires at least 13 points per distribution.
        assertFalse(planeY(detail, 1)[12] == planeY(detail, 2)[12]);
    }

    @Test
    public void medicineRowOpensMedicineDetailWhoseMenuChangesTextSize() throws Exception {
        DiseaseMainActivity_ screen = openDisease(2, "流行性感冒");
        click(screen, R.id.tvDrug);
        ListView drugs = (ListView) screen.findViewById(R.id.lvContent);
        // Disease 2 has two medicines. Row 0 is built straight from the adapter with no view to
        // reuse.
        assertEquals(2, drugs.getAdapter().getCount());
        View row = drugs.getAdapter().getView(0, null, drugs);
        assertEquals("达菲", ((TextView) row.findViewById(R.id.major_title)).getText().toString());
        // The cost is shown with two decimals.
        assertEquals("68.00", ((TextView) row.findViewById(R.id.report_cost_value)).getText().toString());

        // The click starts MedicineDetailActivity_ with the row's MedicineInfo in the serializable
        // "medicine" extra. Its id is 2.
        drugs.performItemClick(row, 0, 0);
        Intent next = started(screen, MedicineDetailActivity_.class);
        assertEquals(2, ((MedicineInfo) next.getSerializableExtra("medicine")).getId());
        MedicineDetailActivity_ medicine = open(MedicineDetailActivity_.class, next);
        assertEquals("达菲", ((TextView) medicine.findViewById(R.id.text_label)).getText().toString());
        assertEquals("磷酸奥司他韦胶囊", ((TextView) medicine.findViewById(R.id.text_medicine_name)).getText().toString());
        assertEquals("支持", ((TextView) medicine.findViewById(R.id.text_medicine_approval)).getText().toString());
        assertEquals("华安药业", ((TextView) medicine.findViewById(R.id.text_medicine_manufacturer)).getText().toString());
        TextView dosage = (TextView) medicine.findViewById(R.id.text_medicine_dosage);
        float size = dosage.getTextSize();
        // The menu item toggles the text size: the first click adds 3 px to the dosage text
        // (getTextSize is in pixels), and the second restores the first size.
        shadowOf(medicine).clickMenuItem(R.id.menuItem);
        assertEquals(size + 3, dosage.getTextSize(), 0.01f);
        shadowOf(medicine).clickMenuItem(R.id.menuItem);
        assertEquals(size, dosage.getTextSize(), 0.01f);
    }

    @Test
    public void diseaseWithoutDrugsSaysSo() throws Exception {
        DiseaseMainActivity_ screen = openDisease(11, "肺结核");
        click(screen, R.id.tvDrug);
        // With no medicines, the drug page shows advice to consult a doctor instead of rows.
        assertTrue(shownTexts().contains("暂无该疾病对应药物，建议咨询医生"));
    }

    @Test
    public void collectFollowsTheServerAndTogglesThere() throws Exception {
        // Collecting needs a logged-in user. This phone number's collects are then read back from
        // the server.
        login("13700000001", "");
        DiseaseMainActivity_ screen = openDisease(3, "急性支气管炎");
        // Lets 100 ms of main-looper time pass before the icon is first read. Not collected shows
        // ic_action_collect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.ic_action_collect, icon(screen));
        shadowOf(screen).clickMenuItem(R.id.menuCollect);
        // Checks the server first, where the user's collects array holds one entry after the tap,
        // then the menu icon.
        waitFor(() -> support.user("13700000001").getAsJsonArray("collects").size() == 1);
        waitFor(() -> icon(screen) == R.drawable.ic_action_collected);

        // Opened again, the screen asks the server.
        DiseaseMainActivity_ again = openDisease(3, "急性支气管炎");
        waitFor(() -> icon(again) == R.drawable.ic_action_collected);
        // A second tap removes the collect: the icon turns back and the server's array is empty.
        shadowOf(again).clickMenuItem(R.id.menuCollect);
        waitFor(() -> icon(again) == R.drawable.ic_action_collect);
        assertEquals(0, support.user("13700000001").getAsJsonArray("collects").size());
    }

    @Test
    public void collectWhenLoggedOutAsksForLogin() throws Exception {
        DiseaseMainActivity_ screen = openDisease(3, "急性支气管炎");
        shadowOf(screen).clickMenuItem(R.id.menuCollect);
        // Logged out, the menu tap starts LoginActivity_ instead of changing anything on the
        // server.
        started(screen, LoginActivity_.class);
    }

    @Test
    public void collectionListsCollectedDiseasesAndOpensOne() throws Exception {
        login("13700000002", "");
        Intent fromUserTab = new Intent(app, UserCollectActivity_.class);
        // A fresh user opens the list before any collect, so the empty message shows. That screen
        // is finished so the second open builds its list anew.
        Activity empty = open(UserCollectActivity_.class, fromUserTab);
        waitFor(() -> shown("您没有任何收藏，请先添加！"));
        empty.finish();

        ApiClient client = ApiClient.getInstance(app);
        // The inserts go straight through ApiClient. Disease 7 is collected second and comes back
        // as row 1.
        call(h -> client.insertDiseaseCollect(1, h));
        call(h -> client.insertDiseaseCollect(7, h));
        UserCollectActivity_ screen = open(UserCollectActivity_.class, fromUserTab);
        ListView rows = (ListView) screen.findViewById(R.id.lvContent);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("咽炎", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // The subtitle is the disease's symptoms, joined by commas after a fixed prefix.
        assertEquals("常见症状：咽痛，咽部异物感，咳嗽，声音嘶哑",
                ((TextView) row.findViewById(R.id.tvSubTitle)).getText().toString());
        // The row click starts DiseaseMainActivity_ with that row's Disease, id 7, in the
        // "disease" extra.
        rows.performItemClick(row, 1, 1);
        Intent next = started(screen, DiseaseMainActivity_.class);
        assertEquals(7, ((Disease) next.getSerializableExtra("disease")).getDiseaseId());
    }

    @Test
    public void goHomeArrowOpensUserTabAndBackReopensTheDisease() throws Exception {
        login("13700000003", "");
        // The main screen is opened before the disease, so the arrow has a user tab to switch to.
        MainActivity_ main = main();
        DiseaseMainActivity_ screen = openDisease(5, "肺炎");
        View arrow = screen.findViewById(R.id.tvContinue);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        // The arrow finishes the disease screen and checks the user radio button on main.
        arrow.performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rbUser)).isChecked());

        // Back on main then restarts DiseaseMainActivity_ for the same disease, id 5.
        main.onBackPressed();
        Intent next = started(main, DiseaseMainActivity_.class);
        assertEquals(5, ((Disease) next.getSerializableExtra("disease")).getDiseaseId());
        // the loaded disease, its distributions included, goes through a parcel to the new screen
        next.writeToParcel(android.os.Parcel.obtain(), 0);
    }

    @Test
    public void goHomeArrowHidesAfterThreeSeconds() throws Exception {
        login("13700000004", "");
        DiseaseMainActivity_ screen = openDisease(5, "肺炎");
        // Five seconds of looper time pass, longer than the hiding delay the test's name gives,
        // and the arrow is then GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, screen.findViewById(R.id.tvContinue).getVisibility());
    }
}
