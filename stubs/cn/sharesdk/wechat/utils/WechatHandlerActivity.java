// Stand-in for ShareSDK's WechatHandlerActivity, the screen WeChat opens in the app. Without
// WeChat the request comes in the starting intent: extra "wx_request" "show" (show this message)
// or anything else (WeChat asks for a message), "wx_title", "wx_description", and "wx_ext_info"
// for an app-data object. The screen closes once the request is passed on.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = intent.getStringExtra("wx_title");
        msg.description = intent.getStringExtra("wx_description");
        String extInfo = intent.getStringExtra("wx_ext_info");
        if (extInfo != null) {
            msg.mediaObject = new WXAppExtendObject(extInfo);
        }
        if ("show".equals(intent.getStringExtra("wx_request"))) {
            onShowMessageFromWXReq(msg);
        } else {
            onGetMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
