/*
 * Handles the service replies for the disease detail screen: adding or removing a favourite,
 * loading the detail, and reading the favourite status. message.what picks the branch and
 * message.obj carries the Result. Changes to collected go through invalidateOptionsMenu so the
 * menu is rebuilt. The loading dialog is dismissed after every message, whatever its outcome.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Disease;
import com.velnotra.client.model.Result;
import android.view.View;

class FavoriteHandler extends Handler {
    final DiseaseDetailActivity activity;

    FavoriteHandler(DiseaseDetailActivity diseasedetailactivity) {
        activity = diseasedetailactivity;
    }

    @Override
    public void handleMessage(Message message) {
        Result result = (Result) message.obj;
        switch (message.what) {
            case R.id.data_addDiseaseCollect: 
                if (result.getStatus() == 200) {
                    activity.showToast("\u6536\u85CF\u6210\u529F\uFF01");
                    ((DiseaseDetailActivity) activity).collected = true;
                    activity.invalidateOptionsMenu();
                } else {
                    activity.handleError(result);
                }
                break;
            // On success the blank view is hidden, the detail is parsed, and the title and pager
            // are set up. The favourite status is then requested only for a logged-in user.
            case R.id.data_diseaseDetail: 
                if (result.getStatus() == 200) {
                    activity.blankView.setVisibility(View.GONE);
                    activity.diseaseInfo = Disease.parseDetail(result.getData());
                    activity.detailLoaded = true;
                    activity.setTitle(activity.diseaseInfo.getDiseaseName());
                    activity.initViewPager();
                    if (activity.isLoggedIn()) {
                        activity.diseaseManager.loadCollectStatus(activity.diseaseInfo.getDiseaseId(), activity.requestHandler);
                    }
                } else {
                    // On failure the three tabs lose their click listeners so the pager cannot be
                    // used without data.
                    activity.diseaseTab.setOnClickListener(null);
                    activity.drugTab.setOnClickListener(null);
                    activity.relatedTab.setOnClickListener(null);
                    activity.handleError(result);
                    activity.blankView.setVisibility(View.VISIBLE);
                    // Status -10000 selects blank view type 1 and any other failure selects type
                    // 0. A tap on the blank view goes to dataListener.
                    activity.blankView.setViewType(result.getStatus() != -10000 ? 0 : 1);
                    activity.blankView.setBlankViewListener(activity.dataListener);
                }
                break;
            case R.id.data_userCollectStatus: 
                if (result.getStatus() == 200) {
                    ((DiseaseDetailActivity) activity).collected = Disease.hasUserId(result.getData());
                    if (((DiseaseDetailActivity) activity).collected)
                        activity.invalidateOptionsMenu();
                }
                break;
            case R.id.data_deleteUserCollect: 
                if (result.getStatus() == 200) {
                    activity.showToast("\u53D6\u6D88\u6536\u85CF\u6210\u529F\uFF01");
                    ((DiseaseDetailActivity) activity).collected = false;
                    activity.invalidateOptionsMenu();
                } else {
                    activity.handleError(result);
                }
                break;
            default:
                break;
        }
        activity.dismissLoadingDialog();
    }
}
