/*
 * Holds one process-wide list of examination categories built from a string-array resource. Each
 * category's items are fetched from the server on demand and kept on the category, and search and
 * toggle work on the items already fetched. Callers run loadItems or loadAll first, because search
 * skips unfetched categories. Their callbacks arrive through a Handler bound to the calling
 * thread's looper. Items are identified by id alone in indexOf, toggle and the search
 * de-duplication.
 */
package velnotra.app.examine.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.ExamineCategory;
import com.velnotra.data.entity.ExamineItem;
import com.velnotra.health.R;
import com.velnotra.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velnotra.util.PinyinUtil;

/**
 * 检查分类与指标：分类名来自资源 examine_categories（第n个分类的检查id为n），各分类的指标按检查id
 * 从服务器载入（diseaseIndexDetailRetrive）后留在分类里；在已载入的指标中按名称或拼音查找；已选指标的增减
 */
public class ExamineIndexHelper {

    public interface Callback {

        /**
         * @param success 所要的分类都已载入
         */
        void onLoaded(boolean success);
    }

    private static ExamineIndexHelper instance;

    private final Context context;
    private final List<ExamineCategory> categories = new ArrayList<ExamineCategory>();

    private ExamineIndexHelper(Context context) {
        this.context = context;
        String[] names = context.getResources().getStringArray(R.array.examine_categories);
        // Inspect ids start at 1. A two-name array gives categories with ids 1 and 2, while their
        // list positions are 0 and 1.
        for (int i = 0; i < names.length; i++) {
            categories.add(new ExamineCategory(i + 1, names[i]));
        }
    }

    public static synchronized ExamineIndexHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance, which drops all fetched items.
        if (instance == null || instance.context != app) {
            instance = new ExamineIndexHelper(app);
        }
        return instance;
    }

    public List<ExamineCategory> getCategories() {
        return categories;
    }

    /**
     * 载入一个分类的指标；已载入的不再请求。回调在主线程
     */
    public void loadItems(final ExamineCategory category, final Callback callback) {
        // Fetched items are cached on the category, so the callback runs at once without a
        // request. A failed fetch leaves the items null, and a later call retries.
        if (category.getExamineItems() != null) {
            callback.onLoaded(true);
            return;
        }
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Result result = (Result) msg.obj;
                // Any status other than 200, or a null from buildItems, counts as a failure and
                // leaves the category unfetched.
                List<ExamineItem> items = result.getStatus() == 200 ? ExamineItem.buildItems(result.getData()) : null;
                if (items != null) {
                    for (ExamineItem item : items) {
                        item.setPinyin(PinyinUtil.toPinyin(item.getName()));
                    }
                    category.setExamineItems(items);
                }
                callback.onLoaded(items != null);
            }
        };
        ApiClient.getInstance(context).loadDiseaseIndexDetail(category.getInspectId(), null, handler);
    }

    /**
     * 载入所有分类的指标
     */
    public void loadAll(final Callback callback) {
        // Single-element arrays let the anonymous callbacks update shared counters. With three
        // categories, the outer callback fires once, after the third reply, and reports false if
        // any of them failed. Categories already loaded reply at once without a request.
        final int[] pending = {categories.size()};
        final boolean[] success = {true};
        for (ExamineCategory category : categories) {
            loadItems(category, new Callback() {
                @Override
                public void onLoaded(boolean loaded) {
                    success[0] &= loaded;
                    if (--pending[0] == 0) {
                        callback.onLoaded(success[0]);
                    }
                }
            });
        }
    }

    /**
     * 已载入的指标中名称含关键字、或拼音以关键字开头的，同一指标只列一次
     */
    public List<ExamineItem> search(String keyword) {
        // The name and the key are lowercased with Locale.ROOT, but the stored pinyin is compared
        // as is. For example, " XB " becomes "xb", which matches names containing "xb" or pinyin
        // starting with "xb".
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        List<ExamineItem> found = new ArrayList<ExamineItem>();
        for (ExamineCategory category : categories) {
            if (category.getExamineItems() == null) {
                continue;
            }
            for (ExamineItem item : category.getExamineItems()) {
                boolean matches = item.getName().toLowerCase(Locale.ROOT).contains(key)
                        || (StringUtils.isNotEmpty(item.getPinyin()) && item.getPinyin().startsWith(key));
                // One item can sit in more than one category; the id check keeps it to a single
                // entry, in the order first found.
                if (matches && indexOf(found, item) < 0) {
                    found.add(item);
                }
            }
        }
        return found;
    }

    public static int indexOf(List<ExamineItem> items, ExamineItem item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == item.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 未选的加入、已选的移出已选指标；返回此后是否选中
     */
    public static boolean toggle(List<ExamineItem> selected, ExamineItem item) {
        int index = indexOf(selected, item);
        if (index >= 0) {
            selected.remove(index);
            return false;
        }
        selected.add(item);
        return true;
    }
}
