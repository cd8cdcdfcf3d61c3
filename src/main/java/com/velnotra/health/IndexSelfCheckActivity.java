/*
 * Lets the user pick lab-test index items and, after each change, asks the service which disease
 * they point to. DiseaseResultHandler then shows the answer on the ring through updateProgress and
 * ProgressAnimTask. The item click listener, the handler and the task all share the clickable
 * flag, which blocks new picks while a request or animation runs.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.model.ExamineItem;
import com.velnotra.health.adapter.DoctorAdapter;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.ThreadPool;
import com.velnotra.view.CustomerRoundProgressBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class IndexSelfCheckActivity extends BaseActivity {

    String diseaseId;

    String diseaseName;

    TextView labelView;
    ListView listView;

    CustomerRoundProgressBar progressBar;

    DoctorAdapter adapter;

    ServiceApi apiService;

    /**
     * The full item list this page opened with; it is shown again when the last pick is cleared.
     */
    List<ExamineItem> examineItems;

    List<ExamineItem> selectedItems;

    /**
     * Created on the first updateProgress call and also read by ProgressAnimTask, which that call
     * starts.
     */
    DecimalFormat decimalFormat;
    boolean clickable = true;

    @SuppressLint("HandlerLeak")
    Handler handler = new DiseaseResultHandler(this);

    /**
     * finished is a percentage: 25 gives -90 + 90 = 0 degrees, and 100 gives a full turn ending at
     * 270.
     */
    void updateProgress(float finished) {
        // The arc starts at -90 degrees (12 o'clock)
        progressBar
                .setLastAngle(-90 + (360 * finished) / 100);

        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00");
        }

        final String num = decimalFormat.format(finished);
        CommonUtil.logInfo("Test", "numberStr:" + num);
        ThreadPool.getExecutor().execute(new ProgressAnimTask(this, finished, num));
    }

    void initViews() {
        setTitle("化验单自检");
        progressBar.setText(diseaseName);

        selectedItems = new ArrayList<ExamineItem>();
        listView.setOnItemClickListener(new SelfCheckItemClickListener(this));
        listView.setAdapter(adapter);
        adapter.addDoctors(examineItems);
    }

    /**
     * Needs at least one selected item, because deleteCharAt(0) strips the leading separator: ids
     * 12 and 15 give ";12;15", then "12;15".
     */
    public void submitSelection() {
        StringBuilder indexIds = new StringBuilder();
        for (ExamineItem item : selectedItems) {
            indexIds.append(";").append(item.getIndexId());
        }
        indexIds.deleteCharAt(0);
        showLoadingDialog(null);
        apiService.loadDiseaseByIndex(indexIds.toString(), diseaseId, handler);
    }

}
