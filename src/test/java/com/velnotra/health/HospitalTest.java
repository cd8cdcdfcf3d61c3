/*
 * Checks the hospital screens through Robolectric with the device location fixed for the whole
 * class. It covers the around tab's paging and filters, its network-error retry, the department
 * screen's tabs, hospital detail with dialling and navigation, the comment screen's scores and
 * paging, and publishing a review. Static helpers read rows through each list's adapter, fire the
 * pull-to-refresh callback directly and poll for row counts, since every page arrives
 * asynchronously. Counts follow the server's data: eleven hospitals around the user, four of them
 * with 血液科, and pages of ten rows.
 */
package com.velnotra.health;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Hospital;
import com.velnotra.util.JsonUtil;
import com.velnotra.view.FlowLayout;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The around tab's hospital list, the hospitals of a department, hospital detail, comments and
 * reviews, with the user at the first hospital of the stand-in's data (Hangzhou).
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalTest {
    @Rule
    public final TestSupport support = new TestSupport();

    @BeforeClass
    public static void locate() {
        // Fixed for the whole class before any screen asks for a location. The pair equals
        // hospital 1's latitude and longitude in the detail test below.
        System.setProperty("baidu.location", "30.259,120.205");
    }

    @AfterClass
    public static void clearLocation() {
        // Cleared after the class so other test classes get no fixed location.
        System.clearProperty("baidu.location");
    }

    /** The texts of the list's rows as the user sees them, the view with the given id of each. */
    static List<String> rows(ListView list, int id) {
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null) {
                // A fresh row is built for every item with no recycled view, so rows scrolled off
                // screen count too. Null items are skipped.
                View row = adapter.getView(i, null, list);
                texts.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }

    /** A finished pull gesture: down reloads, up asks for the next page. */
    @SuppressWarnings("unchecked")
    static void pull(PullToRefreshListView list, boolean up) throws Exception {
        // Calls the list's registered OnRefreshListener2 straight from its private field, with no
        // gesture or animation. The screen must have set that listener, or the field is null.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(list);
        if (up) {
            listener.onPullUpToRefresh(list);
        } else {
            listener.onPullDownToRefresh(list);
        }
    }

    static void waitRows(ListView list, int id, int count) throws InterruptedException {
        // Polls until the count is exactly right, so a page that is still loading is not counted
        // early.
        waitFor(() -> rows(list, id).size() == count);
    }

    static PopupWindow popup() {
        // The popup most recently shown anywhere in the app, as tracked by Robolectric.
        return shadowOf(app()).getLatestPopupWindow();
    }

    static Hospital hospital(String json) {
        // Builds the hospital that the screens receive from JSON, in the form the server sends it.
        return JsonUtil.fromJson(json, Hospital.class);
    }

    private static ListView aroundList(MainActivity_ main) throws InterruptedException {
        click(main, R.id.rbAround);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lvRefresh)).getRefreshableView();
        // Ten rows is one full first page.
        waitRows(list, R.id.name, 10);
        return list;
    }

    @Test
    public void aroundTabPagesHospitalsNearTheUser() throws Exception {
        MainActivity_ main = open(MainActivity_.class, launch());
        ListView list = aroundList(main);
        PullToRefreshListView refresh = (PullToRefreshListView) main.findViewById(R.id.lvRefresh);

        // The stand-in has 11 hospitals in the user's city, Hangzhou.
        pull(refresh, true);
        waitRows(list, R.id.name, 11);
        // The last page was short: nothing more is asked for.
        pull(refresh, true);
        waitFor(() -> shown("暂时没有内容了"));
        assertEquals(11, rows(list, R.id.name).size());
        // Pulling down shows page 1 again instead of adding it to the rows.
        pull(refresh, false);
        waitRows(list, R.id.name, 10);
        // Ten distinct names after the reload mean no row was kept from the earlier pages.
        assertEquals(10, new HashSet<>(rows(list, R.id.name)).size());

        // A row's detail opens the hospital's page.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.detail).performClick();
        Intent detail = started(main, HospitalDetailActivity_.class);
        // The detail screen receives the row's hospital as a serializable extra.
        assertEquals(rows(list, R.id.name).get(0), ((Hospital) detail.getSerializableExtra("hospital")).getName());
    }

    @Test
    public void departmentAndSortFiltersReloadPageOne() throws Exception {
        MainActivity_ main = main();
        ListView list = aroundList(main);

        main.findViewById(R.id.llFind).performClick();
        FlowLayout chips = (FlowLayout) popup().getContentView().findViewById(R.id.clinic_layout);
        // The first chip reads as all departments until one is chosen, then shows that department.
        assertEquals("全部科室", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_clinic_name)).getText().toString());
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = (TextView) chips.getChildAt(i).findViewById(R.id.tv_clinic_name);
            if ("血液科".equals(chip.getText().toString())) {
                chip.performClick();
                break;
            }
        }
        // Hospitals 1, 4, 8 and 11 have the department.
        waitRows(list, R.id.name, 4);
        assertEquals("血液科", ((TextView) main.findViewById(R.id.tvFind)).getText().toString());
        // After the choice, the first chip shows the chosen department as well.
        assertEquals("血液科", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_clinic_name)).getText().toString());

        main.findViewById(R.id.llSort).performClick();
        ListView sorts = (ListView) popup().getContentView().findViewById(R.id.lvContentSort);
        // Position 2 of the sort list is the level 一级医院. No hospital matches it, so the list
        // empties and a toast explains why.
        sorts.performItemClick(null, 2, 2);
        waitFor(() -> shown("暂无该等级医院"));
        assertEquals(0, rows(list, R.id.name).size());
        assertEquals("一级医院", ((TextView) main.findViewById(R.id.tvSort)).getText().toString());

        main.findViewById(R.id.llSort).performClick();
        // Switching the popup to distance and choosing item 0 brings back the department's four
        // hospitals. Hospital 1 comes first because it stands at the fixed location.
        popup().getContentView().findViewById(R.id.tv_filter_distance).performClick();
        sorts.performItemClick(null, 0, 0);
        waitRows(list, R.id.name, 4);
        assertEquals("城东人民医院", rows(list, R.id.name).get(0));
    }

    @Test
    public void networkErrorShowsTheLocateButtonThatLoadsAgain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is off before the tab opens, so its first load fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity_ main = main();
        click(main, R.id.rbAround);
        // The failed load hides the list and shows the error text and the locate icon.
        waitFor(() -> main.findViewById(R.id.lvRefresh).getVisibility() == View.GONE);
        assertTrue(shownTexts().contains("网络异常，内容加载失败！"));
        View locate = main.findViewById(R.id.ivIcon);
        assertEquals(View.VISIBLE, locate.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, the locate icon loads page one and hides itself.
        locate.performClick();
        waitRows(((PullToRefreshListView) main.findViewById(R.id.lvRefresh)).getRefreshableView(), R.id.name, 10);
        assertEquals(View.GONE, locate.getVisibility());
    }

    @Test
    public void departmentScreenListsItsHospitalsBesideTheMapTabs() throws Exception {
        // Two departments are passed. The screen filters by the first one and shows its four
        // hospitals, as the around tab did.
        Intent intent = FindHospitalByClinicActivity_.intentFor(app())
                .setClinicArray(new String[]{"血液科", "消化内科"}).get();
        FindHospitalByClinicActivity_ screen = open(FindHospitalByClinicActivity_.class, intent);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lvRefresh)).getRefreshableView();
        waitRows(list, R.id.name, 4);
        assertEquals("血液科", ((TextView) screen.findViewById(R.id.tvFind)).getText().toString());

        click(screen, R.id.rbMedicalShop);
        // The pharmacy tab hides the hospital fragment and shows the pharmacy one.
        assertTrue(screen.clinicFragment.isHidden());
        assertFalse(screen.drugStoreFragment.isHidden());
        // The back icon closes the screen.
        screen.findViewById(R.id.ivLeft).performClick();
        assertTrue(screen.isFinishing());

        // Started on the pharmacy tab, the hospital tab then shows the list alone.
        intent.putExtra("firstShowMedicalShop", true);
        screen = open(FindHospitalByClinicActivity_.class, intent);
        click(screen, R.id.rbHospital);
        assertTrue(screen.drugStoreFragment.isHidden());
        assertFalse(screen.clinicFragment.isHidden());
    }

    @Test
    public void detailShowsTheHospitalAndItsComments() throws Exception {
        // The tel field holds two numbers split by a semicolon.
        Hospital h = hospital("{\"hospitalId\":1,\"name\":\"城东人民医院\",\"level\":\"三级医院\",\"latitude\":30.259,"
                + "\"longitude\":120.205,\"tel\":\"0571-81230001;0571-81230099\",\"hosptDepartList\":[\"呼吸内科\",\"血液科\"]}");
        Intent intent = HospitalDetailActivity_.intentFor(app()).withHospital(h).get();
        HospitalDetailActivity_ detail = open(HospitalDetailActivity_.class, intent);
        ListView list = detail.listView.getRefreshableView();
        waitRows(list, R.id.subtitle, 10);
        assertEquals("医院详情", detail.getTitle().toString());
        assertTrue(shownTexts().containsAll(Arrays.asList("医院等级:三级医院", "城东人民医院", "呼吸内科", "血液科")));
        assertTrue(((RatingBar) detail.findViewById(R.id.rb_zlxg)).getRating() > 0);

        // Two numbers: a sheet offers both, the chosen one is dialled.
        click(detail, R.id.tvTel);
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<Button> buttons = new ArrayList<>();
        // The sheet's buttons are gathered in layout order, so index 1 is the second number.
        collectButtons(sheet.getWindow().getDecorView(), buttons);
        assertEquals("0571-81230099", buttons.get(1).getText().toString());
        buttons.get(1).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The chosen number is dialled directly with ACTION_CALL.
        assertEquals("tel:0571-81230099", call.getDataString());

        click(detail, R.id.tvNavi);
        // Navigation opens the route screen with the hospital's latitude as its end point.
        assertEquals(30.259, started(detail, DirectRouteActivity_.class).getDoubleExtra("endLat", 0), 1e-9);
        // Logged out, reviewing asks for login first.
        click(detail, R.id.tvRate);
        assertEquals(101, shadowOf(detail).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void commentScreenShowsScoresAndPagesCommentsWithoutRepeats() throws Exception {
        // The comment screen is opened directly, with the hospital as an extra.
        Intent intent = new Intent(app(), HospitalDetailActivity1_.class)
                .putExtra("hospital", hospital("{\"hospitalId\":1,\"name\":\"城东人民医院\",\"level\":\"三级医院\",\"hosptDepartList\":[\"呼吸内科\"]}"));
        HospitalDetailActivity1_ screen = open(HospitalDetailActivity1_.class, intent);
        // The first page is asked for 200 ms after the screen is set up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The score header's rating stays at 0 until the first page's reply fills it in.
        waitFor(() -> ((RatingBar) shownView(screen.commentList, R.id.simple_rating)).getRating() > 0);
        // The average of 治疗效果 over the 11 comments: 44 of 50.
        assertEquals(4.4f, ((RatingBar) shownView(screen.commentList, R.id.simple_rating)).getRating(), 0.01f);
        assertEquals("城东人民医院", screen.getTitle().toString());
        // The header also carries the level, the departments and the score heading.
        assertTrue(shownTexts().containsAll(Arrays.asList("三级医院", "擅长科室", "用户打分", "呼吸内科")));

        // Scrolled down to the comments.
        screen.commentList.setSelection(screen.commentList.getCount() - 1);
        idle();
        // The comment list exists only once the comments are reached, so the test polls for it.
        waitFor(() -> screen.refreshList != null);
        ListView list = screen.refreshList.getRefreshableView();
        assertEquals(10, rows(list, R.id.subtitle).size());
        pull(screen.refreshList, true);
        // One comment is left for the second page.
        waitRows(list, R.id.subtitle, 11);
        pull(screen.refreshList, false);
        waitRows(list, R.id.subtitle, 10);
        // Pulling down reloads page one in place, giving ten distinct rows rather than eleven.
        assertEquals(10, new HashSet<>(rows(list, R.id.subtitle)).size());
    }

    @Test
    public void reviewIsStoredAnonymouslyAndShownFirst() throws Exception {
        login("13900000081", "王明");
        // With the one given, 20 comments: two full pages.
        for (int i = 1; i < 20; i++) {
            String text = "评价" + i;
            // Each comment is posted through ApiClient by the logged-in user, with 40 for all
            // three scores.
            call(handler -> ApiClient.getInstance(app()).insertComment(2, text, "呼吸内科", 40, 40, 40, true, handler));
        }
        Hospital h = hospital("{\"hospitalId\":2,\"name\":\"西湖中心医院\",\"level\":\"三级医院\",\"tel\":\"0571-81230002\","
                + "\"hosptDepartList\":[\"呼吸内科\",\"心血管内科\"]}");
        Intent intent = HospitalDetailActivity_.intentFor(app()).withHospital(h).get();
        HospitalDetailActivity_ detail = open(HospitalDetailActivity_.class, intent);
        ListView comments = detail.listView.getRefreshableView();
        waitRows(comments, R.id.subtitle, 10);
        pull(detail.listView, true);
        // Pulling up fetches the second full page.
        waitRows(comments, R.id.subtitle, 20);
        click(detail, R.id.tvRate);
        // Because the user is logged in, reviewing opens the evaluate screen for result instead of
        // the login screen.
        Intent evaluate = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(HospitalEvluateActivity_.class.getName(), evaluate.getComponent().getClassName());

        // Leaving before publishing asks first; giving up closes the screen.
        HospitalEvluateActivity_ review = open(HospitalEvluateActivity_.class, evaluate);
        review.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的就诊(科室、评分、评价)未填写，需要填写完", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(review.isFinishing());

        review = open(HospitalEvluateActivity_.class, evaluate);
        for (int id : new int[]{R.id.rb_zlxg, R.id.rb_ddsj, R.id.rb_fwtd}) {
            ((RatingBar) review.findViewById(id)).setRating(5);
        }
        // Once all three ratings are set, 600 ms of main-looper time lets the flipper move on to
        // the text page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewFlipper pages = (ViewFlipper) review.findViewById(R.id.viewFlipper);
        assertEquals(1, pages.getDisplayedChild());
        EditText text = (EditText) review.findViewById(R.id.edittext_default);
        text.setText("专家很仔细");
        // Pressing Enter in the text moves on to the department page.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(2, pages.getDisplayedChild());
        FlowLayout departments = (FlowLayout) review.findViewById(R.id.flowLayout);
        // Child 1 is the second department in the hospital's list, 心血管内科.
        departments.getChildAt(1).performClick();
        assertEquals("心血管内科", ((TextView) review.findViewById(R.id.ctvChoose)).getText().toString());
        ((CheckBox) review.findViewById(R.id.checkbox)).setChecked(true);
        // The checked box makes the review anonymous, so it is stored under the anonymous user
        // name.
        review.findViewById(R.id.tvPublish).performClick();
        waitFor(review::isFinishing);

        // The review is the last comment the server holds for hospital 2.
        JsonObject stored = support.server.commentsOf(2).get(support.server.commentsOf(2).size() - 1);
        assertEquals("专家很仔细", stored.get("commentDesc").getAsString());
        assertEquals("匿名用户", stored.get("userName").getAsString());
        assertEquals("心血管内科", stored.get("departName").getAsString());
        // A full five-star rating is stored as 50, the same scale as the comment screen's 44 of
        // 50.
        assertEquals(50, stored.get("effective").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        // Hands the review's result back to the detail screen, which puts the new comment at the
        // top.
        shadowOf(detail).receiveResult(evaluate, Activity.RESULT_OK, shadowOf(review).getResultIntent());
        assertEquals("专家很仔细", rows(comments, R.id.subtitle).get(0));
        // The next page follows on from the rows shown.
        pull(detail.listView, true);
        waitRows(comments, R.id.subtitle, 21);
        // Twenty-one distinct texts show that the new review did not shift the next page into
        // repeating a row already shown.
        assertEquals(21, new HashSet<>(rows(comments, R.id.subtitle)).size());
    }

    /** The view with the id that is on screen (list rows share a layout and hide its parts). */
    static View shownView(View view, int id) {
        // Searches depth first, and isShown also requires every ancestor to be visible. Returns
        // null when no shown view has the id.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownView(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectButtons(View view, List<Button> buttons) {
        // Searches depth first, so buttons come out in layout order.
        if (view instanceof Button) {
            buttons.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
    }
}
