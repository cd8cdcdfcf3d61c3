/*
 * Exercises the search flows under Robolectric: keyword search with suggestions and history, the
 * symptom results whose tags requery, the body map through body part and symptom chooser, and the
 * paged disease list with its offline blank view. Expected disease orders are not written into the
 * tests. Instead, ranked() asks the same ApiClient for the ranking, and the test waits until a
 * screen's results equal it by name. Asynchronous work is settled by idling or advancing the main
 * looper, by waitFor on a condition, or by real sleeps where a delay runs on real time.
 */
package com.velnotra.health;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.client.model.Disease;
import com.velnotra.client.model.JsonParser;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.view.TouchImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keyword search, symptom results, the body map with the symptom chooser, and the disease list.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final TestSupport support = new TestSupport();
    final Application app = app();
    final UserPrefs prefs = new UserPrefs(app);

    static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs whatever falls due, so work posted with
        // a delay gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<String> texts(ViewGroup group, int from) {
        List<String> texts = new ArrayList<>();
        // Reads each child's text from index from onward. Every child from there on must be a
        // TextView, or the cast throws.
        for (int i = from; i < group.getChildCount(); i++) texts.add(((TextView) group.getChildAt(i)).getText().toString());
        return texts;
    }

    static void clickRow(AdapterView<?> list, int position) {
        // Builds the row through the adapter instead of taking a laid-out child, so rows off
        // screen can be clicked too. The position doubles as the id. The looper is idled so the
        // click's effects land before the caller asserts.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static List<String> ranked(String symptoms) throws InterruptedException {
        return ranked(symptoms, -1);
    }

    /** Disease names the server ranks for these symptoms and sex, at no age in particular. */
    static List<String> ranked(String symptoms, int sex) throws InterruptedException {
        // Symptoms are joined with ';', as in 咳嗽;发热, and the trailing -1 is the age. The request
        // gets the handler h, and its Result is returned.
        Result reply = call(h -> ApiClient.getInstance(app()).loadMoreProbability(symptoms, sex, -1, h));
        List<Disease> diseases = new ArrayList<>();
        // Only the disease list is kept; the two other lists the parser fills are discarded.
        JsonParser.parseDiseaseSymptomFlags(reply.getData(), diseases, new ArrayList<>(), new ArrayList<>());
        return names(diseases);
    }

    static List<String> names(List<Disease> diseases) {
        List<String> names = new ArrayList<>();
        for (Disease d : diseases) names.add(d.getDiseaseName());
        return names;
    }

    static DiseaseSearchActivity_ openSearch(int mode, QueryObject person) throws InterruptedException {
        Intent intent = DiseaseSearchActivity_.intent(app()).setQueryCondition(person)
                .setSearchType(mode).get();
        DiseaseSearchActivity_ screen = open(DiseaseSearchActivity_.class, intent);
        // suggestions go out only 600 ms after the previous keystroke
        Thread.sleep(700);
        // 700 ms leaves 100 ms of margin over the 600 ms delay.
        return screen;
    }

    static void search(DiseaseSearchActivity_ screen, String keyword) throws InterruptedException {
        screen.searchInput.setText(keyword);
        screen.findViewById(R.id.btnSearch).performClick();
        // Either hint showing means the search has come back, with or without matches.
        waitFor(() -> screen.matchHint.getVisibility() == View.VISIBLE
                || screen.noResultHint.getVisibility() == View.VISIBLE);
    }

    @Test
    public void keywordSearchSuggestsSearchesKeepsHistoryAndOpensSymptomResults() throws Exception {
        prefs.diseaseSearchHistory().remove();
        // 26 months shows as 2岁2个月. Mode 1 is symptom search, as the flag label confirms.
        DiseaseSearchActivity_ screen = openSearch(1, new QueryObject(26, 0, "宝宝", 1));
        assertEquals("男 2岁2个月", text(screen, R.id.tvSexAndAge));
        assertEquals(screen.getString(R.string.symptom), text(screen, R.id.tvFlag));

        screen.searchInput.setText("咳");
        // Typing alone, without pressing search, fills the grouped suggestions.
        waitFor(() -> screen.groupAdapter.getGroupCount() > 0);
        assertEquals(2, screen.groupAdapter.getGroupCount());
        assertEquals("咳痰", screen.groupAdapter.getGroupName(1));
        // opening a group fills it once with what a search for its name finds
        screen.groupList.expandGroup(1);
        waitFor(() -> screen.groupAdapter.getChildrenCount(1) > 0);
        assertEquals("咳痰", screen.groupAdapter.getChildName(1, 0));

        search(screen, "咳");
        assertEquals(screen.getString(R.string.search_symptom_tip), text(screen, R.id.tvTip));
        assertEquals(Arrays.asList("咳嗽", "咳痰"), screen.suggestionAdapter.getItems());
        // The history is stored as a JSON array holding both the searched keyword and the expanded
        // group's name.
        assertEquals("[\"咳\",\"咳痰\"]", prefs.diseaseSearchHistory().get());

        clickRow(screen.resultList, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DiseaseSearchResultActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("咳嗽", next.getStringExtra("symptom"));
        // The person passed in travels unchanged to the results screen, shown here by its 26
        // months.
        assertEquals(26, ((QueryObject) next.getSerializableExtra("queryObject")).getAgeMonth());

        // an empty input lists the history, newest first; its footer clears it
        screen.searchInput.setText("");
        assertEquals(Arrays.asList("咳", "咳痰"), screen.suggestionAdapter.getItems());
        // Position 2 is the footer, right after the two history rows. Tapping it empties both the
        // list and the stored history.
        screen.resultList.performItemClick(screen.historyFooter, 2, 2);
        assertEquals(0, screen.suggestionAdapter.getCount());
        assertEquals("", prefs.diseaseSearchHistory().get());
    }

    @Test
    public void diseaseSearchOpensDiseaseSwitchesModeAndSaysWhenNothingIsFound() throws Exception {
        // Age and sex both -1 give the label 全部人群, and mode 2 starts the screen in disease search.
        DiseaseSearchActivity_ screen = openSearch(2, new QueryObject(-1, 0, null, -1));
        assertEquals("全部人群", text(screen, R.id.tvSexAndAge));
        assertEquals(screen.getString(R.string.disease), text(screen, R.id.tvFlag));
        // the mode popup turns to symptoms; a search finding only diseases turns back
        screen.findViewById(R.id.tvFlag).performClick();
        screen.filterPopup.getContentView().findViewById(R.id.btnSymptom).performClick();
        assertEquals(screen.getString(R.string.search_symptom), screen.searchInput.getHint().toString());
        // Searched in symptom mode, 感冒 finds only diseases, so the screen falls back to disease
        // mode and lists them.
        search(screen, "感冒");
        assertEquals(screen.getString(R.string.search_symptom_null_tip1), text(screen, R.id.tvTip));
        assertEquals(screen.getString(R.string.disease), text(screen, R.id.tvFlag));
        assertEquals(Arrays.asList("普通感冒", "流行性感冒"), screen.suggestionAdapter.getItems());
        clickRow(screen.resultList, 1);
        Disease disease = (Disease) shadowOf(screen).getNextStartedActivity().getSerializableExtra("disease");
        assertEquals("流行性感冒", disease.getDiseaseName());
        // A disease opened from a suggestion carries id -1 and its name.
        assertEquals(-1, disease.getDiseaseId());

        search(screen, "不存在的词");
        assertEquals(screen.getString(R.string.search_disease_null_tip), text(screen, R.id.tvNoResult));
        // With nothing found, only the no-result hint shows and the match hint stays hidden.
        assertEquals(View.GONE, screen.matchHint.getVisibility());

        // only symptoms found: the screen turns to symptom mode
        search(screen, "头晕");
        assertEquals(screen.getString(R.string.search_disease_null_tip1), text(screen, R.id.tvTip));
        assertEquals(screen.getString(R.string.symptom), text(screen, R.id.tvFlag));
        // queryType 1 is the symptom mode that the flag label shows.
        assertEquals(1, screen.queryType);

        // the person label picks another person for the next searches
        screen.findViewById(R.id.tvSexAndAge).performClick();
        ShadowActivity.IntentForResult relatives;
        // Activities started earlier are skipped until the pick with request code 115 turns up.
        do {
            relatives = shadowOf(screen).getNextStartedActivityForResult();
        } while (relatives.requestCode != 115);
        assertEquals(UserRelativesListActivity_.class.getName(), relatives.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(relatives.intent, Activity.RESULT_OK,
                new Intent().putExtra("queryObject", new QueryObject(40, 0, "妈妈", 2)));
        // 40 months shows in whole years only, 女 3岁. The returned person replaces the old label.
        assertEquals("女 3岁", text(screen, R.id.tvSexAndAge));
    }

    static DiseaseSearchResultActivity_ openResults(Intent intent) throws InterruptedException {
        DiseaseSearchResultActivity_ screen = open(DiseaseSearchResultActivity_.class, intent);
        // The screen requests its ranking when it opens, so a non-empty list means the first
        // answer has arrived.
        waitFor(() -> !screen.results.isEmpty());
        return screen;
    }

    /** Taps a tag and waits for the diseases of the symptoms chosen then. */
    static void tapTag(DiseaseSearchResultActivity_ screen, String tag, String chosen) throws InterruptedException {
        // The expected list is fetched before the tap so it is ready to compare. chosen lists
        // every symptom that should be selected after the tap, joined with ';'. The 1000 ms idle
        // lets delayed work posted by the tap run before the wait.
        List<String> expected = ranked(chosen);
        screen.tagFlowLayout.findViewWithTag(tag).performClick();
        idleFor(1000);
        waitFor(() -> names(screen.results).equals(expected));
    }

    @Test
    public void symptomResultsRankDiseasesAndTagsRequery() throws Exception {
        // Marks the guide as already seen, so no guide window covers this screen.
        prefs.noticeSearchResult().put(true);
        DiseaseSearchResultActivity_ screen = openResults(DiseaseSearchResultActivity_.intentFor(app).symptom("咳嗽")
                .queryObject(new QueryObject(-1, 0, null, -1)).get());
        assertEquals(ranked("咳嗽"), names(screen.results));
        for (int i = 1; i < screen.results.size(); i++) {
            // Probabilities arrive as strings. Each parsed value must be at least the next one, so
            // the list runs from highest to lowest.
            assertTrue(Float.parseFloat(screen.results.get(i - 1).getProbability())
                    >= Float.parseFloat(screen.results.get(i).getProbability()));
        }
        assertEquals("咳嗽", texts(screen.tagFlowLayout, 0).get(0));
        assertFalse("the keyword stays", screen.tagFlowLayout.getChildAt(0).hasOnClickListeners());
        assertEquals(screen.symptomNames, texts(screen.tagFlowLayout, 1));
        // each tag has room inside and stands apart from the next
        View tag = screen.tagFlowLayout.getChildAt(1), next = screen.tagFlowLayout.getChildAt(2);
        // The padding keeps the text off the tag's edges. The next tag must start right of this
        // one or below it, so the two never overlap.
        assertTrue(tag.getPaddingLeft() > 0 && (next.getLeft() > tag.getRight() || next.getTop() > tag.getBottom()));

        // Tapping an unselected tag adds it and requeries; tapping it again removes it, and the
        // ranking goes back to the keyword alone.
        tapTag(screen, "发热", "咳嗽;发热");
        assertEquals(Arrays.asList("咳嗽", "发热"), screen.selectedSymptoms);
        tapTag(screen, "发热", "咳嗽");
        assertEquals(Arrays.asList("咳嗽"), screen.selectedSymptoms);

        // quick diagnosis: the common tags first
        screen.findViewById(R.id.middle_title).performClick();
        assertEquals(screen.getString(R.string.cancel_diagnose_quickly), text(screen, R.id.middle_title));
        List<String> common = new ArrayList<>();
        for (int i = 0; i < screen.symptomNames.size(); i++) {
            if (screen.symptomFlags.get(i) == 1) common.add(screen.symptomNames.get(i));
        }
        // Tags whose flag is 1 must fill the first slots after the keyword tag, in their original
        // order.
        assertEquals(common, texts(screen.tagFlowLayout, 1).subList(0, common.size()));

        // The cover flow's first row opens the top-ranked disease.
        clickRow(screen.coverFlow, 0);
        Disease disease = (Disease) shadowOf(screen).getNextStartedActivity().getSerializableExtra("disease");
        assertEquals(screen.results.get(0).getDiseaseName(), disease.getDiseaseName());

        // a new keyword typed and searched starts over with it
        screen.searchInput.requestFocus();
        // Focusing the input opens the bottom panel with suggestions before anything is typed.
        waitFor(() -> screen.suggestionAdapter.getCount() > 0);
        assertEquals(View.VISIBLE, screen.bottomPanel.getVisibility());
        screen.searchInput.setText("头");
        waitFor(() -> Arrays.asList("头痛", "头晕").equals(screen.suggestionAdapter.getItems()));
        List<String> expected = ranked("头晕");
        // Row 1 is 头晕. Picking it replaces all selected symptoms with 头晕 alone and closes the
        // panel.
        clickRow(screen.suggestionList, 1);
        waitFor(() -> names(screen.results).equals(expected));
        assertEquals(Arrays.asList("头晕"), screen.selectedSymptoms);
        assertEquals(View.GONE, screen.bottomPanel.getVisibility());
    }

    @Test
    public void firstResultsShowTheGuideOnce() throws Exception {
        // With the guide not yet seen, opening the results adds it as the newest window.
        prefs.noticeSearchResult().put(false);
        DiseaseSearchResultActivity_ screen = openResults(DiseaseSearchResultActivity_.intentFor(app).symptom("发热").get());
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        View guide = windows.get(windows.size() - 1);
        guide.findViewById(R.id.swipe_btn).performClick();
        assertTrue(prefs.noticeSearchResult().get());
        int shown = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews().size();
        // A requery afterwards must add no window, so the guide shows only once.
        tapTag(screen, screen.symptomNames.get(0), "发热;" + screen.symptomNames.get(0));
        assertEquals(shown, ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews().size());
    }

    static void tap(View view, float x, float y) {
        // A 50 ms press: down and up at the same point in view coordinates, then an idle so the
        // click is handled.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void bodyMapLeadsThroughPartAndChooserToSymptomResults() throws Exception {
        BodyActivity_ body = open(BodyActivity_.class, BodyActivity_.intent(app).get());
        // The two tabs bring up the back image, and the intent below carries sex 2.
        body.findViewById(R.id.tabSecond).performClick();
        body.findViewById(R.id.tabThird).performClick();
        TouchImageView back = (TouchImageView) body.findViewById(R.id.imageViewerBack);
        assertEquals(View.VISIBLE, back.getVisibility());
        // a tap on the back's chest band: the upper back
        float[] point = {0.5f * back.getDrawable().getIntrinsicWidth(), 0.3f * back.getDrawable().getIntrinsicHeight()};
        back.getImageMatrix().mapPoints(point);
        tap(back, point[0], point[1]);
        Intent next = shadowOf(body).getNextStartedActivity();
        assertEquals("背部", next.getStringExtra("partName"));
        assertEquals(2, next.getIntExtra("sex", 0));

        BodyPartActivity_ part = open(BodyPartActivity_.class, next);
        assertEquals("背部", text(part, R.id.ctvName));
        // Tapping the part name opens a list on the right, and its third row switches the part to
        // 胸部.
        part.findViewById(R.id.ctvName).performClick();
        clickRow((ListView) part.findViewById(R.id.lvRight), 2);
        assertEquals("胸部", text(part, R.id.ctvName));
        ExpandableListView symptoms = (ExpandableListView) part.findViewById(R.id.elvContent);
        assertEquals("咳嗽", part.adapter.getChildName(1, 0));
        // Group 1, child 0 is packed and turned into a flat list position, because expanded groups
        // shift the positions.
        symptoms.performItemClick(null, symptoms.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        next = shadowOf(part).getNextStartedActivity();
        assertEquals("咳嗽", next.getStringExtra("symptom"));
        assertEquals(2, ((QueryObject) next.getSerializableExtra("queryObject")).getSex());

        DiseaseChooseSymptomActivity_ chooser = open(DiseaseChooseSymptomActivity_.class, next);
        List<String> one = ranked("咳嗽", 2);
        waitFor(() -> names(chooser.results).equals(one));
        // One symptom leaves five and three leave three, which fits a limit of six.
        assertEquals("还可选择5个症状", text(chooser, R.id.countDown));
        List<String> two = ranked("咳嗽;发热", 2);
        // Hot tags are found by their tag, which is the symptom name.
        chooser.hotRoot.findViewWithTag("发热").performClick();
        waitFor(() -> names(chooser.results).equals(two));
        // typing finds symptoms to add
        List<String> three = ranked("咳嗽;发热;胸闷", 2);
        chooser.keyword.setText("胸");
        // Typing 胸 offers two symptoms. The first, 胸闷, is added after the two already chosen.
        waitFor(() -> chooser.searchAdapter.getCount() == 2);
        clickRow(chooser.searchList, 0);
        assertEquals(Arrays.asList("咳嗽", "发热", "胸闷"), chooser.chosenSymptoms);
        assertEquals("还可选择3个症状", text(chooser, R.id.countDown));
        waitFor(() -> names(chooser.results).equals(three));

        chooser.findViewById(R.id.btnSure).performClick();
        // Confirming opens the results with all three symptoms, ranked as the server ranks them
        // together.
        DiseaseSearchResultActivity_ results = openResults(shadowOf(chooser).getNextStartedActivity());
        assertEquals(Arrays.asList("咳嗽", "发热", "胸闷"), results.selectedSymptoms);
        waitFor(() -> names(results.results).equals(three));
    }

    static DiseaseListActivity_ openList(int department) {
        Intent intent = DiseaseListActivity_.intent(app()).title("呼吸内科")
                .diseaseId(department).get();
        return open(DiseaseListActivity_.class, intent);
    }

    @Test
    public void diseaseListPagesUntilAShortPageAndOpensRows() throws Exception {
        DiseaseListActivity_ screen = openList(1);
        assertEquals("呼吸内科", screen.getTitle().toString());
        // The first page holds 10 diseases.
        waitFor(() -> screen.adapter.getCount() == 10);
        // pulled up (from the list's end): the next page, which comes back short and ends the paging
        screen.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The listener is called directly instead of through a gesture; the mode tells it the pull
        // came from the end.
        new RefreshListener(screen).onPullUpToRefresh(screen.listView);
        waitFor(() -> screen.adapter.getCount() == 11);
        // The second page brings one disease, short of 10, so paging stops and pageIndex is still
        // 0.
        assertEquals(0, screen.pageIndex);
        new RefreshListener(screen).onPullUpToRefresh(screen.listView);
        // A further pull must load nothing: after 300 ms and an idle, the count is still 11.
        Thread.sleep(300);
        idle();
        assertEquals(0, screen.pageIndex);
        assertEquals(11, screen.adapter.getCount());

        ListView rows = screen.listView.getRefreshableView();
        // List position 1 holds adapter item 0, because one header row sits before the items.
        rows.performItemClick(null, 1, 1);
        Disease disease = (Disease) shadowOf(screen).getNextStartedActivity().getSerializableExtra("disease");
        assertEquals(screen.adapter.getItemAt(0).getDiseaseName(), disease.getDiseaseName());
        shadowOf(screen).clickMenuItem(R.id.menuSearch);
        assertEquals(DiseaseSearchActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkErrorShowsBlankViewWhoseTapReloads() throws Exception {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The active network is saved, then removed, so the load fails as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        DiseaseListActivity_ screen = openList(2);
        waitFor(() -> screen.listView.getRefreshableView().getEmptyView() != null);
        View blank = screen.listView.getRefreshableView().getEmptyView();
        assertEquals(View.VISIBLE, blank.getVisibility());
        assertEquals("网络不给力，请检查网络！", ((TextView) blank.findViewById(R.id.txtMessage)).getText().toString());

        // Restoring the network and tapping the blank view's action reloads: two rows arrive and
        // the blank view hides.
        shadowOf(network).setActiveNetworkInfo(online);
        blank.findViewById(R.id.btnAction).performClick();
        waitFor(() -> screen.adapter.getCount() == 2);
        assertEquals(View.GONE, blank.getVisibility());
    }
}
