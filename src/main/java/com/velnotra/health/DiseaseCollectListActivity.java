/*
 * Lists the user's favourite diseases. Each start and each reload shows a loading dialog and asks
 * the service for the collection, and DiseaseCollectHandler clears and refills the adapter from
 * the reply.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.UserPrefs;
import com.velnotra.client.model.Disease;
import com.velnotra.health.adapter.ItemAdapter;

public class DiseaseCollectListActivity extends BaseActivity {
    ListView listView;
    ItemAdapter adapter;
    UserPrefs diseaseCollectApi;
    ServiceApi collectApi;

    @SuppressLint("HandlerLeak")
    Handler handler = new DiseaseCollectHandler(this);

    void openDiseaseDetail(Disease disease) {
        DiseaseMainActivity_.intent(this).setDisease(disease).start();
    }

    void initViews() {
        listView.setAdapter(adapter);
        setTitle(R.string.title_activity_disease_collection);
    }

    @Override
    protected void onStart() {
        super.onStart();

        showLoadingDialog(null);
        // Loading in onStart rather than at creation fetches the list again every time the screen
        // comes back into view.
        collectApi.loadDiseaseCollects(handler);
    }

    @Override
    public void reloadData(View view) {
        showLoadingDialog(null);
        collectApi.loadDiseaseCollects(handler);
    }
}
