package com.velnotra.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.client.model.Disease;
import com.velnotra.client.model.Result;
import com.velnotra.data.ServerConfig;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.util.JsonUtil;
import com.velnotra.view.WheelPicker;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import apiserver.ApiServer;

/**
 * What the tests share. As a rule ({@code @Rule public final TestSupport support = new TestSupport();}) it gives
 * each test its own API stand-in with the app pointed at it and a new ApiClient, and closes the screens the test
 * opened; the static methods are the steps the tests take.
 */
public class TestSupport extends ExternalResource {
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** The API stand-in of the running test. */
    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        screens.clear();
        server = ApiServer.start(0);
        System.setProperty(ServerConfig.API_URL_PROPERTY, server.baseUrl());
        System.setProperty(ServerConfig.AREA_URL_PROPERTY, server.baseUrl() + "g");
        newClient();
    }

    /** Screens left open would go on hearing the stand-ins (SMS, sign-in) in later tests. */
    @Override
    protected void after() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        server.stop();
        System.clearProperty(ServerConfig.API_URL_PROPERTY);
        System.clearProperty(ServerConfig.AREA_URL_PROPERTY);
    }

    /** The stand-in's account under this mobile number, or null. */
    public JsonObject user(String mobile) {
        return server.userByMobile(mobile);
    }

    /** ApiClient keeps the first Application it is given: each test gets its own. */
    public static void newClient() {
        ReflectionHelpers.setStaticField(ApiClient.class, "instance", null);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (background work runs on real threads) up to 10 s, running the main looper meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The screen of this type, set up with the intent as the system starts it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        idle();
        return screen.get();
    }

    /** The main screen as its builder opens it. */
    public static MainActivity_ main() {
        return open(MainActivity_.class, MainActivity_.intentBuilder(app()).get());
    }

    /** Starts the launcher's screen and returns the intent it starts once its wait is over. */
    public static Intent launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(LoadingActivity_.class.getName(), intent.getComponent().getClassName());
        Activity splash = open(LoadingActivity_.class, intent);
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The screen started last, once there is one, which must be of the expected type. */
    public static Intent started(Activity screen, Class<?> expected) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** As {@link #started}, for a screen started for a result: taken off both lists of started screens. */
    public static Intent startedForResult(Activity screen, Class<?> expected, int requestCode)
            {
        Intent next = started(screen, expected);
        assertEquals(requestCode, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        return next;
    }

    /** Sends a request with a handler of the main looper and returns the one reply. */
    public static Result call(Consumer<Handler> request) {
        List<Result> replies = new ArrayList<>();
        request.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add((Result) msg.obj);
            }
        });
        waitFor(() -> replies.size() == 1);
        return replies.get(0);
    }

    /** A user registered with this nickname (password "secret"), logged in on this phone. */
    public static void login(String mobile, String nickname) {
        ApiClient client = ApiClient.getInstance(app());
        call(h -> client.register(mobile, "secret", "", nickname, 1, 30, h));
        String password = ApiServer.digest("MD5", "secret");
        UserInfo.buildUserInfo(call(h -> client.commonLogin(mobile, password, h)).getData()).saveUserInfo();
    }

    /** The texts of every window on screen (screens, toasts, dialogs). */
    public static List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            collect(WindowManagerGlobal.getInstance().getRootView(name), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Whether a window on screen shows this text, once the tasks due now have run. */
    public static boolean shown(String text) {
        idle();
        return shownTexts().contains(text);
    }

    /** Taps the button with this text on the action sheet the screen shows. */
    public static void tapSheet(FragmentActivity screen, String button) {
        idle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("actionSheet");
        assertNotNull("no action sheet", sheet);
        for (View view : sheet.getDialog().getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && button.equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
        idle();
    }

    /** A slow drag that turns the wheel by rows items (positive: towards later items). */
    public static void turn(WheelPicker wheel, int rows) {
        float unit = wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, 10, 300 - rows * unit, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, 10, 300 - rows * unit, 0));
    }

    /** The query person chosen at this time. */
    public static void personChosen(QueryObject person, long when) {
        UserPrefs prefs = new UserPrefs(app());
        prefs.selectedQueryObject().put(JsonUtil.toJson(person));
        prefs.lastSelectedQueryObjectDate().put(when);
    }

    public static Disease disease(int id, String name) {
        Disease d = new Disease();
        d.setDiseaseId(id);
        d.setDiseaseName(name);
        return d;
    }

    /** The disease detail screen opened with the builder's intent, its detail loaded. */
    public static DiseaseMainActivity_ openDisease(Intent intent) {
        DiseaseMainActivity_ screen = open(DiseaseMainActivity_.class, intent);
        waitFor(screen::isDetailLoaded);
        return screen;
    }

    public static DiseaseMainActivity_ openDisease(int id, String name) {
        return openDisease(DiseaseMainActivity_.intent(app()).setDisease(disease(id, name)).get());
    }
}
