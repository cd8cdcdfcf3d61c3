/*
 * Checks the home tab of MainActivity_: the tip text and hot-symptom tags loaded from the server,
 * the retry after a failed load, the two search modes, and whether a tap on the search box or a
 * tag asks for a query person first. home() returns only once the tip text is non-empty, so tests
 * that use it start from a loaded tab. personChosen stores a person with the time it was chosen. A
 * time from today lets taps go straight on; an older time routes them through the relatives list
 * or the person editor. Started activities are read from the shadow in order, and results are fed
 * back with receiveResult.
 */
package com.velnotra.health;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotra.client.UserPrefs;
import com.velnotra.data.ServerConfig;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.view.WheelPicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab: warm tip, hot symptoms, search modes and the query person asked before a search.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Rule
    public final TestSupport support = new TestSupport();
    /**
     * Built over the same application as the screens, so what the person editor saves can be read
     * through queryObjects.
     */
    private final UserPrefs prefs = new UserPrefs(app());

    /** The main screen, its home tab loaded. */
    static MainActivity_ home() throws InterruptedException {
        // launch() supplies the start intent. A non-empty tip text is taken as the sign that the
        // tab's load finished.
        MainActivity_ main = open(MainActivity_.class, launch());
        waitFor(() -> ((TextView) main.findViewById(R.id.description_text)).length() > 0);
        return main;
    }

    /**
     * Returns the first hot tag, the one whose text the tests expect to be the fever symptom.
     */
    static View firstTag(Activity main) {
        ViewGroup tags = (ViewGroup) main.findViewById(R.id.tagLayout);
        return tags.getChildAt(0);
    }

    @Test
    public void homeShowsAreaTipAndHotSymptomPages() throws Exception {
        MainActivity_ main = home();
        // the stand-in's area lookup answers 101210101 for this machine
        assertEquals("近期花粉较多，过敏体质者外出请戴口罩。",
                ((TextView) main.findViewById(R.id.description_text)).getText().toString());
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // The tags are read only after findViewById finds their layout.
        waitFor(() -> main.findViewById(R.id.tagLayout) != null);
        assertEquals(1, pager.getAdapter().getCount());
        ViewGroup tags = (ViewGroup) main.findViewById(R.id.tagLayout);
        // A single pager page holds all eight tags, and the page indicator is still shown.
        assertEquals(8, tags.getChildCount());
        assertEquals("发热", ((TextView) tags.getChildAt(0)).getText().toString());
        assertTrue(main.findViewById(R.id.indicator).isShown());
        // every hot tag is a symptom whose results list diseases
        personChosen(new QueryObject(-1, 2L, null, 2), System.currentTimeMillis());
        for (int i = 0; i < tags.getChildCount(); i++) {
            tags.getChildAt(i).performClick();
            SearchTest.openResults(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void serverDownShowsErrorViewAndTapLoadsAgain() throws Exception {
        // The API URL first points where the load fails, and is put back before the tap on the
        // empty text, which is also the retry target.
        System.setProperty(ServerConfig.API_URL_PROPERTY, "http://127.0.0.1:9/");
        MainActivity_ main = open(MainActivity_.class, launch());
        TextView empty = (TextView) main.findViewById(R.id.subtitle_text);
        waitFor(empty::isShown);
        assertEquals("产品火热计算分析中，请稍等...", empty.getText().toString());

        System.setProperty(ServerConfig.API_URL_PROPERTY, support.server.baseUrl());
        empty.performClick();
        waitFor(() -> main.findViewById(R.id.tagLayout) != null);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void areaIdFallsBackWhenLookupAnswersNone() throws Exception {
        // System properties are process-wide, so the finally block restores the area URL; later
        // tests would otherwise keep the lookup that answers none. The tip is the same as for a
        // found area.
        System.setProperty(ServerConfig.AREA_URL_PROPERTY, support.server.baseUrl() + "nothing");
        try {
            assertEquals("近期花粉较多，过敏体质者外出请戴口罩。",
                    ((TextView) home().findViewById(R.id.description_text)).getText().toString());
        } finally {
            System.setProperty(ServerConfig.AREA_URL_PROPERTY, support.server.baseUrl() + "g");
        }
    }

    @Test
    public void tabsSwitchSearchModeAndSearchGetsIt() throws Exception {
        MainActivity_ main = home();
        // The age is 30 years, given in months, and the sex is 2.
        QueryObject person = new QueryObject(30 * 12, 1L, null, 2);
        personChosen(person, System.currentTimeMillis());
        TextView hint = (TextView) main.findViewById(R.id.title_text);
        ImageView icon = (ImageView) main.findViewById(R.id.logo_image);

        // action_button switches to the second search mode, changing the hint and the icon.
        // more_button switches back to the first.
        main.findViewById(R.id.action_button).performClick();
        assertEquals(main.getString(R.string.search_hint_tab_two), hint.getText().toString());
        assertEquals(R.drawable.iconfont_weibiao_collect, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // a person chosen today: the search opens at once, in the chosen mode
        main.findViewById(R.id.retry_container).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(DiseaseSearchActivity_.class.getName(), search.getComponent().getClassName());
        // The search receives the mode as searchType 2 and the person as the queryObject extra.
        assertEquals(2, search.getIntExtra("searchType", 0));
        assertEquals(2, ((QueryObject) search.getSerializableExtra("queryObject")).getSex());

        main.findViewById(R.id.more_button).performClick();
        assertEquals(main.getString(R.string.search_hint_tab_one), hint.getText().toString());
        assertEquals(R.drawable.iconfont2, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchWithoutPersonOpensEditorThenSearch() throws Exception {
        MainActivity_ main = home();
        main.findViewById(R.id.retry_container).performClick();
        Intent editorIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(QueryObjectActivity_.class.getName(), editorIntent.getComponent().getClassName());

        QueryObjectActivity_ editor = open(QueryObjectActivity_.class, editorIntent);
        // The expected age of 2 * 12 + 3 = 27 months and sex 1 follow from these wheel turns.
        turn((WheelPicker) editor.findViewById(R.id.wpSex), 1);
        turn((WheelPicker) editor.findViewById(R.id.wpYear), 3);
        turn((WheelPicker) editor.findViewById(R.id.wpMonth), 2);
        editor.findViewById(R.id.btnSure).performClick();
        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        QueryObject person = (QueryObject) result.getSerializableExtra("queryObject");
        assertEquals(1, person.getSex());
        assertEquals(2 * 12 + 3, person.getAgeMonth());
        // The person is also saved as JSON in prefs, and is checked there through its ageMonth
        // field.
        assertTrue(prefs.queryObjects().get().contains("\"ageMonth\":27"));

        // Feeding the editor's result back to main starts the search with that person.
        shadowOf(main).receiveResult(editorIntent, Activity.RESULT_OK, result);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(DiseaseSearchActivity_.class.getName(), search.getComponent().getClassName());
        assertEquals(27, ((QueryObject) search.getSerializableExtra("queryObject")).getAgeMonth());
        // stored as the chosen person: the next tap goes straight on
        main.findViewById(R.id.retry_container).performClick();
        assertEquals(DiseaseSearchActivity_.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tagWithPersonOfAnotherDayAsksListThenShowsSymptomResults() throws Exception {
        MainActivity_ main = home();
        waitFor(() -> main.findViewById(R.id.tagLayout) != null);
        // The person was chosen a day (86,400,000 ms) earlier, so the tag tap opens the relatives
        // list instead of the results.
        personChosen(new QueryObject(40, 1L, null, 1), System.currentTimeMillis() - 86400000L);
        firstTag(main).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(UserRelativesListActivity_.class.getName(), list.getComponent().getClassName());

        QueryObject chosen = new QueryObject(-1, 2L, null, 2);
        // A person returned from the list continues to the tag's results, carrying the symptom and
        // that person.
        shadowOf(main).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("queryObject", chosen));
        Intent results = shadowOf(main).getNextStartedActivity();
        assertEquals(DiseaseSearchResultActivity_.class.getName(), results.getComponent().getClassName());
        assertEquals("发热", results.getStringExtra("symptom"));
        assertEquals(2, ((QueryObject) results.getSerializableExtra("queryObject")).getSex());

        // a person chosen today: straight to the symptom's results
        personChosen(chosen, System.currentTimeMillis());
        firstTag(main).performClick();
        results = shadowOf(main).getNextStartedActivity();
        assertEquals(DiseaseSearchResultActivity_.class.getName(), results.getComponent().getClassName());
        assertEquals("发热", results.getStringExtra("symptom"));
        // a search-box tap later is no longer about that symptom
        personChosen(chosen, 0L);
        main.findViewById(R.id.retry_container).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("queryObject", chosen));
        assertEquals(DiseaseSearchActivity_.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
