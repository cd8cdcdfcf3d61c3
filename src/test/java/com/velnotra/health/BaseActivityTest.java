/*
 * Builds a bare BaseActivity with Robolectric and calls handleError and the login gates on it
 * directly. errorShown wraps a status and a message in a Result, runs handleError, idles the main
 * looper and returns every text shown so far. Each check therefore only asks whether the expected
 * text is among those texts.
 */
package com.velnotra.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.velnotra.client.model.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The rules every screen inherits: error display and the login gates.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();

    private List<String> errorShown(int status, String msg) {
        Result result = new Result(status);
        result.setMsg(msg);
        screen.handleError(result);
        TestSupport.idle();
        return TestSupport.shownTexts();
    }

    @Test
    public void handleErrorShowsTheMessageForTheStatus() {
        // Status 500 and status -10000 show fixed texts whatever the message is. Any other status,
        // such as 404, shows the server's message.
        assertTrue(errorShown(500, "").contains("产品火热计算分析中，请稍等!"));
        assertTrue(errorShown(-10000, "timeout").contains("网络异常，内容加载失败！"));
        assertTrue(errorShown(404, "没有该疾病").contains("没有该疾病"));

        // Status -16 while logged in shows the message, clears the login flag and raises the
        // logged-elsewhere dialog.
        screen.healthApp.getAppComponent().userLogined().put(true);
        assertTrue(errorShown(-16, "token expired").contains("token expired"));
        assertFalse(screen.isLoggedIn());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号在异地登录，请重新登录！", shadowOf(dialog).getMessage().toString());
        // "退出应用" closes every screen.
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screenWaitingForLoginStartsOnceAfterLogin() {
        screen.healthApp.getAppComponent().userLogined().put(false);
        Intent wanted = new Intent(screen, UserCollectActivity_.class);
        // While logged out, startIfLoggedIn returns false and starts the login screen instead. The
        // wanted intent is kept and started once the login result comes back RESULT_OK.
        assertFalse(screen.startIfLoggedIn(wanted));
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());

        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(UserCollectActivity_.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A later login asked for by requireLogin opens no screen of its own.
        screen.requireLogin();
        login = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
        // Nothing is started after this second login, so the kept intent was dropped after its
        // first use.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
