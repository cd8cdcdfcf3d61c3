package velnotra.app.examine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.data.ServerConfig;
import com.velnotra.data.entity.ExamineItem;
import com.velnotra.health.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import apiserver.ApiServer;

/**
 * The other version's examination screens, started with the intents their builders make.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamineScreensTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(ServerConfig.API_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerConfig.API_URL_PROPERTY);
    }

    @Before
    public void newClient() throws Exception {
        java.lang.reflect.Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void itemDetailHidesEmptySectionsAndListsRelatedDiseases() throws Exception {
        ExamineItem item = new ExamineItem(1, "白细胞计数", "4.0-10.0", "10^9/L");
        item.setInfo("升高多见于细菌感染");
        item.setAttention("空腹抽血");
        Intent intent = ExamineItemDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication()).setItem(item).get();
        ExamineItemDetailActivity_ screen = Robolectric.buildActivity(ExamineItemDetailActivity_.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("白细胞计数", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("4.0-10.0 10^9/L", ((TextView) screen.findViewById(R.id.tvNormal)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llInfo).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llIndicator).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llAttention).getVisibility());

        screen.findViewById(R.id.menuDIYForShow).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog related = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Arrays.toString(shadowOf(related).getItems()).contains("普通感冒  65%"));
        screen.findViewById(R.id.backtv).performClick();
        assertTrue(screen.isFinishing());
    }
}
