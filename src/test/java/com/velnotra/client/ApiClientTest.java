/*
 * Sends real requests through ApiClient to the test server and checks the status of each reply. A
 * symptom search gives 200, no active network gives -10000, a request carrying the token of a
 * login that a later one replaced gives -16, and an unknown service gives 0. A last test posts
 * straight to the server with a bad sign and expects -1 with a message. Every reply reaches a
 * main-looper Handler that copies it into a list, and reply() waits for that list and insists on
 * exactly one message with the expected id.
 */
package com.velnotra.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velnotra.client.model.JsonParser;
import com.velnotra.client.model.Result;
import com.velnotra.health.R;
import com.velnotra.health.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

import apiserver.ApiServer;

/**
 * The request path: ApiClient → ServiceApi → HttpUtil → the API stand-in → the reply posted to the
 * caller's Handler under the id it waits for.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Rule
    public final TestSupport support = new TestSupport();
    private ApiClient client;
    private final List<Message> replies = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a Message once handleMessage returns, so a copy is kept instead.
            replies.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() {
        client = ApiClient.getInstance(TestSupport.app());
    }

    private Result reply(int what) throws InterruptedException {
        TestSupport.waitFor(() -> !replies.isEmpty());
        // There must be exactly one reply, so a duplicate or stray message fails the test here.
        assertEquals(1, replies.size());
        // Removing the reply leaves the list empty for the next call in the same test.
        Message msg = replies.remove(0);
        assertEquals(what, msg.what);
        return (Result) msg.obj;
    }

    @Test
    public void symptomSearchReachesServerAndComesBack() throws Exception {
        client.searchSymptom("咳", handler);
        Result result = reply(R.id.data_searchSymptom);
        assertEquals(200, result.getStatus());
        List<String> symptoms = new ArrayList<>();
        JsonParser.parseDiseaseSymptoms(result.getData(), null, symptoms);
        // The one-character query must come back as the full symptom name that contains it.
        assertTrue(symptoms.contains("咳嗽"));
    }

    @Test
    public void offlineGivesMinus10000() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) client.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network info makes the client see no connection. The earlier info is
        // put back after the check.
        shadowOf(cm).setActiveNetworkInfo(null);
        client.searchKeyword("感冒", 2, handler);
        assertEquals(-10000, reply(R.id.data_searchDisease).getStatus());
        shadowOf(cm).setActiveNetworkInfo(online);
    }

    @Test
    public void tokenOfAnEarlierLoginGivesMinus16() throws Exception {
        client.register("13900000016", "secret", "", "小林", 1, 30, handler);
        assertEquals(200, reply(R.id.data_register).getStatus());
        client.commonLogin("13900000016", ApiServer.digest("MD5", "secret"), handler);
        JSONObject first = new JSONObject(reply(R.id.data_login).getData());
        // A second login for the same account replaces the first login's token on the server.
        client.commonLogin("13900000016", ApiServer.digest("MD5", "secret"), handler);
        assertEquals(200, reply(R.id.data_login).getStatus());

        // Putting the first login's id and token back into the client's prefs makes the next
        // signed-in call use the replaced token.
        client.config.edit().userId().put(first.getString("userId")).userToken().put(first.getString("userToken")).apply();
        client.loadDiseaseCollects(handler);
        assertEquals(-16, reply(R.id.data_myCollect).getStatus());
    }

    @Test
    public void unknownServiceGivesStatus0() throws Exception {
        // An unknown path goes through the same request path as the named calls and comes back
        // with status 0.
        client.request(R.id.data_common, "service/none/missing.do", new HashMap<String, Object>(), handler);
        assertEquals(0, reply(R.id.data_common).getStatus());
    }

    @Test
    public void wrongSignIsRefused() throws Exception {
        // Posts straight to the server, without ApiClient, with the sign set to 0.
        HttpURLConnection conn = (HttpURLConnection) new URL(support.server.baseUrl() + "service/user/accountRetrive.do").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write("login_account=1&app_key=YOUR_APP_KEY&timestamp=1&sign=0".getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes the Scanner return the whole body as one token.
        Result result = Result.fromJson(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        assertEquals(-1, result.getStatus());
        assertNotNull(result.getMsg());
    }
}
