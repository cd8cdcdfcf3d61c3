/*
 * Looks up one article by id in a JSON asset bundled with the app and fills the title, body, time
 * and source views, or shows llNoNetwork when nothing matches. afterViews must run after id and
 * the views are set. onViewClicked handles the back button and steps the body text size through
 * TEXT_SIZES.
 */
package velnotra.app.disease.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Scanner;

/**
 * 疾病文章详情：按文章id显示标题、正文、时间和来源（随应用附带，{"list":[{id, title, content, time, source}]}）；
 * 顶栏按钮切换正文字号
 */
public class DiseaseBaseActivity extends BaseActivity {

    private static final String ARTICLES_ASSET = "disease/articles.json";
    /**
     * Body sizes in sp, stepped through in order and wrapping back to the first.
     */
    private static final int[] TEXT_SIZES = {16, 19, 22};

    int id;
    TextView tvTitle;
    TextView tvContent;
    TextView tvTime;
    TextView tvSource;
    LinearLayout llNoNetwork;
    RelativeLayout rlContent;

    /**
     * Index into TEXT_SIZES. It starts at 0, but no size is applied until the first click, which
     * moves to 19sp, then 22sp, then back to 16sp.
     */
    private int textSize;

    void afterViews() {
        JSONObject article = findArticle(id);
        rlContent.setVisibility(article == null ? View.GONE : View.VISIBLE);
        llNoNetwork.setVisibility(article == null ? View.VISIBLE : View.GONE);
        if (article != null) {
            tvTitle.setText(article.optString("title"));
            tvContent.setText(article.optString("content"));
            tvTime.setText(article.optString("time"));
            tvSource.setText(getString(R.string.article_source, article.optString("source")));
        }
    }

    void onViewClicked(View view) {
        if (view.getId() == R.id.backtv) {
            finish();
        } else if (view.getId() == R.id.btnSetting) {
            textSize = (textSize + 1) % TEXT_SIZES.length;
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZES[textSize]);
        }
    }

    private JSONObject findArticle(int articleId) {
        try {
            // The \A delimiter makes next() return the whole stream as one string.
            String json = new Scanner(getAssets().open(ARTICLES_ASSET), "UTF-8").useDelimiter("\\A").next();
            JSONArray list = new JSONObject(json).optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject article = list.optJSONObject(i);
                // optInt gives 0 for a missing or non-numeric id, so an entry without one matches
                // only when articleId is 0.
                if (article != null && article.optInt("id") == articleId) {
                    return article;
                }
            }
        } catch (Exception e) {
        }
        // Reached when the list is missing, no entry has the id, or reading or parsing threw.
        // afterViews then shows llNoNetwork.
        return null;
    }
}
