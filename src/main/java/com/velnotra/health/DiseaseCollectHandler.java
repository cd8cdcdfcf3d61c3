/*
 * Fills the favourites list from the server's collection reply, and shows an empty-state message
 * when no items remain to display.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Disease;
import com.velnotra.client.model.Result;

import java.util.List;

class DiseaseCollectHandler extends Handler {
    final DiseaseCollectListActivity activity;

    DiseaseCollectHandler(DiseaseCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.dismissLoadingDialog();

        Result result = (Result) msg.obj;
        switch (msg.what) {
            case R.id.data_myCollect:
                if (result.getStatus() == 200) {
                    // The adapter is cleared on every successful reply, so a reload replaces the
                    // list instead of appending to it.
                    this.activity.adapter.clearItems();
                    List<Disease> list = Disease.parseList(result.getData());
                    if (list != null && list.size() > 0) {
                        this.activity.adapter.addItems(list);
                        this.activity.listView.setAdapter(this.activity.adapter);
                    }
                } else
                    this.activity.handleError(result);
                // This check runs after both success and failure, so an error with no items also
                // shows the empty view. The null check keeps the empty view from being added
                // twice.
                if (this.activity.adapter.getItems().size() == 0
                        && this.activity.listView.getEmptyView() == null)
                    this.activity.showEmptyView(this.activity.listView, "您没有任何收藏，请先添加！", false);
                break;
        }
    }
}
