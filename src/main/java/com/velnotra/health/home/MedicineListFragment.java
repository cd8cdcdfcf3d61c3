/*
 * Lists the drugs of the disease held by the hosting DiseaseDetailActivity. On a row tap it shows
 * a loading dialog and asks the disease manager for that drug's detail; MedicineHandler turns the
 * reply into the detail screen. adapter and listView must be set before bindData runs.
 */
package com.velnotra.health.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.ListView;

import com.velnotra.client.model.Disease;
import com.velnotra.client.model.MedicineInfo;
import com.velnotra.health.DiseaseDetailActivity;
import com.velnotra.health.adapter.ReportAdapter;

public class MedicineListFragment extends BaseFragment {

    ListView listView;

    ReportAdapter adapter;

    @SuppressLint("HandlerLeak")
    Handler handler = new MedicineHandler(this);

    DiseaseDetailActivity activity;

    /**
     * pos indexes the adapter's reports. The reply arrives on handler, which also dismisses the
     * dialog shown here.
     */
    void loadMedicine(int pos) {
        MedicineInfo medicine = adapter.getReport(pos);
        activity.showLoadingDialog("正在加载药品信息...");
        activity.getDiseaseManager().getDrugDetail(medicine.getId(), handler);
    }

    void bindData() {
        activity = (DiseaseDetailActivity) getActivity();
        Disease disease = activity.getDiseaseInfo();
        listView.setAdapter(adapter);
        if (disease.getDrugs() == null || disease.getDrugs().size() == 0) {
            activity.showEmptyView(listView, "暂无该疾病对应药物，建议咨询医生", false);
        } else {
            adapter.addReports(disease.getDrugs());
        }
        // An analytics event is logged on every bind, whether or not there are drugs.
        com.umeng.analytics.MobclickAgent.onEvent(activity, "yaowulieb");
    }


}
