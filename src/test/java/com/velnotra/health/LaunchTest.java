package com.velnotra.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.velnotra.client.UserPrefs;
import com.velnotra.data.ServerConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import apiserver.ApiServer;

/**
 * The start: launcher → splash → main screen with its tabs. Run alone, it prints the screen the
 * launcher reaches: mvn -B test -Dtest=LaunchTest
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(ServerConfig.API_URL_PROPERTY, server.baseUrl());
        System.setProperty(ServerConfig.AREA_URL_PROPERTY, server.baseUrl() + "g");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerConfig.API_URL_PROPERTY);
        System.clearProperty(ServerConfig.AREA_URL_PROPERTY);
    }

    /** Starts the launcher's screen and returns the intent it starts once its wait is over. */
    static Intent launch() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoadingActivity_.class.getName(), intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(LoadingActivity_.class, intent).setup().get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the splash opens no screen", next);
        assertTrue(splash.isFinishing());
        return next;
    }

    static MainActivity_ open(Intent intent) {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static Fragment shown(MainActivity_ main) {
        Fragment shown = null;
        for (Fragment f : new Fragment[]{main.homeFragment, main.reportFragment, main.knowledgeFragment}) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                assertEquals("two tabs shown at once", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void launcherOpensMainScreenOnHomeTab() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Intent next = launch();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("860000000000001", new UserPrefs(context).deviceId().get());

        // The device id is stored once: a later start keeps it.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000002");
        launch();
        assertEquals("860000000000001", new UserPrefs(context).deviceId().get());

        MainActivity_ main = open(next);
        RadioButton home = (RadioButton) main.findViewById(R.id.rbHome);
        assertTrue(home.isChecked());
        assertTrue(shown(main) instanceof com.velnotra.health.home.HomeFragment);
        System.out.println("Launcher " + LoadingActivity_.class.getSimpleName() + " reached "
                + main.getClass().getSimpleName() + ", tab \"" + home.getText() + "\" showing "
                + shown(main).getClass().getSimpleName());
    }

    @Test
    public void tabsShowTheirFragments() {
        MainActivity_ main = open(MainActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        ((RadioButton) main.findViewById(R.id.rbUser)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof com.velnotra.health.home.UserFragmentView);
        ((RadioButton) main.findViewById(R.id.rbAround)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof com.velnotra.health.home.ClinicTabsRootFragment);
        ((RadioButton) main.findViewById(R.id.rbHome)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof com.velnotra.health.home.HomeFragment);
    }

    @Test
    public void tabOtherThanHomeFirstThenHome() {
        // Opened on the around tab, the home tab added later hides it.
        MainActivity_ main = open(MainActivity_.intent(RuntimeEnvironment.getApplication()).tabIndex(4).get());
        assertTrue(shown(main) instanceof com.velnotra.health.home.ClinicTabsRootFragment);
        ((RadioButton) main.findViewById(R.id.rbHome)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof com.velnotra.health.home.HomeFragment);
        // An index without a tab of its own opens on home.
        main = open(MainActivity_.intent(RuntimeEnvironment.getApplication()).tabIndex(2).get());
        assertTrue(shown(main) instanceof com.velnotra.health.home.HomeFragment);
    }

    @Test
    public void backTwiceExits() {
        MainActivity_ main = open(MainActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BaseActivityTest.shownTexts().contains("再按一次退出应用"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
