/*
 * Lets the user search diseases by keyword, tick results, and save the ticked ones as medical
 * history. The text watcher and the editor action listener start searches. MedicalAddHandler fills
 * searchResults and the adapter, row taps toggle selectedDiseases, and a saved batch returns the
 * selection to the caller.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.model.Disease;
import com.velnotra.health.adapter.MapListAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserMedicalAddActivity extends BaseActivity {
    EditText searchInput;

    ProgressBar progressBar;

    TextView resultText;

    ListView listView;

    /**
     * Runs parallel to the adapter's rows: index n here is row n there.
     */
    List<Disease> searchResults;

    /**
     * Null until the first row tap. Entries are matched with contains and remove.
     */
    List<Disease> selectedDiseases;

    /**
     * Search results whose disease id is in this list are dropped by MedicalAddHandler.
     */
    ArrayList<Integer> historyDiseaseIds;

    /**
     * Time in milliseconds of the last non-empty text change, used by SearchTextWatcher's 500 ms
     * gate.
     */
    long lastSearchTime;

    ServiceApi searchApi;

    MapListAdapter habitAdapter;

    @SuppressLint("HandlerLeak")
    Handler handler = new MedicalAddHandler(this);

    void toggleDiseaseSelection(int index) {
        if (selectedDiseases == null)
            selectedDiseases = new ArrayList<Disease>();
        Disease disease = this.searchResults.get(index);
        // A second tap on a row removes the disease again, and the row's isCheck string follows
        // the selection.
        if (selectedDiseases.contains(disease)) {
            selectedDiseases.remove(disease);
            habitAdapter.getEntry(index).put("isCheck", "false");
        } else {
            selectedDiseases.add(disease);
            habitAdapter.getEntry(index).put("isCheck", "true");
        }
        // Redraws the list so the changed check mark shows.
        this.habitAdapter.notifyDataSetChanged();
    }

    void initViews() {
        this.setTitle("添加病史");
        // Starts the 500 ms gate now, so text typed within 500 ms of opening waits for a pause.
        lastSearchTime = System.currentTimeMillis();
        listView.setAdapter(habitAdapter);

        searchInput.setOnEditorActionListener(new MedicalAddSearchEditorActionListener(this));

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    void saveSelectedDiseases() {
        // With nothing selected, the screen closes without sending a request or setting a result.
        if (selectedDiseases == null || selectedDiseases.size() == 0) {
            this.finish();
            return;
        }
        // Only the ids are sent. The full Disease objects go back to the caller after a successful
        // reply.
        int[] diseaseIds = new int[selectedDiseases.size()];
        for (int i = 0; i < selectedDiseases.size(); i++)
            diseaseIds[i] = selectedDiseases.get(i).getDiseaseId();
        this.showLoadingDialog("正在添加患病历史...");
        searchApi.insertIllnessBatch(diseaseIds, handler);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is shown in the action bar when there is room, and its title is replaced by the
        // done string resource.
        MenuItem item = menu.add(0, R.id.menuItem, 0, "done");
        item.setTitle(R.string.done).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }
}
