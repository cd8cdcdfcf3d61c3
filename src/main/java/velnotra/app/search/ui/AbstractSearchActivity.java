/*
 * Searches hospitals by name entirely on the client. Hospital pages are fetched from the server in
 * order and kept in loaded, and both the suggestions and the results are substring matches against
 * that list. Suggestions use only what is already loaded, and fetch the first page when nothing
 * has been loaded yet. A search scans loaded from the scanned cursor and adds matches until
 * PAGE_SIZE have been added in this round, fetching more server pages when it runs out. A pull-up
 * repeats the round from where the cursor stopped. Only one page request runs at a time, and
 * afterLoad decides what resumes when it returns.
 */
package velnotra.app.search.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Hospital;
import com.velnotra.client.model.Result;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.HospitalDetailActivity_;
import com.velnotra.health.R;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.JsonUtil;
import com.velnotra.view.ClearEditText;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import velnotra.model.UserInfoPrefs;

/**
 * 按名称搜索医院：输入时从已载入的医院中列出名称联想，搜索结果每次显示 PAGE_SIZE 家，上拉显示更多。
 * 医院列表按页向服务器取，需要时再取下一页
 */
public class AbstractSearchActivity extends BaseActivity {

    /**
     * Used both as the number of matches added per round and as the server page size when deciding
     * whether the last page has been reached.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Maximum number of suggestion names listed.
     */
    private static final int THINK_SIZE = 10;

    UserInfoPrefs presenter;
    LinearLayout blankLayout;
    PullToRefreshListView contentListView;
    ClearEditText searchEditText;
    TextView searchButton;
    TextView flagText;
    LinearLayout noNetworkLayout;
    ListView refreshListView;
    LinearLayout thinkBlankLayout;

    /** 已从服务器取到的医院 */
    private final List<Hospital> loaded = new ArrayList<Hospital>();
    /**
     * Number of server pages received, counting empty or unparseable ones; the next request asks
     * for loadedPages + 1.
     */
    private int loadedPages;
    /**
     * Set once a page comes back short or unparseable; no page is requested after that.
     */
    private boolean allLoaded;
    private boolean loading;
    /**
     * Only the latest continuation is kept, so a newer request replaces what an in-flight load
     * will run.
     */
    private Runnable afterLoad;
    private final List<String> thinkNames = new ArrayList<String>();
    private ArrayAdapter<String> thinkAdapter;
    /**
     * Kept parallel to resultAdapter: row i shows the name of results.get(i), which
     * onContentItemClick relies on.
     */
    private final List<Hospital> results = new ArrayList<Hospital>();
    private ArrayAdapter<String> resultAdapter;
    private String keyword = "";
    /** loaded 中下一个要比较的位置 */
    private int scanned;
    /** 这次上拉（或搜索）已加入的条数 */
    private int added;

    void initData() {
        thinkAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, thinkNames);
        refreshListView.setAdapter(thinkAdapter);
        resultAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        contentListView.setAdapter(resultAdapter);
        // Pull-up stays disabled until showResults finds that more can be shown.
        contentListView.setMode(PullToRefreshBase.Mode.DISABLED);
        contentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up starts a new round of up to PAGE_SIZE matches from the current cursor,
                // keeping the earlier results.
                fillResults();
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                think();
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
    }

    /**
     * 没有联想结果时直接搜索
     */
    void onThinkBlankClick() {
        search();
    }

    void search() {
        // The keyword is fixed here, and later pull-up rounds keep matching against it even if the
        // box text changes.
        keyword = searchEditText.getText().toString().trim();
        if (keyword.length() == 0) {
            showToast("请输入医院名称");
            return;
        }
        if (!checkNetwork()) {
            return;
        }
        hideKeyboard();
        refreshListView.setVisibility(View.GONE);
        thinkBlankLayout.setVisibility(View.GONE);
        blankLayout.setVisibility(View.GONE);
        contentListView.setVisibility(View.VISIBLE);
        // A new search resets the cursor to the start of loaded but keeps the loaded pages, so no
        // request is sent unless matches run short.
        results.clear();
        resultAdapter.clear();
        scanned = 0;
        showLoadingDialog(null);
        fillResults();
    }

    void openSettings() {
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    void onContentItemClick(int position) {
        // The pull-to-refresh list can add header views, so the position is shifted by their count
        // before indexing results; clicks on headers are ignored.
        int index = position - contentListView.getRefreshableView().getHeaderViewsCount();
        if (index >= 0 && index < results.size()) {
            HospitalDetailActivity_.intentFor(this).withHospital(results.get(index)).start();
        }
    }

    void onRefreshItemClick(int position) {
        // Setting the text fires the watcher, and think() shows the suggestion list; search() must
        // run after it so its visibility settings win.
        searchEditText.setText(thinkNames.get(position));
        searchEditText.setSelection(thinkNames.get(position).length());
        search();
    }

    private boolean checkNetwork() {
        boolean connected = CommonUtil.isNetworkConnected(this);
        noNetworkLayout.setVisibility(connected ? View.GONE : View.VISIBLE);
        return connected;
    }

    /**
     * 名称含输入内容的医院作联想；还没有载入医院时先取第一页
     */
    private void think() {
        String text = searchEditText.getText().toString().trim();
        thinkNames.clear();
        thinkBlankLayout.setVisibility(View.GONE);
        if (text.length() == 0) {
            thinkAdapter.notifyDataSetChanged();
            refreshListView.setVisibility(View.GONE);
            return;
        }
        // This branch runs only before the first page arrives. The continuation reruns think(),
        // which reads whatever text is in the box by then.
        if (loadedPages == 0 && !allLoaded) {
            if (checkNetwork()) {
                loadNextPage(new Runnable() {
                    @Override
                    public void run() {
                        think();
                    }
                });
            }
            return;
        }
        for (Hospital hospital : loaded) {
            // After THINK_SIZE names the loop keeps scanning but adds nothing more. Names appear
            // in load order, and two hospitals with the same name both appear.
            if (hospital.getName() != null && hospital.getName().contains(text) && thinkNames.size() < THINK_SIZE) {
                thinkNames.add(hospital.getName());
            }
        }
        thinkAdapter.notifyDataSetChanged();
        contentListView.setVisibility(View.GONE);
        refreshListView.setVisibility(View.VISIBLE);
        thinkBlankLayout.setVisibility(thinkNames.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 再加入最多 PAGE_SIZE 家名称含关键字的医院，已载入的不够时再向服务器取下一页
     */
    private void fillResults() {
        added = 0;
        continueFill();
    }

    private void continueFill() {
        // Example: if loaded holds 10 hospitals with 4 matches, the loop ends with added at 4 and
        // scanned at 10. The next page is then fetched, and continueFill resumes from index 10
        // until 10 matches are added or allLoaded is set.
        while (added < PAGE_SIZE && scanned < loaded.size()) {
            Hospital hospital = loaded.get(scanned++);
            if (hospital.getName() != null && hospital.getName().contains(keyword)) {
                results.add(hospital);
                resultAdapter.add(hospital.getName());
                added++;
            }
        }
        // added keeps its value while the page loads, so the resumed call keeps counting toward
        // the same round of PAGE_SIZE.
        if (added < PAGE_SIZE && !allLoaded) {
            loadNextPage(new Runnable() {
                @Override
                public void run() {
                    continueFill();
                }
            });
        } else {
            showResults();
        }
    }

    private void showResults() {
        dismissLoadingDialog();
        contentListView.onRefreshComplete();
        // More can be shown when the server may have more pages or the last round stopped before
        // the end of loaded.
        boolean more = !allLoaded || scanned < loaded.size();
        contentListView.setMode(more ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
        // The count is the total of all rounds so far, not just this round.
        flagText.setText(getString(R.string.hospital_search_count, results.size()));
        blankLayout.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 正在取时只换掉取到后要做的事
     */
    private void loadNextPage(Runnable then) {
        afterLoad = then;
        // While a load is in flight, only afterLoad changes, so the reply runs the newest
        // continuation once.
        if (loading) {
            return;
        }
        loading = true;
        ApiClient.getInstance(this).loadHospitalList(null, null, null, 0, 0, null, loadedPages + 1,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Cleared before the continuation runs, so the continuation can request
                        // the next page.
                        loading = false;
                        Result result = (Result) msg.obj;
                        // On failure, afterLoad does not run and loadedPages stays the same, so
                        // the next attempt asks for the same page number again.
                        if (result.getStatus() != 200) {
                            dismissLoadingDialog();
                            contentListView.onRefreshComplete();
                            if (result.getStatus() == -10000) {
                                noNetworkLayout.setVisibility(View.VISIBLE);
                            } else {
                                handleError(result);
                            }
                            return;
                        }
                        List<Hospital> page = null;
                        try {
                            // The hospitals are read from the hosptDepartRespList array inside the
                            // data object.
                            page = JsonUtil.fromJson(new JSONObject(result.getData()).getJSONArray("hosptDepartRespList")
                                    .toString(), new TypeToken<List<Hospital>>() {
                            }.getType());
                        } catch (Exception e) {
                            // 无法解析时按最后一页处理
                        }
                        loadedPages++;
                        if (page != null) {
                            loaded.addAll(page);
                        }
                        // Only a full page of PAGE_SIZE means more may follow. A page of 7 items
                        // sets allLoaded, and so does a parse failure.
                        allLoaded = page == null || page.size() < PAGE_SIZE;
                        // Set by the call that started this load or by a later call made while it
                        // was in flight.
                        afterLoad.run();
                    }
                });
    }
}
