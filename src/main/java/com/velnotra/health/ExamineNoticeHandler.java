/*
 * Takes the reply to loadDiseaseIndexDetail on the handler's thread and writes it into
 * ExamineNoticeActivity. The loading dialog is dismissed for every message. A status of 200 is
 * parsed into rows and appended; any other status shows a toast instead.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.ExamineItem;
import com.velnotra.client.model.Result;
import com.velnotra.util.CommonUtil;

class ExamineNoticeHandler extends Handler
{

  final ExamineNoticeActivity activity;

  ExamineNoticeHandler(ExamineNoticeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    activity.dismissLoadingDialog();
    // msg.obj is cast to Result before the switch. A message with another what value still
    // dismisses the dialog but changes nothing else.
    Result result = (Result)msg.obj;
    switch (msg.what)
    {
    case R.id.data_diseaseIndexDetailRetrive:
      if (result.getStatus() == 200)
      {
        CommonUtil.logInfo("Test", "data_diseaseDetail result:" + result.getData());
        // The parsed list is kept in activity.items as well as being handed to the adapter.
        activity.items = ExamineItem.parseList(result.getData());
        activity.adapter.addRecords(activity.items);
        CommonUtil.logInfo("Test", "data_diseaseDetail result:" + result.getData());
      }
      else
      {
        activity.showToast("暂无该检验项指标数据");
      }
    }
  }

}
