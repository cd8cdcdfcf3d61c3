// Stand-in for ShareSDK's Platform: authorize and share answer from settings, not from a
// platform's server. System properties per platform name (Wechat, QZone, SinaWeibo):
// sharesdk.<name>.result = complete (default) | cancel | error (as when the platform's app is
// missing); sharesdk.<name>.userId, .userName, .userGender ("m"/"f"), .userIcon give the
// account that an authorization reports.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Callbacks are posted to the main thread here, while ShareSDK itself calls the listener from a
 * background thread. A completed authorization also stores a random UUID as the token rather than
 * one issued by the platform, so isValid turns true whenever the configured userId is non-empty.
 */
public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private final List<ShareParams> shared = new ArrayList<ShareParams>();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * There is no platform app to hand the sign-in to, so both ways are the same here.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reports once to the listener, after the caller's current message, as the platform's own
     * screen would.
     */
    public void authorize() {
        final String result = setting("result", "complete");
        if ("complete".equals(result)) {
            db.putAccount(setting("userId", name.toLowerCase(Locale.ROOT) + "-openid"),
                    setting("userName", name + " user"),
                    setting("userGender", "m"),
                    setting("userIcon", ""),
                    UUID.randomUUID().toString());
        }
        final HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("gender", db.getUserGender());
        res.put("icon", db.getUserIcon());
        report(result, ACTION_AUTHORIZING, res);
    }

    public void share(ShareParams params) {
        String result = setting("result", "complete");
        if ("complete".equals(result)) {
            shared.add(params);
        }
        report(result, ACTION_SHARE, params.toMap());
    }

    /**
     * What this platform was asked to share and did share, oldest first.
     */
    public List<ShareParams> getSharedParams() {
        return new ArrayList<ShareParams>(shared);
    }

    private String setting(String key, String def) {
        return System.getProperty("sharesdk." + name + "." + key, def);
    }

    private void report(final String result, final int action, final HashMap<String, Object> res) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if ("cancel".equals(result)) {
                    listener.onCancel(Platform.this, action);
                } else if ("complete".equals(result)) {
                    listener.onComplete(Platform.this, action, res);
                } else {
                    listener.onError(Platform.this, action,
                            new IllegalStateException(name + " client is not installed"));
                }
            }
        });
    }

    public static class ShareParams {

        private final HashMap<String, Object> params = new HashMap<String, Object>();

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<String, Object>(params);
        }
    }
}
