// Stand-in for SMSSDK, the SMS verification service: getVerificationCode issues a 4-digit code
// for the number instead of texting it, submitVerificationCode accepts only that code, and
// getIssuedCode reads the code back (what the user would read on the phone).
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
    private static final Map<String, String> issuedCodes = new HashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();
    private static String appKey;

    /**
     * Only the key is kept in this stub, and the context and secret are never read, whereas SMSSDK
     * uses the secret with the key to authorise its requests.
     */
    public static void initSDK(Context context, String key, String secret) {
        appKey = key;
    }

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    public static void getVerificationCode(String country, String phone) {
        if (appKey == null) {
            report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
                    new IllegalStateException("SMSSDK is not initialised"));
        } else if (!isNumber(country) || !isNumber(phone)) {
            report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
                    new IllegalArgumentException("invalid phone number: " + phone));
        } else {
            String code = String.format("%04d", random.nextInt(10000));
            synchronized (issuedCodes) {
                issuedCodes.put(country + " " + phone, code);
            }
            report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
        }
    }

    /**
     * A code is used up once it is accepted.
     */
    public static void submitVerificationCode(String country, String phone, String code) {
        String key = country + " " + phone;
        boolean matches;
        synchronized (issuedCodes) {
            matches = code != null && code.equals(issuedCodes.get(key));
            if (matches) {
                issuedCodes.remove(key);
            }
        }
        if (matches) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("country", country);
            data.put("phone", phone);
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new IllegalArgumentException("wrong verification code for " + phone));
        }
    }

    /**
     * The code last issued for the number and not yet accepted, or null.
     */
    public static String getIssuedCode(String country, String phone) {
        synchronized (issuedCodes) {
            return issuedCodes.get(country + " " + phone);
        }
    }

    private static boolean isNumber(String text) {
        return text != null && text.matches("[0-9]+");
    }

    /**
     * Results arrive after the caller's current message, as they would from the server.
     */
    private static void report(final int event, final int result, final Object data) {
        final List<EventHandler> targets;
        synchronized (handlers) {
            targets = new ArrayList<EventHandler>(handlers);
        }
        // Handlers run on the main thread in this stub, whereas SMSSDK calls afterEvent off the
        // main thread, so handlers that touch views must still post back to it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : targets) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
