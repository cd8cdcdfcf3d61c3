/*
 * Shows examination indexes in a slide-expandable list. loadData either fills the adapter from the
 * delivered examineItems, or, when an inspection item was given, asks ServiceApi for the disease
 * index detail. ExamineNoticeHandler then fills the adapter from that reply. startSelfCheck
 * forwards the items, disease id and disease name to IndexSelfCheckActivity_.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;
import com.velnotra.client.ServiceApi;
import com.velnotra.client.model.ExamineItem;
import com.velnotra.client.model.InspectItem;
import com.velnotra.health.adapter.ExamineRecordAdapter;

import java.util.List;

public class ExamineNoticeActivity
  extends BaseActivity
{

  InspectItem checkItem;

  List<ExamineItem> examineItems;

  String diseaseName;

  String diseaseId;

  ServiceApi api;

  ExamineRecordAdapter adapter;

  ActionSlideExpandableListView listView;

  List<ExamineItem> items;

  @SuppressLint({ "HandlerLeak" })
  Handler handler = new ExamineNoticeHandler(this);

  void loadData()
  {
    setTitle("注意项");
    // The adapter is attached before any rows exist, so both the local path and the handler's
    // later addRecords show up in the list.
    this.listView.setAdapter(this.adapter);
    // Without an examination (the detailed result of a whole disease) the delivered indexes are
    // the rows.
    if (this.checkItem == null)
    {
      this.adapter.addRecords(this.examineItems);
      return;
    }
    // The dialog is dismissed by ExamineNoticeHandler when any message reaches it.
    showLoadingDialog(null);
    this.api.loadDiseaseIndexDetail(this.checkItem.getInspectId(), this.diseaseId, this.handler);
  }

  void startSelfCheck()
  {
    IndexSelfCheckActivity_.intentBuilder(this).setExamineItems(this.examineItems).setDiseaseId(this.diseaseId).setDiseaseName(this.diseaseName).start();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // The icon always stays on the action bar.
    menu.add(0, R.id.menuIndexCheck, 0, "").setIcon(R.drawable.ic_action_index_check).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

}
