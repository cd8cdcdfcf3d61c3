/*
 * Handles the hospital-list reply. A 200 reply shows the list, builds the clinic popup from the
 * first reply's department list, and appends or clears rows depending on the page. Status -10000
 * is shown as a network error and other statuses go to handleError; both leave the locating icon
 * visible as a retry and hide the list.
 */
package com.velnotra.health.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.velnotra.client.model.Result;
import com.velnotra.health.R;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;

class ResponseHandler extends Handler {
    final HospitalFragment fragment;

    ResponseHandler(HospitalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is dismissed for every message, before the what code is checked.
        fragment.activity.dismissLoadingDialog();
        // Every message is expected to carry a Result in obj; the cast happens before the switch.
        Result result = (Result) msg.obj;

        switch (msg.what) {
            case R.id.data_hospitalDetailListRetrive: {
                // The pull indicator is released before the status is examined, so it also stops
                // on failure.
                fragment.refreshListView.onRefreshComplete();
                CommonUtil.logInfo("Test", " " + fragment.clinicName + " data_hospitalListRetrive result:" + result.getData());
                if (result.getStatus() == 200) {
                    JSONObject object = null;
                    if (fragment.locatingIcon.getVisibility() == View.VISIBLE) {
                        fragment.locatingIcon.setVisibility(View.GONE);
                    }
                    if (fragment.refreshListView.getVisibility() != View.VISIBLE) {
                        fragment.refreshListView.setVisibility(View.VISIBLE);
                    }
                    try {
                        object = new JSONObject(result.getData());
                        // the clinic list is taken from the first response only
                        if (!fragment.clinicsLoaded && fragment.firstLoad) {
                            List<String> depts = JsonUtil.fromJson(object.getJSONArray("departList").toString(),
                                    new StringListTypeToken(this).getType());
                            fragment.hasClinicFilter = true;
                            // initPopupViews must run before initClinics, because initClinics adds
                            // chips to the clinicFlow that initPopupViews creates.
                            fragment.initPopupViews();
                            fragment.initClinics(depts, true);
                            fragment.clinicsLoaded = true;
                        }
                        JSONArray arr = object.getJSONArray("hosptDepartRespList");
                        // hosptDepartRespList holds this page's hospitals; the parsed list is kept
                        // on the fragment as well as passed to the adapter.
                        fragment.hospitals = JsonUtil.fromJson(arr.toString(), new HospitalListTypeToken(this).getType());
                        // Non-empty pages are appended. An empty first page clears the list, and
                        // the message depends on whether a level filter is set; an empty later
                        // page keeps the rows and steps back to the last page.
                        if (!CommonUtil.isListEmpty(fragment.hospitals)) {
                            fragment.adapter.addHospitals(fragment.hospitals);
                        } else if (fragment.page > 1) {
                            // For example, if page 3 comes back empty, page returns to 2, so the
                            // next pull-up asks for page 3 again.
                            fragment.page--;
                            fragment.activity.showToast("暂时没有内容了");
                        } else {
                            fragment.adapter.clear();
                            if (StringUtils.isEmpty(fragment.levelName)) {
                                fragment.activity.showToast("暂无该科室对应医院");
                            } else {
                                fragment.activity.showToast("暂无该等级医院");
                            }

                        }
                    } catch (JSONException e) {
                        // Malformed JSON ends handling without a message, leaving the rows and
                        // page unchanged; the list has already been made visible.
                        break;
                    }
                } else if (result.getStatus() == -10000) {
                    fragment.activity.showNetworkError();
                    // The locating icon acts as the retry button; tapping it runs
                    // SearchClickListener.
                    fragment.locatingIcon.setVisibility(View.VISIBLE);
                    fragment.refreshListView.setVisibility(View.GONE);
                } else {
                    fragment.activity.handleError(result);
                    fragment.locatingIcon.setVisibility(View.VISIBLE);
                    fragment.refreshListView.setVisibility(View.GONE);
                }


            }
        }
    }
}
