/*
 * Fills the detail sections of one examination item and, from the menu action, fetches the
 * diseases related to it. afterViews chooses the normal-value text and hides every section whose
 * text is empty. onViewClick dispatches the top-bar clicks. The disease request answers through
 * diseaseHandler, which lists the diseases in a dialog or reports an error or empty data.
 */
package velnotra.app.examine.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.Disease;
import com.velnotra.data.entity.ExamineItem;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.util.StringUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 检查指标详情：介绍、正常值（没有时为参考范围加单位）、指标含义、注意事项，没有内容的一节隐藏。
 * 右上角列出此指标提示的疾病
 */
public class BaseExamineItemDetailActivity extends BaseActivity {

    ExamineItem item;
    TextView tvNormalTag;
    TextView tvIndicator;
    TextView tvAttentionTag;
    TextView tvInfo;
    TextView tvNormal;
    TextView tvIndicatorTag;
    TextView tvInfoTag;
    TextView title;
    TextView tvAttention;
    LinearLayout llIndicator;
    LinearLayout llAttention;
    LinearLayout llInfo;
    LinearLayout llNormal;

    @SuppressLint("HandlerLeak")
    private final Handler diseaseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            Result result = (Result) msg.obj;
            // A non-200 status goes to handleError; the loading dialog is dismissed first in every
            // branch.
            if (result.getStatus() != 200) {
                handleError(result);
                return;
            }
            List<Disease> diseases = null;
            // Any parse failure leaves diseases null, so a malformed reply is reported as no data
            // instead of being thrown.
            try {
                diseases = Disease.buildDiseases(new JSONObject(result.getData()).optJSONArray("diseases"));
            } catch (Exception e) {
            }
            if (diseases == null || diseases.isEmpty()) {
                showNoDataToast();
                return;
            }
            String[] names = new String[diseases.size()];
            for (int i = 0; i < names.length; i++) {
                // Each row joins name and probability with two spaces and a percent sign, so a
                // disease "X" at 35 shows as "X  35%".
                names[i] = diseases.get(i).getName() + "  " + diseases.get(i).getProbality() + "%";
            }
            new AlertDialog.Builder(BaseExamineItemDetailActivity.this).setTitle(R.string.examine_related_diseases)
                    .setItems(names, null).show();
        }
    };

    void afterViews() {
        // A blank item keeps the page from failing when no item was passed in.
        if (item == null) {
            item = new ExamineItem();
        }
        setTitle(item.getName());
        title.setText(item.getName());
        String normal = item.getNormalValue();
        if (StringUtils.isEmpty(normal) && StringUtils.isNotEmpty(item.getNormalRange())) {
            // Used only when normalValue is empty. Range "3.5-5.5" with unit "mmol/L" gives
            // "3.5-5.5 mmol/L", and without a unit just "3.5-5.5".
            normal = item.getNormalRange() + (StringUtils.isEmpty(item.getUnit()) ? "" : " " + item.getUnit());
        }
        showSection(llInfo, tvInfo, item.getInfo());
        showSection(llNormal, tvNormal, normal);
        showSection(llIndicator, tvIndicator, item.getIndicator());
        showSection(llAttention, tvAttention, item.getAttention());
    }

    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.backtv) {
            finish();
        } else if (id == R.id.btnSetting) {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } else if (id == R.id.menuDIYForShow && item.getId() > 0) {
            showLoadingDialog(null);
            ApiClient.getInstance(this).loadDiseaseByIndex(String.valueOf(item.getId()), null, diseaseHandler);
        }
    }

    private static void showSection(LinearLayout section, TextView text, String content) {
        text.setText(content);
        section.setVisibility(StringUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }
}
