/*
 * Drives the search, symptom, feature, banner and weather screens under Robolectric. Each test
 * builds a screen's intent through that screen's generated builder and opens it with the shared
 * open helper. It then types or taps, and checks the text on screen and the intent of the activity
 * started next. Work that finishes later is awaited by waitFor and waitForText, which step the
 * main looper forward until the wanted text is shown. find walks the view tree to locate that
 * text, and clickRow and clickItem turn a found row into an item click on its list.
 */
package velnotra.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.velnotra.health.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.client.model.Disease;
import com.velnotra.client.model.Hospital;
import com.velnotra.data.entity.ExamineItem;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.BodyActivity_;
import com.velnotra.health.DiseaseMainActivity_;
import com.velnotra.health.HospitalDetailActivity_;
import com.velnotra.health.R;
import com.velnotra.health.TestSupport;
import com.velnotra.health.UserRelativesListActivity_;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import velnotra.app.base.BaseApp_;
import velnotra.app.healtharchive.ui.HealthHelperActivity_;
import velnotra.app.main.ui.BannerWebView_;
import velnotra.app.main.ui.CommonSymptomsActivity_;
import velnotra.app.main.ui.FeaturesActivity_;
import velnotra.app.main.ui.FeaturesEditActivity_;
import velnotra.app.search.ui.HospitalSearchActivity_;
import velnotra.app.search.ui.SearchActivity_;
import velnotra.app.search.ui.SearchDiseaseWikiActivity_;
import velnotra.app.symptom.ui.ChooseIndexSymptomActivity_;
import velnotra.app.symptom.ui.ChooseSymptomActivity_;
import velnotra.app.symptom.ui.ChooseSymptomPopView;
import velnotra.app.user.ui.QueryRecordActivity_;
import velnotra.app.weather.ui.WeatherDetailsActivity_;
import velnotra.model.entity.CommItem;

/**
 * The other version's search, symptom, feature, banner and weather screens, started with the
 * intents their builders make, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainSearchScreensTest {
    /**
     * The TestSupport rule wraps every test, and the helpers imported statically from it are used
     * throughout.
     */
    @Rule
    public final TestSupport support = new TestSupport();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Marks a person as chosen, stamped with the current time, before each test. Screens opened
     * without a member show this person. The first QueryObject argument reads as months and the
     * last as sex: 360 shows as "男 30岁", 24 with sex 2 as "女 2岁", and 5 with sex 2 as "女 5个月".
     */
    @Before
    public void person() {
        personChosen(new QueryObject(360, 1L, null, 1), System.currentTimeMillis());
    }

    /** The shown view (a tag, a row) whose text is the given text, or null. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once
        // without a cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The decor view is read once, so the search covers the whole window, including popups added
     * inside it. After waiting, find runs again so the caller gets the view itself to tap.
     */
    private static View waitForText(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        waitFor(() -> {
            // rows and tags are laid out, and lists scrolled, on the frames this lets pass
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return find(root, text) != null;
        });
        return find(root, text);
    }

    /** A tap on this row of its list. */
    private static void clickRow(View row) {
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        clickItem(list, list.getPositionForView(row));
    }

    /**
     * performItemClick gets a null view and id 0, so the item listeners under test must work from
     * the position alone. The idle afterwards runs any posted work before the test reads the
     * started intent.
     */
    private static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(null, position, 0);
        idle();
    }

    /**
     * Hot words and matching suggestions appear for the prefilled word before the search button is
     * pressed. After the press, results come back under group headers, and tvTip counts them, here
     * 2.
     */
    @Test
    public void searchShowsHotWordsAndGroupedResultsAndKeepsHistory() {
        SearchActivity_ search = open(SearchActivity_.class, SearchActivity_.newIntentBuilder(app)
                .withMember(new QueryObject(24, 2L, null, 2)).withSearchWord("咳").withHideMemberPop(true).get());
        assertEquals("咳", text(search, R.id.etSearch));
        assertEquals("女 2岁", text(search, R.id.tvSexAndAge));
        waitForText(search, "咳痰");

        click(search.findViewById(R.id.btnSearch));
        waitForText(search, "症状");
        assertEquals("共 2 条", text(search, R.id.tvTip));
        clickRow(waitForText(search, "咳嗽"));
        Intent next = started(search, ChooseSymptomActivity_.class);
        // The tapped symptom travels on as a one-element multiSymptoms array, together with the
        // member passed in, whose sex is 2.
        assertArrayEquals(new String[]{"咳嗽"}, next.getStringArrayExtra("multiSymptoms"));
        assertEquals(2, ((QueryObject) next.getSerializableExtra("member")).getSex());

        // hospitals, departments, indexes and medicines stand in groups of their own; a hospital or index row opens its screen
        type(search, R.id.etSearch, "血液");
        click(search.findViewById(R.id.btnSearch));
        waitForText(search, "科室");
        waitForText(search, "血液科");
        type(search, R.id.etSearch, "血红");
        click(search.findViewById(R.id.btnSearch));
        waitForText(search, "化验指标");
        clickRow(waitForText(search, "血红蛋白"));
        started(search, ChooseIndexSymptomActivity_.class);
        type(search, R.id.etSearch, "萧山");
        click(search.findViewById(R.id.btnSearch));
        waitForText(search, "医院");
        clickRow(waitForText(search, "萧山人民医院"));
        assertEquals("萧山人民医院", ((Hospital) started(search, HospitalDetailActivity_.class)
                .getSerializableExtra("hospital")).getName());
        type(search, R.id.etSearch, "蒙脱石");
        click(search.findViewById(R.id.btnSearch));
        waitForText(search, "药品");
        waitForText(search, "思密达");

        ((EditText) search.findViewById(R.id.etSearch)).setText("");
        idle();
        assertNotNull(find(search.findViewById(R.id.rlHot), "头晕"));
        View history = search.findViewById(R.id.rlHistory);
        assertNotNull(find(history, "咳"));
        click(search.findViewById(R.id.tvClear));
        assertEquals(View.GONE, history.getVisibility());

        // With hideMemberPop set, the tap on tvSexAndAge is expected to start nothing itself. The
        // final null check shows that no screen beyond the body screen was started.
        click(search.findViewById(R.id.tvSexAndAge));
        click(search.findViewById(R.id.llBody));
        started(search, BodyActivity_.class);
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void searchWithNothingFoundOffersAnotherWord() {
        SearchActivity_ search = open(SearchActivity_.class, SearchActivity_.newIntentBuilder(app).get());
        ((EditText) search.findViewById(R.id.etSearch)).setText("无此病");
        waitFor(() -> search.findViewById(R.id.llThinkBlank).isShown());
        click(search.findViewById(R.id.llThinkBlank));
        waitFor(() -> search.findViewById(R.id.llBlank).isShown());
        assertEquals("无此病", text(search, R.id.etBlank));
    }

    @Test
    public void diseaseWikiListsDiseasesAndOpensOne() {
        SearchDiseaseWikiActivity_ wiki = open(SearchDiseaseWikiActivity_.class,
                SearchDiseaseWikiActivity_.newIntentBuilder(app).get());
        ((EditText) wiki.findViewById(R.id.etSearch)).setText("感冒");
        ListView list = (ListView) wiki.findViewById(R.id.lvContent);
        waitFor(() -> list.getAdapter().getCount() == 2);
        click(wiki.findViewById(R.id.btnSearch));
        waitForText(wiki, "“感冒”相关疾病 2 个");
        clickItem(list, 1);
        Intent detail = started(wiki, DiseaseMainActivity_.class);
        assertEquals(2, ((Disease) detail.getSerializableExtra("disease")).getDiseaseId());

        ((EditText) wiki.findViewById(R.id.etSearch)).setText("");
        idle();
        assertNotNull(find(wiki.findViewById(R.id.rlHistory), "感冒"));
        click(wiki.findViewById(R.id.tvClear));
        assertEquals(View.GONE, wiki.findViewById(R.id.rlHistory).getVisibility());
    }

    @Test
    public void hospitalSearchSuggestsPagesAndOpensTheHospital() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "list").commit();
        host.getSupportFragmentManager().executePendingTransactions();
        HospitalSearchActivity_ search = open(HospitalSearchActivity_.class,
                HospitalSearchActivity_.newFragmentIntentBuilder(fragment).get());
        ((EditText) search.findViewById(R.id.etSearch)).setText("西湖");
        ListView think = (ListView) search.findViewById(R.id.lvRefresh);
        waitFor(() -> think.getAdapter().getCount() == 1);
        // Picking the single suggestion runs the search for it, which finds one hospital.
        clickItem(think, 0);
        PullToRefreshListView results = (PullToRefreshListView) search.findViewById(R.id.lvContent);
        waitForText(search, "共找到 1 家医院");

        ((EditText) search.findViewById(R.id.etSearch)).setText("院");
        click(search.findViewById(R.id.btnSearch));
        // A broad word fills the first page with 10 hospitals. Calling the refresh listener, read
        // from the PullToRefresh view's private field, loads the next page and brings the count to
        // 11.
        waitForText(search, "共找到 10 家医院");
        // a finished pull up
        PullToRefreshBase.OnRefreshListener<ListView> pull = ReflectionHelpers.getField(results, "mOnRefreshListener");
        pull.onRefresh(results);
        waitForText(search, "共找到 11 家医院");
        // getHeaderViewsCount is the position of the first data row, because the list's header
        // rows come first.
        clickItem(results.getRefreshableView(), results.getRefreshableView().getHeaderViewsCount());
        Intent detail = started(search, HospitalDetailActivity_.class);
        assertTrue(((Hospital) detail.getSerializableExtra("hospital")).getName().contains("院"));
    }

    @Test
    public void commonSymptomsPageBySpecialtyAndStartTheCheck() {
        CommonSymptomsActivity_ screen = open(CommonSymptomsActivity_.class,
                CommonSymptomsActivity_.intent(app).setHideMemberPop(false).get());
        assertEquals("男 30岁", text(screen, R.id.tvAge));
        click(waitForText(screen, "流涕"));
        Intent next = started(screen, ChooseSymptomActivity_.class);
        assertArrayEquals(new String[]{"流涕"}, next.getStringArrayExtra("multiSymptoms"));

        click(screen.findViewById(R.id.tvAge));
        Intent choose = started(screen, UserRelativesListActivity_.class);
        // The new person is stored before the relatives list's result is delivered, so on that
        // result the screen rereads the chosen person and shows "女 5个月".
        personChosen(new QueryObject(5, 3L, null, 2), System.currentTimeMillis());
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, new Intent());
        assertEquals("女 5个月", text(screen, R.id.tvAge));
        click(screen.findViewById(R.id.tvBack));
        assertTrue(screen.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void featuresOpenTheirScreensAndTakeTheEditedHomeList() {
        FeaturesActivity_ screen = open(FeaturesActivity_.class, FeaturesActivity_.intent(app).get());
        AdapterView<?> home = (AdapterView<?>) screen.findViewById(R.id.gvContent);
        assertEquals(4, home.getAdapter().getCount());
        clickItem((AdapterView<?>) screen.findViewById(R.id.gvSystemTool), 0);
        started(screen, QueryRecordActivity_.class);
        login("13900000028", "小明");
        clickItem((AdapterView<?>) screen.findViewById(R.id.gvHealth), 0);
        Intent helper = started(screen, HealthHelperActivity_.class);
        assertTrue(helper.getBooleanExtra("isLogin", false));
        assertEquals(View.VISIBLE, open(HealthHelperActivity_.class, helper)
                .findViewById(R.id.rlHealth_Logined_Content).getVisibility());
        clickItem((AdapterView<?>) screen.findViewById(R.id.gvThirdTool), 0);
        Intent web = started(screen, BannerWebView_.class);
        assertEquals("https://daojia.jd.com/", web.getStringExtra("url"));

        // tvSetting starts the editor for a result, and the editor is opened with exactly that
        // intent so its result can be fed back.
        click(screen.findViewById(R.id.tvSetting));
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        FeaturesEditActivity_ editor = open(FeaturesEditActivity_.class, edit);
        AdapterView<?> drag = (AdapterView<?>) editor.findViewById(R.id.gvDrag);
        // The drag, the tap on the first home item and the two taps on the same third-party tool
        // leave four home items. The saved order is compared by name.
        drag(drag, drag.getChildAt(0), drag.getChildAt(2));
        clickItem(drag, 0);
        clickItem((AdapterView<?>) editor.findViewById(R.id.gvThirdTool), 1);
        clickItem((AdapterView<?>) editor.findViewById(R.id.gvThirdTool), 1);
        assertEquals(4, drag.getAdapter().getCount());
        click(editor.findViewById(R.id.tvSetting));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        List<CommItem> saved = (List<CommItem>) shadowOf(editor).getResultIntent().getSerializableExtra("homeFeatures");
        assertEquals(Arrays.asList("疾病百科", "症状自查", "常见症状", "阿里健康"), names(saved));

        // Handing the editor's result back replaces the home grid's items. The features screen
        // then sets a result of its own carrying the four features.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("阿里健康", ((CommItem) home.getAdapter().getItem(3)).getName());
        assertEquals(4, ((List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("homeFeatures")).size());
    }

    /** A long press on one item, then a move onto another and a release. */
    private static void drag(View grid, View from, View to) {
        long t = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN,
                from.getLeft() + from.getWidth() / 2f, from.getTop() + from.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        float x = to.getLeft() + to.getWidth() / 2f, y = to.getTop() + to.getHeight() / 2f;
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1200, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1300, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Keeps the order of the items, so the list compares with a fixed sequence of names.
     */
    private static List<String> names(List<CommItem> items) {
        List<String> names = new ArrayList<String>();
        for (CommItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void chooseSymptomsListsDiseasesAddsAndRemovesSymptomsAndSavesTheQuery() {
        // The stored query records are emptied first, so the later contains check sees only the
        // query this test saves.
        BaseApp_.getInstance().getAppPrefs().queryRecords().put("");
        QueryObject member = new QueryObject(360, 1L, "我", 1);
        ChooseSymptomActivity_ screen = open(ChooseSymptomActivity_.class, ChooseSymptomActivity_.builder(app)
                .withMember(member).withMultiSymptoms(new String[]{"发热"}).get());
        // The single starting symptom gives 6 possible diseases. Adding the tapped "咳嗽" widens
        // that to 10, and tvTip names both symptoms joined by "、".
        waitForText(screen, "可能的疾病 6 个");
        click(waitForText(screen, "咳嗽"));
        waitForText(screen, "可能的疾病 10 个");
        assertEquals("根据 发热、咳嗽 分析", text(screen, R.id.tvTip));

        // ctvChoose shows the chosen symptoms. Tapping one of them opens the pop in the view stub,
        // and the one-second idles let it appear and go away.
        click(screen.findViewById(R.id.ctvChoose));
        click(waitForText(screen, "发热"));
        View pop = screen.findViewById(R.id.viewstub);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the delete icon (24 px) ends two icon widths below a left-side anchor
        tap(pop, 12, 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());
        waitForText(screen, "根据 咳嗽 分析");

        // btnNext stores a query record containing the remaining symptom and hides flContent. The
        // share button then puts parameters on the Wechat platform.
        click(screen.findViewById(R.id.btnNext));
        assertTrue(BaseApp_.getInstance().getAppPrefs().queryRecords().get().contains("咳嗽"));
        assertEquals(View.GONE, screen.findViewById(R.id.flContent).getVisibility());
        click(screen.findViewById(R.id.ivShare));
        assertTrue(ShareSDK.getPlatform(Wechat.NAME).getSharedParams().size() > 0);

        ListView diseases = (ListView) screen.findViewById(R.id.lvDisease);
        clickItem(diseases, 0);
        started(screen, DiseaseMainActivity_.class);
    }

    /**
     * A press and a release at the same point, 10 ms apart, in the view's own coordinates. No idle
     * follows, so the caller advances the looper itself.
     */
    private static void tap(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void popMenuOfALeftSymptomNoLongerKeepsToTheRight() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(host);
        View left = new View(host);
        parent.addView(left, new RelativeLayout.LayoutParams(40, 40));
        View right = new View(host);
        RelativeLayout.LayoutParams atRight = new RelativeLayout.LayoutParams(40, 40);
        atRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parent.addView(right, atRight);
        ChooseSymptomPopView pop = new ChooseSymptomPopView(host);
        parent.addView(pop, new RelativeLayout.LayoutParams(-1, -1));
        host.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pop.setAnchorView(right);
        pop.setAnchorView(left);
        assertEquals(0, ((RelativeLayout.LayoutParams) pop.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
    }

    @Test
    public void indexSymptomsGoOnToTheSymptomCheckWithTheIndexes() {
        // One blood-sugar index goes in. The screen shows the default person, and a tapped symptom
        // goes on to the symptom check with the index list passed through unchanged.
        List<ExamineItem> indexes = new ArrayList<ExamineItem>();
        indexes.add(new ExamineItem(11, "空腹血糖", "3.9-6.1", "mmol/L"));
        ChooseIndexSymptomActivity_ screen = open(ChooseIndexSymptomActivity_.class,
                ChooseIndexSymptomActivity_.builder(app).withExamineIndexs(indexes).get());
        assertEquals("男 30岁", text(screen, R.id.tvSexAndAge));
        click(waitForText(screen, "多饮"));
        Intent next = started(screen, ChooseSymptomActivity_.class);
        assertArrayEquals(new String[]{"多饮"}, next.getStringArrayExtra("multiSymptoms"));
        assertEquals("空腹血糖", ((ExamineItem) ((List<?>) next.getSerializableExtra("examineIndexs")).get(0)).getName());
    }

    @Test
    public void bannerPageLoadsReloadsAndShares() {
        String url = "https://daojia.jd.com/";
        // setCanShared(true) makes the share button work. The second page, opened without it,
        // hides btnSetting.
        BannerWebView_ page = open(BannerWebView_.class, BannerWebView_.intent(app).setUrl(url).setTitle("京东到家")
                .setCanShared(true).get());
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("京东到家", page.getTitle());
        // The client's error callback is called directly. The screen swaps the WebView for
        // llBlank, and tapping llBlank swaps them back.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llBlank).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        click(page.findViewById(R.id.llBlank));
        assertEquals(View.GONE, page.findViewById(R.id.llBlank).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        // The share adds exactly one entry to the Wechat platform's shared parameters, counted
        // against the earlier size because earlier shares may remain.
        int shared = ShareSDK.getPlatform(Wechat.NAME).getSharedParams().size();
        click(page.findViewById(R.id.btnSetting));
        assertEquals(shared + 1, ShareSDK.getPlatform(Wechat.NAME).getSharedParams().size());

        BannerWebView_ plain = open(BannerWebView_.class, BannerWebView_.intent(app).setUrl(url).get());
        assertEquals(View.GONE, plain.findViewById(R.id.btnSetting).getVisibility());
    }

    @Test
    public void weatherShowsTheCitysDaysAndDiseasesAndTheNoNetworkView() {
        WeatherDetailsActivity_ screen = open(WeatherDetailsActivity_.class,
                WeatherDetailsActivity_.intentFor(app).withCityCode("101210101").get());
        waitForText(screen, "杭州");
        assertEquals("今天\n多云", text(screen, R.id.tvdayWeather1));
        assertEquals("多云 12~20℃", text(screen, R.id.tvDayTemperatureInfo1));
        // btTomorrow switches the line to tomorrow at 11~16℃. The second line derives its numbers
        // from both days: the spread 16 − 11 = 5, and the drop in the high 20 − 16 = 4.
        click(screen.findViewById(R.id.btTomorrow));
        assertEquals("小雨 11~16℃", text(screen, R.id.tvDayTemperatureInfo1));
        assertEquals("温差 5℃，降温 4℃", text(screen, R.id.tvDayTemperatureInfo2));
        waitForText(screen, "近期花粉较多，过敏体质者外出请戴口罩。");
        clickItem((AdapterView<?>) screen.findViewById(R.id.gvDiseaseInfo), 0);
        Disease disease = (Disease) started(screen, DiseaseMainActivity_.class).getSerializableExtra("disease");
        assertEquals("过敏性鼻炎", disease.getDiseaseName());
        assertEquals(10, disease.getDiseaseId());

        // With no active network the screen shows llNoNetwork but still fills in the city name.
        // The earlier network info is put back in finally, so a failing wait cannot leave later
        // tests offline.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            WeatherDetailsActivity_ offline = open(WeatherDetailsActivity_.class,
                    WeatherDetailsActivity_.intentFor(app).withCityCode("101210101").get());
            waitFor(() -> offline.findViewById(R.id.llNoNetwork).isShown());
            waitForText(offline, "杭州");
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
        }
    }
}
