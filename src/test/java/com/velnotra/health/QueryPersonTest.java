/*
 * Drives the query-person screens under Robolectric, starting each test from two persons stored as
 * JSON: a boy of 27 months and a woman of 360 months. The list tests open the list screen and act
 * on its rows, buttons or options menu. They read the result through returned(), which requires
 * the screen to finish with RESULT_OK and unpacks the "queryObject" extra. The editor test turns
 * the add screen's wheel pickers and checks that the stored JSON is left exactly as it was.
 */
package com.velnotra.health;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.client.UserPrefs;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.util.JsonUtil;
import com.velnotra.view.WheelPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The query persons: the list that picks one and the editor that adds one.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryPersonTest {
    private final UserPrefs prefs = new UserPrefs(app());
    /**
     * Arguments as the assertions read them: age in months, the time that getTimeInMillius
     * returns, a third value left null, and sex, where 1 shows as 男 and 2 as 女.
     */
    private final QueryObject boy = new QueryObject(27, 1000L, null, 1);
    /**
     * 30 * 12 = 360 months, which the list shows in whole years as 女 30岁.
     */
    private final QueryObject woman = new QueryObject(30 * 12, 2000L, null, 2);

    @Before
    public void storePersons() {
        // Runs before every test, so each test starts from the same two persons in this order: row
        // 0 is the boy and row 1 the woman.
        prefs.queryObjects().put(JsonUtil.toJson(Arrays.asList(boy, woman)));
    }

    private UserRelativesListActivity_ list() {
        return open(UserRelativesListActivity_.class, UserRelativesListActivity_.newIntentBuilder(app()).get());
    }

    /**
     * Shared check for every path that hands a person back: the screen must be finishing with
     * RESULT_OK, and the person comes from the "queryObject" extra.
     */
    private static QueryObject returned(Activity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return (QueryObject) shadowOf(screen).getResultIntent().getSerializableExtra("queryObject");
    }

    private static String rowText(ListView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.ageSexText)).getText().toString();
    }

    @Test
    public void listShowsPersonsAndTapReturnsOne() {
        UserRelativesListActivity_ list = list();
        ListView rows = (ListView) list.findViewById(R.id.lvContent);
        // 27 months splits into 2 years and 3 months, hence 2岁3个月.
        assertEquals("男 2岁3个月", rowText(rows, 0));
        assertEquals("女 30岁", rowText(rows, 1));
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals(2, returned(list).getSex());
        // Picking a row also stores that person as selected and stamps the time of the selection.
        // The 60000 ms window only allows for the time the test takes to run.
        assertEquals(2000L, JsonUtil.fromJson(prefs.selectedQueryObject().get(), QueryObject.class).getTimeInMillius());
        assertTrue(System.currentTimeMillis() - prefs.lastSelectedQueryObjectDate().get() < 60000);
    }

    @Test
    public void allPeopleReturnsNoSexNoAge() {
        UserRelativesListActivity_ list = list();
        list.findViewById(R.id.btnSearch).performClick();
        QueryObject all = returned(list);
        // -1 for both sex and age stands for everyone; the search screen labels such a person
        // 全部人群.
        assertEquals(-1, all.getSex());
        assertEquals(-1, all.getAgeMonth());
    }

    @Test
    public void addOpensEditorAndReturnsTheNewPerson() {
        UserRelativesListActivity_ list = list();
        list.findViewById(R.id.btnAdd).performClick();
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(QueryObjectActivity_.class.getName(), editor.getComponent().getClassName());
        QueryObject added = new QueryObject(5, 3000L, null, 2);
        // Feeds the editor's answer back as if it had finished. The list then forwards the new
        // person unchanged as its own result.
        shadowOf(list).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("queryObject", added));
        assertEquals(3000L, returned(list).getTimeInMillius());
    }

    @Test
    public void editMenuSwitchesOnDeleteThatRemovesThePerson() {
        // the woman was chosen today: deleting her also drops the choice
        prefs.selectedQueryObject().put(JsonUtil.toJson(woman));
        prefs.lastSelectedQueryObjectDate().put(System.currentTimeMillis());
        UserRelativesListActivity_ list = list();
        ListView rows = (ListView) list.findViewById(R.id.lvContent);
        // The arrow marks the row of the chosen person.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.arrowIcon).getVisibility());

        // The options item toggles edit mode. Its title turns to the complete string only after
        // the main looper has run.
        assertTrue(shadowOf(list).clickMenuItem(R.id.menuItem));
        idle();
        assertEquals(list.getString(R.string.complete), shadowOf(list).getOptionsMenu().findItem(R.id.menuItem).getTitle());
        ViewGroup row = (ViewGroup) rows.getChildAt(1);
        // The row's swipe menu is its last child, and that menu's first child is the delete
        // button.
        ViewGroup menu = (ViewGroup) row.getChildAt(row.getChildCount() - 1);
        assertTrue(menu.isShown());
        menu.getChildAt(0).performClick();
        idle();

        // After the delete, the adapter holds only the boy. The stored JSON no longer carries the
        // woman's time, 2000, and the selected person is emptied.
        assertEquals(1, rows.getCount());
        assertFalse(prefs.queryObjects().get().contains("\"timeInMillius\":2000"));
        assertEquals("", prefs.selectedQueryObject().get());
        // Leaving without a pick gives RESULT_CANCELED, even after an edit.
        list.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
    }

    @Test
    public void editorRefusesAPersonAlreadyStored() {
        QueryObjectActivity_ editor = open(QueryObjectActivity_.class, QueryObjectActivity_.intentBuilder(app()).get());
        // These wheel positions must give a person already stored: the editor shows its duplicate
        // message, stays open and leaves the stored JSON untouched.
        turn((WheelPicker) editor.findViewById(R.id.wpSex), 1);
        turn((WheelPicker) editor.findViewById(R.id.wpYear), 3);
        turn((WheelPicker) editor.findViewById(R.id.wpMonth), 2);
        click(editor, R.id.btnSure);
        assertTrue(shownTexts().contains("不能添加重复的查询对象"));
        assertFalse(editor.isFinishing());
        assertEquals(JsonUtil.toJson(Arrays.asList(boy, woman)), prefs.queryObjects().get());
    }
}
