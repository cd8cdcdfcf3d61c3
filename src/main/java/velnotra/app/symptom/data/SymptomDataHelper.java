/*
 * Wraps the symptom-based and lab-index-based disease queries of ApiClient, turning each raw
 * Result into disease and symptom lists delivered on the main thread through Callback. Both load
 * methods join their inputs with ";" and pass a Handler built by handler(). That Handler parses a
 * 200 response with parse() and always invokes the callback. The static helpers supply the current
 * query member from UserPrefs, its display label and the launch of the disease detail screen.
 */
package velnotra.app.symptom.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.client.model.Disease;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.ExamineItem;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.DiseaseMainActivity_;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import velnotra.app.healtharchive.controller.HealthDataController;
import velnotra.model.entity.CommItem;

/**
 * 症状数据：按所选症状（或化验指标）向服务器取可能的疾病和相关症状，回调在主线程。
 * 另有症状相关界面共用的查询对象、人群文字和打开疾病详情
 */
public class SymptomDataHelper {

    /**
     * onLoaded always gets non-null lists, which are empty when the status is not 200 or parsing
     * fails early.
     */
    public interface Callback {
        /**
         * result 状态 200 时 diseases 按可能性排列；symptoms 为其余相关症状，type 为 1 时几种疾病共有
         */
        void onLoaded(Result result, List<Disease> diseases, List<CommItem> symptoms);
    }

    private static SymptomDataHelper instance;
    private final Context context;

    private SymptomDataHelper(Context context) {
        this.context = context;
    }

    /**
     * Keeps one shared instance bound to the application context, and replaces it when a different
     * application context is passed.
     */
    public static SymptomDataHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new SymptomDataHelper(app);
        }
        return instance;
    }

    /**
     * 所选症状对应的可能疾病和其余相关症状
     */
    public void loadBySymptoms(List<String> symptoms, QueryObject member, Callback callback) {
        // Symptoms go as one joined string, so [cough, fever] becomes "cough;fever", together with
        // the member's sex and age in months.
        ApiClient.getInstance(context).loadMoreProbability(TextUtils.join(";", symptoms), member.getSex(),
                member.getAgeMonth(), handler(callback));
    }

    /**
     * 化验指标对应的可能疾病，相关症状取这些疾病的症状（多种疾病共有的在前）
     */
    public void loadByIndexes(List<ExamineItem> indexes, Callback callback) {
        List<String> ids = new ArrayList<String>();
        for (ExamineItem item : indexes) {
            ids.add(String.valueOf(item.getId()));
        }
        // Only the index ids are sent, joined the same way; this query takes no member.
        ApiClient.getInstance(context).loadDiseaseByIndex(TextUtils.join(";", ids), null, handler(callback));
    }

    private static Handler handler(final Callback callback) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The lists start empty, so a non-200 status still reaches the callback. A
                // swallowed parse failure passes on whatever was added before it.
                Result result = (Result) msg.obj;
                List<Disease> diseases = new ArrayList<Disease>();
                List<CommItem> symptoms = new ArrayList<CommItem>();
                if (result.getStatus() == 200) {
                    try {
                        parse(new JSONObject(result.getData()), diseases, symptoms);
                    } catch (Exception e) {
                        // 无法解析时按没有结果显示
                    }
                }
                callback.onLoaded(result, diseases, symptoms);
            }
        };
    }

    /**
     * A symptoms array from the server takes precedence, with its distinctFlag as each item's
     * type. Without that array, symptoms are derived from the diseases' own symptom arrays.
     */
    static void parse(JSONObject json, List<Disease> diseases, List<CommItem> symptoms) {
        List<Disease> found = Disease.listFromJsonArray(json.optJSONArray("diseases"));
        if (found != null) {
            diseases.addAll(found);
        }
        JSONArray array = json.optJSONArray("symptoms");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                symptoms.add(new CommItem(item.optInt("distinctFlag"), item.optString("symptom"), false));
            }
            return;
        }
        // Counts how many listed diseases name each symptom, keeping the order in which each is
        // first seen. Diseases A{cough, fever} and B{fever, rash} give cough 1, fever 2, rash 1.
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (Disease disease : diseases) {
            for (int i = 0; disease.getSymptoms() != null && i < disease.getSymptoms().length; i++) {
                Integer n = counts.get(disease.getSymptoms()[i]);
                counts.put(disease.getSymptoms()[i], n == null ? 1 : n + 1);
            }
        }
        // Two passes add the shared symptoms first (count above 1, type 1), then the rest (type
        // 0). The example yields fever, then cough and rash.
        for (int shared = 1; shared >= 0; shared--) {
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                if ((entry.getValue() > 1 ? 1 : 0) == shared) {
                    symptoms.add(new CommItem(shared, entry.getKey(), false));
                }
            }
        }
    }

    /**
     * 已选的查询对象；没有时为全部人群（性别、年龄为 -1）
     */
    public static QueryObject currentMember(UserPrefs prefs) {
        QueryObject member = null;
        if (StringUtils.isNotBlank(prefs.selectedQueryObject().get())) {
            member = JsonUtil.fromJson(prefs.selectedQueryObject().get(), QueryObject.class);
        }
        // Also falls back when the stored JSON is present but yields null.
        return member != null ? member : new QueryObject(-1, 0, null, -1);
    }

    /**
     * 如 “男 2岁3个月”、“女 30岁”，性别年龄都未定时为“全部人群”
     */
    public static String memberLabel(QueryObject member) {
        String label = HealthDataController.sexAndAge(member.getSex(), member.getAgeMonth());
        return label.length() == 0 ? "全部人群" : label;
    }

    /**
     * 疾病详情；只知道名称时 diseaseId 为 -1
     */
    public static void openDisease(Context context, String name, int diseaseId, QueryObject member) {
        Disease disease = new Disease();
        disease.setDiseaseName(name);
        disease.setDiseaseId(diseaseId);
        // Months become whole years by integer division before the float cast: 27 months gives
        // 2.0, and -1 stays -1.
        DiseaseMainActivity_.intent(context).setDisease(disease).setSex(member.getSex())
                .setAge(member.getAgeMonth() == -1 ? -1 : (float) (member.getAgeMonth() / 12)).start();
    }
}
