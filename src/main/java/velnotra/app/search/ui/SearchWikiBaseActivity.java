/*
 * Drives a disease-encyclopedia search screen. Typing runs think() for suggestions, while the
 * editor action, a tapped suggestion or a history tag runs search(), whose response showResults()
 * renders. Both requests increment the shared serial counter, and each handler acts only if the
 * counter has not moved since, so only the newest request's response reaches the list. The names
 * list backs the adapter in both modes. Whether diseases is null tells onItemClick if it is
 * showing suggestions or results. Search history is loaded and saved through BaseSearchActivity
 * and drawn as tags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Disease;
import com.velnotra.client.model.Result;
import com.velnotra.util.CommonUtil;
import com.velnotra.view.ClearEditText;
import com.velnotra.view.FlowLayout;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import velnotra.app.symptom.data.SymptomDataHelper;
import velnotra.view.pageflow.PageFlowView;

/**
 * 疾病百科搜索：搜索历史为标签，输入时列出疾病联想词，搜索后列出疾病，点疾病看详情
 */
public class SearchWikiBaseActivity extends BaseActivity {

    ListView listView;
    LinearLayout thinkBlankLayout;
    TextView blankTextView;
    FlowLayout historyFlowLayout;
    LinearLayout noNetworkLayout;
    RelativeLayout historyLayout;
    TextView flagText;
    TextView clearText;
    TextView noteNameText;
    ClearEditText searchEditText;

    /**
     * Backing list of the adapter, holding either suggestions or result names; when results are
     * shown it is index-aligned with diseases.
     */
    private final List<String> names = new ArrayList<String>();
    /** 搜索结果；为 null 时 listView 列的是联想词 */
    private List<Disease> diseases;
    private ArrayAdapter<String> adapter;
    private List<String> history;
    /**
     * Request counter; a handler whose captured value no longer equals it treats its response as
     * stale.
     */
    private int serial;

    /**
     * Needs the view fields already bound, since it attaches the adapter and listeners to them and
     * draws the stored history.
     */
    void initData() {
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change restarts suggestion and drops any shown results, including
                // changes made by the setText calls of item and tag clicks.
                think(s.toString().trim());
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action runs the search, not only a search key, and returning true
                // consumes it.
                search();
                return true;
            }
        });
        history = BaseSearchActivity.loadHistory(getUserManager());
        showHistory();
    }

    void search() {
        final String keyword = searchEditText.getText().toString().trim();
        if (keyword.length() == 0) {
            showToast("请输入疾病名称或症状");
            return;
        }
        // Incremented before the network check, so even an offline attempt makes a pending
        // suggestion response stale.
        final int current = ++serial;
        thinkBlankLayout.setVisibility(View.GONE);
        blankTextView.setVisibility(View.GONE);
        if (!CommonUtil.isNetworkConnected(this)) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        }
        noNetworkLayout.setVisibility(View.GONE);
        hideKeyboard();
        // History is saved before the request is sent, so the keyword is recorded even if the
        // search later fails.
        addHistory(keyword);
        showLoadingDialog(null);
        ApiClient.getInstance(this).searchDisease(keyword, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Dismissed for every response, stale ones included; only the rendering is skipped
                // for stale ones.
                dismissLoadingDialog();
                if (current == serial) {
                    showResults(keyword, (Result) msg.obj);
                }
            }
        });
    }

    /**
     * 取消：清空输入，回到搜索历史
     */
    void onFlagClick() {
        // Fires afterTextChanged with an empty keyword, which empties the list and shows history
        // again if any is saved.
        searchEditText.setText("");
    }

    void onClearClick() {
        // Clears both the in-memory list and the stored value, so a later loadHistory also starts
        // empty.
        history.clear();
        getUserManager().diseaseSearchHistory().remove();
        showHistory();
    }

    void openSettings() {
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    void onItemClick(int position) {
        // Null means suggestions are listed. setText runs think(), which bumps serial, and
        // search() then bumps it again, so that think response is discarded.
        if (diseases == null) {
            searchEditText.setText(names.get(position));
            searchEditText.setSelection(names.get(position).length());
            search();
        } else {
            // The position indexes diseases directly because showResults adds names in the same
            // order.
            Disease disease = diseases.get(position);
            SymptomDataHelper.openDisease(this, disease.getDiseaseName(), disease.getDiseaseId(),
                    SymptomDataHelper.currentMember(getUserManager()));
        }
    }

    private void think(String keyword) {
        final int current = ++serial;
        // Resetting diseases to null switches onItemClick back to suggestion mode.
        diseases = null;
        names.clear();
        adapter.notifyDataSetChanged();
        thinkBlankLayout.setVisibility(View.GONE);
        blankTextView.setVisibility(View.GONE);
        noteNameText.setVisibility(View.GONE);
        // History shows only for an empty box with saved words: typing "a" hides it, and deleting
        // back to an empty box shows it again.
        historyLayout.setVisibility(keyword.length() == 0 && !history.isEmpty() ? View.VISIBLE : View.GONE);
        if (keyword.length() == 0) {
            return;
        }
        ApiClient.getInstance(this).thinkKeyword(keyword, 2, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (current != serial) {
                    return;
                }
                // The blank layout appears only when a current, non-stale response brings no
                // suggestions.
                names.addAll(BaseSearchActivity.list((Result) msg.obj, "list"));
                adapter.notifyDataSetChanged();
                thinkBlankLayout.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void showResults(String keyword, Result result) {
        // diseases becomes non-null on every response, even on errors, when it and names stay
        // empty, so later taps are handled as disease rows.
        names.clear();
        diseases = new ArrayList<Disease>();
        historyLayout.setVisibility(View.GONE);
        if (result.getStatus() == 200) {
            try {
                // A missing diseases array or unparsable data leaves diseases empty, giving a
                // zero-count note and the blank view.
                List<Disease> found = Disease.listFromJsonArray(new JSONObject(result.getData()).optJSONArray("diseases"));
                if (found != null) {
                    diseases.addAll(found);
                }
            } catch (Exception e) {
                // 无法解析时按没有结果显示
            }
            for (Disease disease : diseases) {
                names.add(disease.getDiseaseName());
            }
            noteNameText.setText(getString(R.string.wiki_result_note, keyword, diseases.size()));
            noteNameText.setVisibility(View.VISIBLE);
            blankTextView.setVisibility(diseases.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (result.getStatus() == -10000) {
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            handleError(result);
        }
        // Notified last so the cleared or refilled names are drawn in every branch.
        adapter.notifyDataSetChanged();
    }

    private void showHistory() {
        // Tags are rebuilt from scratch, so repeated calls never duplicate them.
        historyFlowLayout.removeAllViews();
        for (final String word : history) {
            PageFlowView.addTag(historyFlowLayout, word, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEditText.setText(word);
                    searchEditText.setSelection(word.length());
                    search();
                }
            });
        }
        historyLayout.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The BaseSearchActivity helper updates both the list and storage, and showHistory then
     * redraws the tags.
     */
    private void addHistory(String keyword) {
        BaseSearchActivity.addHistory(getUserManager(), history, keyword);
        showHistory();
    }
}
