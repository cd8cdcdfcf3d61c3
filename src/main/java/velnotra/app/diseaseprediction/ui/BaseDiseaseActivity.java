/*
 * Searches diseases by keyword. Each edit to etSearch requests suggestions, and a search (button,
 * suggestion tap, empty-suggestion tap or pull-to-refresh) requests results. Both replies arrive
 * on the main-thread handler, which routes them by msg.what to showSuggestions or showResults.
 * keyword holds the last searched word, so a pull repeats it and the result header can name it.
 * initViews must run before any input, since it creates api and attaches the listeners.
 */
package velnotra.app.diseaseprediction.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Disease;
import com.velnotra.client.model.JsonParser;
import com.velnotra.client.model.Result;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.BodyActivity_;
import com.velnotra.health.DiseaseMainActivity_;
import com.velnotra.health.R;
import com.velnotra.view.ClearEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velnotra.model.UserInfoPrefs;

/**
 * 按年龄、性别搜索疾病：输入时给出联想词，搜索结果点开疾病详情（下拉重新搜索）；也可从人体部位查找
 */
public class BaseDiseaseActivity extends BaseActivity {

    /** 联想和搜索都按疾病 */
    private static final int TYPE_DISEASE = 2;

    UserInfoPrefs presenter;
    int age;
    int sex;
    LinearLayout llThinkBlank;
    LinearLayout llNoNetwork;
    LinearLayout llBlank;
    TextView btnSearch;
    TextView tvBody;
    TextView tvFlag;
    ClearEditText etSearch;
    PullToRefreshListView lvContent;
    ListView lvRefresh;

    private ApiClient api;
    private String keyword;

    /**
     * Runs on the main looper so both callbacks can touch views. msg.obj is expected to be a
     * Result for either request code.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Result result = (Result) msg.obj;
            if (msg.what == R.id.data_keywordThink) {
                showSuggestions(result);
            } else if (msg.what == R.id.data_searchDisease) {
                showResults(result);
            }
        }
    };

    void initViews() {
        api = ApiClient.getInstance(this);
        lvContent.setVisibility(View.GONE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Any edit hides the previous results, so a later suggestion reply is no longer
                // blocked by the visibility check in showSuggestions.
                lvContent.setVisibility(View.GONE);
                llBlank.setVisibility(View.GONE);
                tvFlag.setVisibility(View.GONE);
                // Text that trims to nothing sends no request and hides both suggestion views,
                // leaving the screen empty.
                if (text.length() > 0) {
                    api.thinkKeyword(text, TYPE_DISEASE, handler);
                } else {
                    lvRefresh.setVisibility(View.GONE);
                    llThinkBlank.setVisibility(View.GONE);
                }
            }
        });
        lvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Repeats the last submitted word, not the current text. Before any search keyword
                // is null, so search shows the empty toast and stops the pull indicator.
                search(keyword);
            }
        });
    }

    void onSearchClicked() {
        search(etSearch.getText().toString().trim());
    }

    void onSettingClicked() {
        finish();
    }

    void onBodyClicked() {
        BodyActivity_.intent(this).start();
    }

    /**
     * 没有联想词时仍按输入的内容搜索
     */
    void onThinkBlankClicked() {
        onSearchClicked();
    }

    void onContentItemClicked(int position) {
        Object name = lvContent.getRefreshableView().getItemAtPosition(position);
        // A null item at this position is ignored.
        if (name == null) {
            return;
        }
        Disease disease = new Disease();
        // Only the name is known from a search result, so the id is set to -1.
        disease.setDiseaseId(-1);
        disease.setDiseaseName(name.toString());
        DiseaseMainActivity_.intent(this).setDisease(disease).setSex(sex).setAge(age).start();
    }

    void onRefreshItemClicked(int position) {
        String word = (String) lvRefresh.getItemAtPosition(position);
        // setText fires afterTextChanged, which sends a suggestion request and hides lvContent
        // before the search starts. The cursor is then moved to the end of the word.
        etSearch.setText(word);
        etSearch.setSelection(word.length());
        search(word);
    }

    private void search(String word) {
        if (word == null || word.length() == 0) {
            showToast(getString(R.string.search_empty));
            // Ends a pull-to-refresh that triggered this call, so the indicator doesn't stay
            // spinning.
            lvContent.onRefreshComplete();
            return;
        }
        // Saved before the request, so a later pull repeats it and showResults can name it in
        // tvFlag.
        keyword = word;
        hideKeyboard();
        showLoadingDialog(null);
        api.searchKeyword(word, TYPE_DISEASE, handler);
    }

    private void showSuggestions(Result result) {
        // Drops a suggestion reply when the field has been cleared or results are already showing,
        // so a reply arriving after a search doesn't cover the results.
        if (etSearch.length() == 0 || lvContent.getVisibility() == View.VISIBLE) {
            return;
        }
        // Any status other than 200 is treated as no suggestions. An empty list shows
        // llThinkBlank, whose tap searches the typed text as it is.
        String[] words = result.getStatus() == 200 ? JsonParser.parseStringList(result.getData()) : null;
        List<String> list = words == null ? new ArrayList<String>() : Arrays.asList(words);
        lvRefresh.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list));
        lvRefresh.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        llThinkBlank.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showResults(Result result) {
        dismissLoadingDialog();
        // Always stops the loading dialog and the pull indicator, whatever the status.
        lvContent.onRefreshComplete();
        lvRefresh.setVisibility(View.GONE);
        llThinkBlank.setVisibility(View.GONE);
        List<String> diseases = null;
        if (result.getStatus() == 200) {
            diseases = JsonParser.parseDiseaseMap(result.getData()).get("diseases");
        } else if (result.getStatus() != -10000) {
            handleError(result);
        }
        // A 200 reply whose map has no "diseases" list, or an empty one, counts as not found and
        // shows llBlank.
        boolean found = diseases != null && !diseases.isEmpty();
        lvContent.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                found ? diseases : new ArrayList<String>()));
        lvContent.setVisibility(found ? View.VISIBLE : View.GONE);
        llBlank.setVisibility(result.getStatus() == 200 && !found ? View.VISIBLE : View.GONE);
        llNoNetwork.setVisibility(result.getStatus() == -10000 ? View.VISIBLE : View.GONE);
        tvFlag.setVisibility(found ? View.VISIBLE : View.GONE);
        // The text is set even when tvFlag stays hidden. It names keyword, the word of this
        // search.
        tvFlag.setText(getString(R.string.search_related, keyword));
    }
}
