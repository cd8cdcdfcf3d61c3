/*
 * Loads a bundled list of common questions from the app assets, shows their titles, and opens a
 * tapped question's answer page in a web screen. reload reads the whole asset into a string,
 * parses it with CommItem.parseProblems and rebuilds the adapter, so problems and the list rows
 * always share the same order. submit opens the feedback form with its camera file path preset,
 * and showHelp opens the SDK's own feedback screen.
 */
package velnotra.app.user.ui;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.view.NoScrollListView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import velnotra.app.base.WebActivity_;
import velnotra.model.entity.CommItem;

/**
 * 帮助与反馈：常见问题列表（随应用附带，格式同 CommItem.parseProblems），点开看解答；
 * 顶栏进入意见反馈，底部查看我的反馈
 */
public class BaseHelpFeedbackActivity extends BaseActivity {

    /** 常见问题列表，{"list":[{id, rank, status, title, url}]} */
    private static final String PROBLEMS_ASSET = "help/problems.json";

    TextView btnSetting;
    NoScrollListView lvContent;
    LinearLayout llNoNetwork;
    LinearLayout llBlank;
    TextView tvComment;

    /**
     * Indexed by list position in selectItem; reload replaces it with the parsed list or with an
     * empty one.
     */
    private List<CommItem> problems = new ArrayList<CommItem>();

    void afterViews() {
        setTitle(R.string.help_feedback);
        reload();
    }

    void reload() {
        List<CommItem> loaded = null;
        try {
            InputStream in = getAssets().open(PROBLEMS_ASSET);
            // available() sizes the buffer for the whole asset. The loop keeps reading because a
            // single read may return fewer bytes.
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            in.close();
            loaded = CommItem.parseProblems(new String(bytes, "UTF-8"));
        } catch (Exception e) {
        }
        // Any read or parse failure ends in an empty list rather than null, which then shows the
        // blank view.
        problems = loaded == null ? new ArrayList<CommItem>() : loaded;
        List<String> titles = new ArrayList<String>();
        for (CommItem problem : problems) {
            titles.add(problem.getName());
        }
        lvContent.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        // The list comes from local assets, so the no-network view is always hidden.
        llNoNetwork.setVisibility(View.GONE);
        llBlank.setVisibility(problems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void selectItem(int position) {
        CommItem problem = problems.get(position);
        // The answer page URL is taken from the item's icon URL field and the title from its name.
        WebActivity_.intentBuilder(this).setUrl(problem.getIconUrl()).setTitle(problem.getName()).start();
    }

    void submit() {
        // This is the same file name that takePhoto falls back to when no path is given.
        File photo = new File(getFilesDir(), "feedback_photo.jpg");
        FeedBackActivity_.intentBuilder(this).setTempPhotoUrl(photo.getPath()).start();
    }

    void showHelp() {
        new FeedbackAgent(this).startFeedbackActivity();
    }
}
