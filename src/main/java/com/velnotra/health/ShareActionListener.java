/*
 * Receives ShareSDK authorisation callbacks for the login page and reports each outcome to its
 * handler as an empty message: 2 on cancel, 3 on error, 4 on success.
 */
package com.velnotra.health;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {

    final ThirdPartyLoginActivity activity;

    ShareActionListener(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        // Keeps the authorised platform and codes its type as 4 for Weibo, 2 for WeChat and 3 for
        // QZone; any other platform leaves platformType as it was.
        activity.platform = platform;
        PlatformDb db = platform.getDb();
        if (SinaWeibo.NAME.equals(db.getPlatformNname())) {
            activity.platformType = 4;
        } else if (Wechat.NAME.equals(db.getPlatformNname())) {
            activity.platformType = 2;
        } else if (QZone.NAME.equals(db.getPlatformNname())) {
            activity.platformType = 3;
        }

        activity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Drops the stored account so the next attempt authorises from scratch.
        platform.getDb().removeAccount();
        activity.handler.sendEmptyMessage(3);

        t.printStackTrace();
    }

}
