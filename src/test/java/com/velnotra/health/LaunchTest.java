/*
 * Checks app start from the launcher to the main screen, and the main screen's tabs. The launcher
 * intent must lead to MainActivity_. The device id is stored only on the first start. A stored
 * phone login is renewed at start with a new token. Each tab radio shows exactly one fragment. The
 * TestSupport rule gives every test its own API server and client, and shownTab is the shared
 * check that at most one tab fragment is visible.
 */
package com.velnotra.health;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.widget.RadioButton;

import com.velnotra.client.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import apiserver.ApiServer;

/**
 * The start: launcher → splash → main screen with its tabs. Run alone, it prints the screen the
 * launcher reaches: mvn -B test -Dtest=LaunchTest
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Before each test the rule points the app at a new server; after it, the rule destroys every
     * screen opened through open.
     */
    @Rule
    public final TestSupport support = new TestSupport();

    /**
     * Returns the one tab fragment that is added and not hidden, or null. It fails as soon as a
     * second fragment qualifies, so a caller's instanceof check also proves the other two tabs are
     * hidden. A tab field that is still null counts as not shown.
     */
    static Fragment shownTab(MainActivity_ main) {
        Fragment shown = null;
        for (Fragment f : new Fragment[]{main.homeFragment, main.userFragment, main.aroundFragment}) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                assertEquals("two tabs shown at once", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void launcherOpensMainScreenOnHomeTab() throws Exception {
        Context context = app();
        // The launcher reads the device id from the telephony shadow, so the id must be set before
        // the first launch stores it.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Intent next = launch();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("860000000000001", new UserPrefs(context).deviceId().get());

        // The device id is stored once: a later start keeps it.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000002");
        // This second start sees a different id, and the assertion after it proves the first
        // stored value is kept.
        launch();
        assertEquals("860000000000001", new UserPrefs(context).deviceId().get());

        // Opens the main screen with the exact intent the splash started, so any extras it carries
        // reach the screen.
        MainActivity_ main = open(MainActivity_.class, next);
        RadioButton home = (RadioButton) main.findViewById(R.id.rbHome);
        assertTrue(home.isChecked());
        assertTrue(shownTab(main) instanceof com.velnotra.health.home.HomeFragment);
        System.out.println("Launcher " + LoadingActivity_.class.getSimpleName() + " reached "
                + main.getClass().getSimpleName() + ", tab \"" + home.getText() + "\" showing "
                + shownTab(main).getClass().getSimpleName());
    }

    @Test
    public void storedPhoneUserLogsInAgainAtStart() throws Exception {
        UserPrefs prefs = new UserPrefs(app());
        // Each number logs in, which registers it first, and then stores the MD5 digest of
        // "secret" as the saved password so the launcher can sign in again.
        for (String mobile : new String[]{"13800000101", "13800000102"}) {
            login(mobile, "小" + mobile.substring(10));
            prefs.userPassword().put(ApiServer.digest("MD5", "secret"));
            // The token is read before launch: a different token afterwards proves the start did a
            // fresh login rather than keep the saved session.
            String oldToken = prefs.userToken().get();
            assertEquals(MainActivity_.class.getName(), launch().getComponent().getClassName());
            assertTrue(prefs.userLogined().get());
            assertEquals(support.user(mobile).get("userId").getAsString(), prefs.userId().get());
            assertEquals(support.user(mobile).get("userToken").getAsString(), prefs.userToken().get());
            assertFalse(oldToken.equals(prefs.userToken().get()));
        }

        // a password the server no longer accepts: the start goes on logged out
        prefs.userPassword().put("changed");
        // The failed login does not block the start: the launcher still reaches the main screen,
        // and only the logged-in flag is cleared.
        assertEquals(MainActivity_.class.getName(), launch().getComponent().getClassName());
        assertFalse(prefs.userLogined().get());
    }

    @Test
    public void tabsShowTheirFragments() {
        // main() sets no tab index, and click idles the looper after each tap so the fragment
        // transaction has committed before shownTab looks.
        MainActivity_ main = main();
        click(main, R.id.rbUser);
        assertTrue(shownTab(main) instanceof com.velnotra.health.home.UserFragmentView);
        click(main, R.id.rbAround);
        assertTrue(shownTab(main) instanceof com.velnotra.health.home.ClinicTabsRootFragment);
        click(main, R.id.rbHome);
        assertTrue(shownTab(main) instanceof com.velnotra.health.home.HomeFragment);
    }

    @Test
    public void tabOtherThanHomeFirstThenHome() {
        // Opened on the around tab, the home tab added later hides it.
        MainActivity_ main = open(MainActivity_.class, MainActivity_.intent(app()).tabIndex(4).get());
        assertTrue(shownTab(main) instanceof com.velnotra.health.home.ClinicTabsRootFragment);
        click(main, R.id.rbHome);
        assertTrue(shownTab(main) instanceof com.velnotra.health.home.HomeFragment);
        // An index without a tab of its own opens on home.
        main = open(MainActivity_.class, MainActivity_.intent(app()).tabIndex(2).get());
        assertTrue(shownTab(main) instanceof com.velnotra.health.home.HomeFragment);
    }

    @Test
    public void backTwiceExits() {
        MainActivity_ main = main();
        // The first press only shows the prompt. The second comes with no clock advance in
        // between, which counts as the repeat that exits.
        main.onBackPressed();
        assertTrue(shown("再按一次退出应用"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // ShadowProcess records a kill of the current process id, so this checks that the app
        // ended its own process rather than only finishing the screen.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
