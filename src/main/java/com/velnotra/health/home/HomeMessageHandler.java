/*
 * Processes results posted back to the home fragment: every message carries a Result in obj, and
 * its what value picks which screen update applies. A status-300 reply to an HTTP get yields the
 * parameter for a warm-tips request. The hot-word reply fills the pages or shows an empty-state
 * message, and the notice reply sets the notice text. It reads and writes the fragment's
 * package-visible fields directly, so the fragment's views and requester must exist before any
 * message arrives.
 */
package com.velnotra.health.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velnotra.client.model.JsonParser;
import com.velnotra.client.model.Result;
import com.velnotra.health.R;
import com.velnotra.util.StringUtils;

import java.util.Map;

class HomeMessageHandler extends Handler {
    final BaseHomeFragment home;

    HomeMessageHandler(BaseHomeFragment homeFragment) {
        home = homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs before the switch, so every message closes the loading dialog, even one whose what
        // value matches no case.
        home.mainActivity.dismissLoadingDialog();
        // Assumes each message carries a Result in obj; the status checks below read it without a
        // null check.
        Result result = (Result) msg.obj;

        switch (msg.what) {
        case R.id.data_httpGet:
            // Only status 300 is acted on here; any other status changes nothing.
            if (result.getStatus() == 300) {
                String location = result.getData();
                if (StringUtils.isNotEmpty(location)) {
                    try {
                        // the value after '=' in the second ';'-separated part
                        String q = location.split(";")[1];
                        // Example: "a;key=abc" gives "abc". A part with no '=' gives indexOf -1,
                        // so the whole part is kept.
                        String ip = q.substring(q.indexOf("=") + 1);
                        home.requester.loadWarmTips(ip, home.messageHandler);
                    } catch (Exception ex) {
                        home.requester.loadWarmTips("101210101", home.messageHandler);
                    }
                } else {
                    home.requester.loadWarmTips("101210101", home.messageHandler);
                }
            }
            break;
        case R.id.queryHotWord:
            if (result.getStatus() == 200) {
                home.emptyView.setVisibility(View.GONE);
                home.showPages(JsonParser.parseStringList(result.getData()));
            } else if (home.resultAdapter == null || home.resultAdapter.getCount() == 0) {
                home.emptyView.setVisibility(View.VISIBLE);
                // Status -10000 selects the network-failure text; every other failure shows the
                // still-analysing text.
                if (result.getStatus() == -10000) {
                    home.emptyView.setText("网络异常，内容加载失败！");
                } else {
                    home.emptyView.setText("产品火热计算分析中，请稍等...");
                }
                home.emptyView.setOnClickListener(home.tabClickListener);
            }
            break;
        case R.id.data_weatherNotice:
            if (result.getStatus() == 200) {
                Map<String, String> notice =
                        JsonParser.parseNoticeMap(result.getData());
                home.noticeView.setText(notice.get("noticeText"));
            } else if (home.resultAdapter == null || home.resultAdapter.getCount() == 0) {
                home.mainActivity.handleError(result);
            }
            break;
        default:
            break;
        }
    }
}
