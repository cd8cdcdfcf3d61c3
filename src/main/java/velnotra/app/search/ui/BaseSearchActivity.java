/*
 * Runs the app's combined search. The first page of viewAnimator shows hot words from the server
 * and the saved history as tappable tags. Typing switches to the second page and fills the shared
 * rows list with suggestion words from two parallel requests, and a search replaces rows with
 * grouped results. Each row is a three-string array whose first entry decides both how it is drawn
 * and what a tap opens. Every suggestion round and every search bump thinkSerial, so replies from
 * an older round are dropped instead of mixing into newer rows. History is stored in user
 * preferences as a JSON list, newest first.
 */
package velnotra.app.search.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.gson.reflect.TypeToken;
import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.client.model.Hospital;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.ExamineItem;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.BodyActivity_;
import com.velnotra.health.HospitalDetailActivity_;
import com.velnotra.health.R;
import com.velnotra.health.UserRelativesListActivity_;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;
import com.velnotra.view.FlowLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import velnotra.app.symptom.data.SymptomDataHelper;
import velnotra.app.symptom.ui.ChooseIndexSymptomActivity_;
import velnotra.app.symptom.ui.ChooseSymptomActivity_;
import velnotra.model.entity.CommParse;
import velnotra.view.pageflow.PageFlowView;
import velnotra.view.waveline.WaveLineView;

/**
 * 综合搜索：热门词和搜索历史为标签，输入时列出联想词，搜索结果按疾病、症状、医院等分组列出；
 * 长按底栏语音输入。viewAnimator 第一页为热门和历史，第二页为联想或结果
 */
public class BaseSearchActivity extends BaseActivity {

    /**
     * Request code matching the member-list result in onActivityResult.
     */
    private static final int REQUEST_MEMBER = 1;
    /**
     * Request code matching the speech recognizer result, which is handled for any result code.
     */
    private static final int REQUEST_VOICE = 2;
    private static final int HISTORY_SIZE = 10;
    /**
     * Row type for suggestion words; tapping one searches for that word.
     */
    private static final String ROW_THINK = "think";
    /**
     * Row type for group headers, drawn in the app colour and never clickable.
     */
    private static final String ROW_GROUP = "group";
    /** 分组的默认顺序，与 R.array.search_groups 的名称一一对应 */
    private static final List<String> GROUPS = Arrays.asList(CommParse.SEARCH_ITEM_DISEASE,
            CommParse.SEARCH_ITEM_SYMPTOM, CommParse.SEARCH_ITEM_HOSPITAL, CommParse.SEARCH_ITEM_OFFICE,
            CommParse.SEARCH_ITEM_INDEX, CommParse.SEARCH_ITEM_MEDICINE);

    boolean hideMemberPop;
    String searchWord;
    QueryObject member;
    RelativeLayout bottomLayout;
    ViewAnimator viewAnimator;
    WaveLineView waveLineView;
    TextView tipText;
    LinearLayout bottomContainer;
    FrameLayout contentFrame;
    RelativeLayout hotRelativeLayout;
    EditText searchEditText;
    FlowLayout historyFlowLayout;
    FlowLayout hotFlowLayout;
    ImageView bottomImage;
    RelativeLayout historyRelativeLayout;
    LinearLayout thinkBlankLayout;
    EditText blankEditText;
    TextView flagText;
    TextView momentText;
    TextView sexAndAgeText;
    LinearLayout noNetworkLayout;
    LinearLayout blankLayout;

    /** 每行 {类型, 文字, 附加值}；类型为 ROW_THINK、ROW_GROUP 或 CommParse 的分组名 */
    private final List<String[]> rows = new ArrayList<String[]>();
    private ArrayAdapter<String[]> adapter;
    private List<String> history;
    /**
     * Round counter. A suggestion reply compares the serial it captured with this value and is
     * ignored once a newer round or a search has started.
     */
    private int thinkSerial;

    void initData() {
        if (member == null) {
            member = SymptomDataHelper.currentMember(getUserManager());
        }
        sexAndAgeText.setText(SymptomDataHelper.memberLabel(member));
        ListView listView = new ListView(this);
        // The adapter is given rows itself, so it reads the same list that think and showResults
        // edit, and notifyDataSetChanged is enough after each change.
        adapter = new ArrayAdapter<String[]>(this, android.R.layout.simple_list_item_1, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the stock single-text row and changes only its text and colour; item[1]
                // is always the shown text.
                TextView row = (TextView) super.getView(position, convertView, parent);
                String[] item = getItem(position);
                row.setText(item[1]);
                row.setTextColor(getResources().getColor(ROW_GROUP.equals(item[0]) ? R.color.app_main : R.color.gray_black));
                return row;
            }

            @Override
            public boolean isEnabled(int position) {
                // Group headers are disabled, so the list ignores taps on them and onRowClick
                // never receives a ROW_GROUP row.
                return !ROW_GROUP.equals(getItem(position)[0]);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(rows.get(position));
            }
        });
        contentFrame.addView(listView);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new suggestion round, including text set by tags, voice
                // input or row taps.
                think(s.toString().trim());
            }
        });
        TextView.OnEditorActionListener searchAction = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The blank panel's box is copied into the main box first. This also starts a
                // suggestion round, which search() then cancels by bumping thinkSerial.
                if (v == blankEditText) {
                    searchEditText.setText(blankEditText.getText());
                }
                search();
                return true;
            }
        };
        searchEditText.setOnEditorActionListener(searchAction);
        blankEditText.setOnEditorActionListener(searchAction);
        history = loadHistory(getUserManager());
        showHistory();
        loadHotWords();
        // A preset word is only put into the box, which starts suggestions through the watcher; it
        // is not searched until the user acts.
        if (StringUtils.isNotEmpty(searchWord)) {
            searchEditText.setText(searchWord);
            searchEditText.setSelection(searchWord.length());
        }
    }

    void onBackClick() {
        finish();
    }

    void search() {
        final String keyword = searchEditText.getText().toString().trim();
        if (keyword.length() == 0) {
            showToast("请输入要搜索的内容");
            return;
        }
        // Bumped before the network check, so suggestion replies from typing can no longer add
        // rows, even if the search stops here.
        thinkSerial++;
        thinkBlankLayout.setVisibility(View.GONE);
        blankLayout.setVisibility(View.GONE);
        if (!CommonUtil.isNetworkConnected(this)) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        }
        noNetworkLayout.setVisibility(View.GONE);
        hideKeyboard();
        // History is saved once the device is online and before the request returns, so a search
        // whose reply fails is still recorded.
        addHistory(keyword);
        momentText.setVisibility(View.VISIBLE);
        // The reply always lands on the second page and replaces rows, even when it is an error.
        ApiClient.getInstance(this).searchKeyword(keyword, 0, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                momentText.setVisibility(View.GONE);
                showResults(keyword, (Result) msg.obj);
            }
        });
    }

    void onBodyClick() {
        BodyActivity_.intent(this).start();
    }

    /**
     * 更换查询对象（hideMemberPop 时不提供）
     */
    void onSexAndAgeClick() {
        if (!hideMemberPop) {
            UserRelativesListActivity_.newIntentBuilder(this).startForResult(REQUEST_MEMBER);
        }
    }

    void onClearClick() {
        history.clear();
        // Clears the stored preference as well as the list in memory.
        getUserManager().diseaseSearchHistory().remove();
        showHistory();
    }

    /**
     * 没有联想词时直接搜索输入的内容
     */
    void onThinkBlankClick() {
        search();
    }

    void openSettings() {
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * 长按底栏开始语音输入，识别出的文字填入搜索框并搜索
     */
    void onBottomLongClick() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.search_voice_prompt));
        // startActivityForResult throws when no speech recognizer is available; the toast then
        // replaces the listening overlay.
        try {
            startActivityForResult(intent, REQUEST_VOICE);
        } catch (ActivityNotFoundException e) {
            showToast(getString(R.string.search_voice_unavailable));
            return;
        }
        // The overlay stays up until onActivityResult, which stops it for any result code,
        // including a cancel.
        bottomLayout.setVisibility(View.VISIBLE);
        waveLineView.startAnim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEMBER && resultCode == RESULT_OK) {
            // 选好的查询对象存为当前查询对象
            member = SymptomDataHelper.currentMember(getUserManager());
            sexAndAgeText.setText(SymptomDataHelper.memberLabel(member));
        } else if (requestCode == REQUEST_VOICE) {
            waveLineView.stopAnim();
            bottomLayout.setVisibility(View.GONE);
            // data can be null, for example when the user cancels; only the first recognized text
            // is used.
            List<String> texts = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (resultCode == RESULT_OK && texts != null && !texts.isEmpty()) {
                searchEditText.setText(texts.get(0));
                search();
            }
        }
    }

    /**
     * 输入为空时回到热门和历史；否则列出症状和疾病的联想词，都没有时显示 thinkBlankLayout
     */
    private void think(final String keyword) {
        // The serial is taken before rows are cleared, so replies from older rounds find a
        // mismatch and drop out.
        final int serial = ++thinkSerial;
        blankLayout.setVisibility(View.GONE);
        thinkBlankLayout.setVisibility(View.GONE);
        rows.clear();
        adapter.notifyDataSetChanged();
        if (keyword.length() == 0) {
            viewAnimator.setDisplayedChild(0);
            return;
        }
        viewAnimator.setDisplayedChild(1);
        tipText.setVisibility(View.GONE);
        flagText.setVisibility(View.GONE);
        // Two requests, of types 1 and 2, append to rows in the order they arrive.
        // thinkBlankLayout appears only after both have answered and together added nothing.
        final int[] pending = {2};
        for (int type = 1; type <= 2; type++) {
            ApiClient.getInstance(this).thinkKeyword(keyword, type, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (serial != thinkSerial) {
                        return;
                    }
                    // list() returns an empty list for an error, so a failed reply counts as an
                    // answer with no words.
                    for (String word : list((Result) msg.obj, "list")) {
                        // Words are compared by text, so a word returned by both requests appears
                        // once.
                        if (!containsRow(word)) {
                            rows.add(new String[]{ROW_THINK, word, ""});
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Example: the first reply adds 0 words and leaves pending at 1; if the second
                    // also adds none, pending reaches 0 with rows empty and the panel shows.
                    if (--pending[0] == 0 && rows.isEmpty()) {
                        thinkBlankLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void showResults(String keyword, Result result) {
        // Suggestions are cleared before the status check, so an error leaves an empty list under
        // the no-network panel or error handling.
        rows.clear();
        viewAnimator.setDisplayedChild(1);
        if (result.getStatus() != 200) {
            adapter.notifyDataSetChanged();
            if (result.getStatus() == -10000) {
                noNetworkLayout.setVisibility(View.VISIBLE);
            } else {
                handleError(result);
            }
            return;
        }
        // 没有任何结果时 parseSearch 留下原样的内容
        Object parsed = CommParse.parseSearch("{\"content\":" + result.getData() + "}").getContent();
        Map<String, List<String[]>> groups = parsed instanceof Map ? (Map<String, List<String[]>>) parsed : null;
        List<String> order = new ArrayList<String>(GROUPS);
        List<String[]> rank = groups == null ? null : groups.get(CommParse.SEARCH_ITEM_QUERYID_RANK);
        // Index 1 of the ranking entry holds group names in the server's order. Example: a ranking
        // of {hospital, disease} gives hospital, disease, symptom, office, index, medicine.
        if (rank != null && rank.size() > 1) {
            // 服务器给出的分组顺序在前
            List<String> ranked = new ArrayList<String>(Arrays.asList(rank.get(1)));
            order.removeAll(ranked);
            ranked.addAll(order);
            order = ranked;
        }
        int count = 0;
        String[] labels = getResources().getStringArray(R.array.search_groups);
        for (String group : order) {
            List<String[]> items = groups == null ? null : groups.get(group);
            // Empty groups and names missing from GROUPS are skipped, because labels are looked up
            // by the group's position in GROUPS.
            int label = GROUPS.indexOf(group);
            if (items == null || items.isEmpty() || label < 0) {
                continue;
            }
            rows.add(new String[]{ROW_GROUP, labels[label], ""});
            for (String[] item : items) {
                // 化验指标为 {id, 名称, 类别}，其余第一项为名称
                boolean index = CommParse.SEARCH_ITEM_INDEX.equals(group);
                // row[2] holds the id for index items and is empty for all others; onRowClick
                // parses it back into an integer.
                rows.add(new String[]{group, index ? item[1] : item[0], index ? item[0] : ""});
                count++;
            }
        }
        adapter.notifyDataSetChanged();
        flagText.setText(getString(R.string.search_flag, keyword));
        flagText.setVisibility(View.VISIBLE);
        tipText.setText(getString(R.string.search_count, count));
        tipText.setVisibility(View.VISIBLE);
        // The keyword is copied into the blank panel's own box so the user can edit it and search
        // again from there.
        if (count == 0) {
            blankEditText.setText(keyword);
            blankLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onRowClick(String[] row) {
        String type = row[0];
        if (ROW_THINK.equals(type)) {
            searchEditText.setText(row[1]);
            searchEditText.setSelection(row[1].length());
            search();
        } else if (CommParse.SEARCH_ITEM_DISEASE.equals(type)) {
            SymptomDataHelper.openDisease(this, row[1], -1, member);
        } else if (CommParse.SEARCH_ITEM_SYMPTOM.equals(type)) {
            ChooseSymptomActivity_.builder(this).withMember(member).withMultiSymptoms(new String[]{row[1]}).start();
        } else if (CommParse.SEARCH_ITEM_HOSPITAL.equals(type)) {
            // Only the name is known, so a Hospital is built from a one-field JSON object; the
            // detail screen gets no other fields.
            JSONObject hospital = new JSONObject();
            try {
                hospital.put("name", row[1]);
            } catch (Exception e) {
                return;
            }
            HospitalDetailActivity_.intentFor(this).withHospital(JsonUtil.fromJson(hospital.toString(), Hospital.class))
                    .start();
        } else if (CommParse.SEARCH_ITEM_INDEX.equals(type)) {
            List<ExamineItem> indexes = new ArrayList<ExamineItem>();
            // Uses the id kept in row[2] by showResults; the other text fields are empty strings.
            indexes.add(new ExamineItem(Integer.parseInt(row[2]), row[1], "", ""));
            ChooseIndexSymptomActivity_.builder(this).withExamineIndexs(indexes).withMember(member).start();
        }
    }

    private void loadHotWords() {
        ApiClient.getInstance(this).searchHotWords(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // An error gives an empty list, which hides the hot words section.
                List<String> words = list((Result) msg.obj, "list");
                hotFlowLayout.removeAllViews();
                for (String word : words) {
                    addTag(hotFlowLayout, word);
                }
                hotRelativeLayout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void showHistory() {
        historyFlowLayout.removeAllViews();
        for (String word : history) {
            addTag(historyFlowLayout, word);
        }
        historyRelativeLayout.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void addHistory(String keyword) {
        addHistory(getUserManager(), history, keyword);
        showHistory();
    }

    /**
     * 保存的搜索历史；没有时为空表
     */
    static List<String> loadHistory(UserPrefs prefs) {
        List<String> history = JsonUtil.fromJson(prefs.diseaseSearchHistory().get(), new TypeToken<List<String>>() {
        }.getType());
        // Callers can always add to the returned list, because a null parse result becomes a fresh
        // empty list.
        return history == null ? new ArrayList<String>() : history;
    }

    /**
     * 加入搜索历史并保存：最近的在前，不重复，最多 HISTORY_SIZE 个
     */
    static void addHistory(UserPrefs prefs, List<String> history, String keyword) {
        // Example: [a,b,c] plus b gives [b,a,c]. An eleventh distinct word drops the oldest one
        // from the end, and the whole list is written back each time.
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        prefs.diseaseSearchHistory().put(JsonUtil.toJson(history));
    }

    private void addTag(FlowLayout flow, final String word) {
        // Tapping a tag fills the search box and searches at once.
        PageFlowView.addTag(flow, word, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText(word);
                searchEditText.setSelection(word.length());
                search();
            }
        });
    }

    private boolean containsRow(String word) {
        for (String[] row : rows) {
            // Only the text is compared, whatever the row type.
            if (row[1].equals(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回数据中 key 对应的字符串数组；出错或没有时为空表
     */
    static List<String> list(Result result, String key) {
        List<String> words = new ArrayList<String>();
        if (result.getStatus() == 200) {
            try {
                // A missing key gives a null array and an empty list; data that is not a JSON
                // object throws and also gives an empty list.
                JSONArray array = new JSONObject(result.getData()).optJSONArray(key);
                for (int i = 0; array != null && i < array.length(); i++) {
                    words.add(array.optString(i));
                }
            } catch (Exception e) {
                // 无法解析时按没有数据处理
            }
        }
        return words;
    }
}
