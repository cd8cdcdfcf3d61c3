package com.velnotra.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.data.ServerConfig;
import com.velnotra.health.home.HospitalFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HospitalTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(ServerConfig.API_URL_PROPERTY, server.baseUrl());
        System.setProperty(ServerConfig.AREA_URL_PROPERTY, server.baseUrl() + "g");
        System.setProperty("baidu.location", "30.259,120.205");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerConfig.API_URL_PROPERTY);
        System.clearProperty(ServerConfig.AREA_URL_PROPERTY);
        System.clearProperty("baidu.location");
    }

    @Test
    public void aroundTabListsNearbyHospitals() throws Exception {
        MainActivity_ main = LaunchTest.open(MainActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        ((RadioButton) main.findViewById(R.id.rbAround)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.lvRefresh);
        HomeTabTest.waitFor(() -> list.getRefreshableView().getAdapter() != null && list.getRefreshableView().getAdapter().getCount() > 1);
        System.out.println("rows " + list.getRefreshableView().getAdapter().getCount());
    }
}
