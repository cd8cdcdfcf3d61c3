// Stand-in for the Baidu push SDK's PushManager: binding answers at once with ids computed from the api key, the app and the device.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class PushManager {
    private static final AtomicInteger requests = new AtomicInteger();

    /**
     * Binds this app on this device and sends the result (ACTION_RECEIVE, METHOD_BIND) to each
     * receiver of the app that takes ACTION_RECEIVE.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        // loginType is never read in this stub, so every value binds the same way, whereas Baidu's
        // PushManager uses it to tell what kind of key the third argument is.
        String app = context.getPackageName();
        String device = String.valueOf(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        Intent result = new Intent(PushConstants.ACTION_RECEIVE)
                .putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND)
                .putExtra(PushConstants.EXTRA_ERROR_CODE, 0)
                .putExtra(PushConstants.EXTRA_APP_ID, number(apiKey))
                .putExtra(PushConstants.EXTRA_USER_ID, number(apiKey + "/" + device))
                .putExtra(PushConstants.EXTRA_CHANNEL_ID, number(app + "/" + device))
                .putExtra(PushConstants.EXTRA_REQUEST_ID, String.valueOf(requests.incrementAndGet()));
        Intent query = new Intent(PushConstants.ACTION_RECEIVE).setPackage(app);
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(query, 0)) {
            context.sendBroadcast(new Intent(result).setClassName(app, receiver.activityInfo.name));
        }
    }

    /** A stable decimal id for the text. */
    private static String number(String text) {
        return Long.toString(UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8))
                .getMostSignificantBits() & Long.MAX_VALUE);
    }
}
